/*
 * Numbers the four constants by ordinal, 0 to 3, and indexes values() to map back.
 */
package GARDETEC.Model;

public enum AdultNeonatal
{
	Adult,
	Paediatric,
	Neonate,
	LastAdultNeonatal;

	public int getValue()
	{
		return this.ordinal();
	}

	public static AdultNeonatal forValue(int value)
	{
		return values()[value];
	}
}
