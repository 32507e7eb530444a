package GARDETEC.Model;

/** Connection status of wifi.
 * 
 *
 */
public enum TheWifiConnectionStatus {
	/** Wifi is powered off. */
	WifiPoweredOff,
	/** Wifi is not connected. */
	WifiNotConnected,
	/** Wifi is associating. */
	WifiAssociating,
	/** Wifi is in associated state. */
	WifiAssociated,
	/** Wifi is authenticating. */
	WifiAuthenticating,
	/** Wifi is in authenticated state. */
	WifiAuthenticated,
	/** Wifi is reauthenticating. */
	WifiReauthenticating,
	/** Wifi is in connected state. */
	WifiConnected,
	/** Connection status for wifi. */
	WifiStatus;
	
	/**
	 * Get Type Value.
	 * @return the value
	 */
	public int getValue() {
		// Declaration position: WifiPoweredOff 0, WifiConnected 7, WifiStatus 8. Reordering the
		// states changes their numbers.
		return this.ordinal();
	}

	/**
	 * Returns TheWifiConnectionStatus object for respective value.
	 * @param value the value
	 * @return the wifi connection status
	 */
	public static TheWifiConnectionStatus forValue(int value) {
		// Values outside 0..8 throw ArrayIndexOutOfBoundsException.
		return values()[value];
	}

}
