package GARDETEC.Model;

public enum HeartRateLead {

    HR_LeadI, // !< Lead I
    HR_LeadII,  // !< Lead II
    HR_LeadIII,  // !< Lead III
    /**
     * Its ordinal, 3, equals the number of leads above it.
     */
    TotalECGHRLead,         // !< Total number of leads for use with HR
    ;


    public int getIndex() {
        return ordinal();
    }

    public static HeartRateLead fromIndex(int index) {
        return HeartRateLead.values()[index];
    }
}
