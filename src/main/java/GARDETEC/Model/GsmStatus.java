package GARDETEC.Model;

public enum GsmStatus {

    /**
     * The numbers in these trailing comments match the ordinals returned by getIndex. Inserting a
     * constant makes them wrong.
     */
    GSMPoweredOff, // !< 0 the GSM modem is off
    GSMNotConnected, // !< 1 the GSM modem not connected
    GSMAuthProjecting, // !< 2 the GSM connection being authenticating proj 2
    GSMAuthProjected, // !< 3 the GSM connection authenticated proj 2
    GSMAuthenticating, // !< 4 the GSM connection being authenticating proj 3
    GSMAuthenticated, // !< 5 the GSM connection authenticated proj 3
    GSMReauthenticating, // !< 6 the GSM connection being reauthenticated proj 3
    GSMConnected, // !< 7 the GSM connection connected
    GSMStatus, // !< 8 the cardGSMSTATUS
    ;


    public int getIndex() {
        return ordinal();
    }

    public static GsmStatus fromIndex(int index) {
        return GsmStatus.values()[index];
    }
}
