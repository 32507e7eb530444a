/*
 * Lists Wi-Fi states from powered off through association and authentication to connected;
 * fromIndex accepts ordinals 0 to 8.
 */
package GARDETEC.Model;

public enum WifiState {
	WifiPoweredOff,WifiNotConnected,WifiAssociating,WifiAssociated,WifiAuthenticating,WifiAuthenticated,WifiReauthenticating,WifiConnected,WifiStatus;
	public int getIndex() {return this.ordinal();}
	public static WifiState fromIndex(int i) { return WifiState.values()[i]; }
}
