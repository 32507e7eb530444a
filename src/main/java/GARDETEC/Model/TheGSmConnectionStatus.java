/*
 * Connection stages coded by position, GSMPoweredOff at 0 and GSMConnected at 7. Inserting a
 * constant shifts every later code.
 */
package GARDETEC.Model;

public enum TheGSmConnectionStatus
{	
	GSMPoweredOff,
	GSMNotConnected,
	GSMAuthProjecting,
	GSMAuthProjected,
	GSMAuthenticating,
	GSMAuthenticated,
	GSMReauthenticating,
	GSMConnected, 
	GSMStatus;
	
	public int getValue()
	{
	   return this.ordinal();
	}
	
	public static TheGSmConnectionStatus forValue(int value)
	{
	      return values()[value];
	}
		
}
