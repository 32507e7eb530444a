/*
 * Lists device types with none at ordinal 0; the last constant's ordinal, 8, equals the number
 * before it.
 */
package GARDETEC.Model;

public enum VcmDeviceType {
	NoVcmDevice,Udp,Mdm2,DsvdVoice,Voip,Sip,Iax,GSM,LastVcmDeviceType,;
	
	public int getIndex() {return this.ordinal();}
	public static VcmDeviceType fromIndex(int i) { return VcmDeviceType.values()[i]; }
}
