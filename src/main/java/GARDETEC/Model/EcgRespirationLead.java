package GARDETEC.Model;

public enum EcgRespirationLead {

    ECG_Resp_LeadI,
    ECG_Resp_LeadII,
    TotalECGRespirationLead,
    ;


    public int getIndex() {
        return ordinal();
    }

    /**
     * The index is the ordinal; anything outside 0..2 throws ArrayIndexOutOfBoundsException.
     */
    public static EcgRespirationLead fromIndex(int index) {
        return EcgRespirationLead.values()[index];
    }
}
