/*
 * Lists link states from null through hung up, the connection steps, redial and voice; the last
 * constant's ordinal, 10, equals the number of states before it, and fromIndex accepts 0–10.
 */
package GARDETEC.Model;

public enum VcmLinkStatus {
	VcmLinkNull,VcmLinkHungUp,VcmLinkDeviceInit,VcmLinkConnectingCableCheck,VcmLinkConnectingNetworkCheck,VcmLinkConnectingUdpSocket,VcmLinkConnected,VcmLinkRedialTransition,VcmLinkRedialPause,VcmLinkConnectVoice,LastVcmLinkStatus,;
	
	public int getIndex() {return this.ordinal();}
	public static VcmLinkStatus fromIndex(int i) { return VcmLinkStatus.values()[i]; }
}
