/*
 * DCM link statuses coded by position, so a name suffix differs from its code: DcmLinkRasAuth0 to
 * DcmLinkRasAuth4 take 6 to 10, and LastDcmLinkStatus, at 21, counts the statuses above it.
 */
package GARDETEC.Model;

public enum TheDcmLinkStatus {
	DcmLinkNull,
	DcmLinkHungUp,
	DcmLinkDeviceInit,
	DcmLinkConnectingCableCheck,
	DcmLinkConnectingNetworkCheck,
	DcmLinkConnectingSecureSocket,
	DcmLinkRasAuth0,
	DcmLinkRasAuth1,
	DcmLinkRasAuth2,
	DcmLinkRasAuth3,
	DcmLinkRasAuth4,
	DcmLinkRegisteringNetwork,
	DcmLinkSearchingNetwork,
	DcmLinkNetworkFound,
	DcmLinkConnected,
	DcmLinkRedialTransition,
	DcmLinkRedialPause,
	DcmLinkConnectData,
	DcmLinkRecoveryAttempt,
	DcmLinkRecoveryActive,
	DcmLinkRecoveryFailed,
	LastDcmLinkStatus;

	public int getValue() {
		return this.ordinal();
	}

	public static TheDcmLinkStatus forValue(int value) {
		return values()[value];
	}
}
