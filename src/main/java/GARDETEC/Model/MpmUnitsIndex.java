/*
 * Measurement unit indices with fixed codes: -1 marks an invalid unit, 0 to 10 name units, and
 * eUnitIndexTotal is 11, the count of those units. Each constructor adds its code to a static map
 * created on first use; forValue(6) returns eUnitIndexCelcius, and any unlisted code returns null.
 */
package GARDETEC.Model;

public enum MpmUnitsIndex
{
	eUnitIndexInvalid(-1),
	eUnitIndexMinutes(0),
	eUnitIndexSeconds(1),
	eUnitIndexMMHG(2),
	eUnitIndexMV(3),
	eUnitIndexMAH(4),
	eUnitIndexMA(5),
	eUnitIndexCelcius(6),
	eUnitIndexFahrenheit(7),
	eUnitIndexMHZ(8),
	eUnitIndexCM(9),
	eUnitIndexPercentage(10),
	eUnitIndexTotal(11);
    
    private int intValue;
    private static java.util.HashMap<Integer, MpmUnitsIndex> mappings;
    private static java.util.HashMap<Integer, MpmUnitsIndex> getMappings()
    {
        if (mappings == null)
        {
            synchronized (MpmUnitsIndex.class)
            {
                if (mappings == null)
                {
                    mappings = new java.util.HashMap<Integer, MpmUnitsIndex>();
                }
            }
        }
        return mappings;
    }

    private MpmUnitsIndex(int value)
    {
        intValue = value;
        MpmUnitsIndex.getMappings().put(value, this);
    }

    public int getValue()
    {
        return intValue;
    }

    public static MpmUnitsIndex forValue(int value)
    {
        return getMappings().get(value);
    }
}
