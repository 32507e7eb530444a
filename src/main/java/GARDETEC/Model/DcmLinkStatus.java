/*
 * Enumerates the link's connection stages, from hung-up through authentication, network search and
 * connection to redial and recovery, each addressed by ordinal.
 */
package GARDETEC.Model;

public enum DcmLinkStatus {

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
    LastDcmLinkStatus,
    ;


    public int getIndex() {
        return ordinal();
    }

    /**
     * Indexes the declared order, so inserting a constant shifts every later index; e.g. index 14
     * is DcmLinkConnected.
     */
    public static DcmLinkStatus fromIndex(int index) {
        return DcmLinkStatus.values()[index];
    }
}
