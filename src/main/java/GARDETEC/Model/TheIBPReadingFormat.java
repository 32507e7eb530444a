package GARDETEC.Model;

/**
 * Not_Assigned is 0; values are ordinals, so constant order matters.
 */
public enum TheIBPReadingFormat
{
	Not_Assigned,
	S_D_M, 				//(S/D M):;
	M_S_D,				// M (S/D):;
	M;							// Just M value displayed.
	
	public int getValue()
	{
	   return this.ordinal();
	}
	
	public static TheIBPReadingFormat forValue(int value)
	{
	      return values()[value];
	}
}
