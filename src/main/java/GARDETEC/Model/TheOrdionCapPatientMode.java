/*
 * Patient modes coded by position: adult at 0, the pediatric age bands at 1 to 3 and neonate at 4.
 * TotalNoOfModes has code 5.
 */
package GARDETEC.Model;

public enum TheOrdionCapPatientMode
{
	PatientAdult,
	PatientPediatricOneToThreeYrs,
	PatientPediatricThreeToSixYrs,
	PatientPediatricSixToTwelveYrs,
	PatientNeonate,
	TotalNoOfModes;
	
	public int getValue()
	{
	   return this.ordinal();
	}
	
	public static TheOrdionCapPatientMode forValue(int value)
	{
	      return values()[value];
	}	
}
