/*
 * Lists network access types with none at ordinal 0; the last constant's ordinal, 9, equals the
 * number before it, and fromIndex accepts 0–9.
 */
package GARDETEC.Model;

public enum NetworkAccessType {
	NoNetwork,GSM_GSM,Compact_GSM_GSM,UTRAN_3G,GSM_EGPRS_Edge,UTRAN_HSDPA_3G,UTRAN_HSUPA_3G,UTRAN_HSDPA_HSUPA_3G,E_UTRAN_3G,TotalNetworkAccessType,;
	
	public int getIndex() {return this.ordinal();}
	public static NetworkAccessType fromIndex(int i) { return NetworkAccessType.values()[i]; }
}
