package GARDETEC.Model;

public enum TheVcmLinkStatus {
	/** The VCM link null. */
	VcmLinkNull,
	/** The VCM link hung up. */
	VcmLinkHungUp,
	/** The VCM link device initialize. */
	VcmLinkDeviceInit,
	/** The VCM link connecting cable check. */
	VcmLinkConnectingCableCheck,
	/** The VCM link connecting network check. */
	VcmLinkConnectingNetworkCheck,
	/** The VCM link connecting UDP socket. */
	VcmLinkConnectingUdpSocket,
	/** The VCM link connected. */
	VcmLinkConnected,
	/** The VCM link redial transition. */
	VcmLinkRedialTransition,
	/** The VCM link redial pause. */
	VcmLinkRedialPause,
	/** The vcm link connect voice. */
	VcmLinkConnectVoice, LastVcmLinkStatus;

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public int getValue() {
		// Declaration position: VcmLinkNull 0, VcmLinkConnected 6, VcmLinkConnectVoice 9.
		// LastVcmLinkStatus shares a line with VcmLinkConnectVoice but is its own constant, 10.
		return this.ordinal();
	}

	/**
	 * For value.
	 * 
	 * @param value
	 *            the value
	 * @return the the VCM link status
	 */
	public static TheVcmLinkStatus forValue(int value) {
		// Values outside 0..10 throw ArrayIndexOutOfBoundsException.
		return values()[value];
	}
}
