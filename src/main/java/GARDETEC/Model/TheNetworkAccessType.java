/*
 * Network access technologies coded by position, from NoNetwork at 0 to E_UTRAN_3G at 8.
 * TotalNetworkAccessType, at 9, equals the number of constants above it.
 */
package GARDETEC.Model;

public enum TheNetworkAccessType
{	
	NoNetwork,
	GSM_GSM,
	Compact_GSM_GSM,
	UTRAN_3G,
	GSM_EGPRS_Edge,
	UTRAN_HSDPA_3G,
	UTRAN_HSUPA_3G,
	UTRAN_HSDPA_HSUPA_3G,
	E_UTRAN_3G,
	TotalNetworkAccessType;
	
	public int getValue()
	{
	   return this.ordinal();
	}
	
	public static TheNetworkAccessType forValue(int value)
	{
	      return values()[value];
	}
	
}
