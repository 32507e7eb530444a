/*
 * Maps constants to ordinals 0 to 3 and back through values().
 */
package GARDETEC.Model;

public enum ContactTemp
{
	CT_None,
	CT_T1,
	CT_T2,
	CT_Count;

	public int getValue()
	{
		return this.ordinal();
	}

	public static ContactTemp forValue(int value)
	{
		return values()[value];
	}
}
