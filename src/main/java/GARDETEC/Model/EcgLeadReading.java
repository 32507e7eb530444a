/*
 * Pairs one ECG lead with a VitalSign that holds the lead's value, alarm flag and module source.
 * The public value, alarm and source accessors pass straight through to that VitalSign. The lead
 * is kept as a byte index rather than as an enum: setLead converts it with leadToIndex and getLead
 * converts it back, so the two switch tables must stay in step. A new reading starts unassigned
 * and holds the empty marker value.
 */
package GARDETEC.Model;

public class EcgLeadReading {
    /**
     * Starts with the empty marker value, which hasValue compares against, so hasValue is false
     * until a real value is stored.
     */
    private VitalSign reading = new VitalSign(VitalSign.VITAL_EMPTY_VALUE);
    /**
     * Index 0–12 for a lead that leadToIndex knows. It is Byte.MAX_VALUE (127) for any lead
     * without a case there, and getLead reads 127 back as unassigned.
     */
    private byte leadIndex;

    private EcgLeadReading() {
        // Storing UnAssigned gives index 127, so getLead on a fresh reading returns
        // ECGLead_UnAssigned.
        this.setLead(EcgLead.ECGLead_UnAssigned);
    }

    private double readValue() {
        return reading.GetValue();
    }

    private void storeValue(double fST) {
        reading.SetValue(fST);
    }

	public final double getValue() {
        return reading.GetValue();
    }
    
	public final void setValue(double fST) {
        reading.SetValue(fST);
    }
    
	public final boolean isAlarm() {
        return reading.GetAlarm();
    }
    
	public final void setAlarm(boolean bAlarm) {
        reading.SetAlarm(bAlarm);
    }
    
	public final ModuleType getModuleSource() {
        return reading.GetModuleSource();
    }
    
	public final void setModuleSource(ModuleType eSource){
        reading.SetModuleSource(eSource);
    }
	
	public final void setLead(EcgLead reLead) {
        leadIndex = leadToIndex(reLead);
    }
	
	public final EcgLead getLead() {
	    EcgLead eTheECGLeads = EcgLead.ECGLead_UnAssigned;
	
	    // Inverse of leadToIndex. Any index without a case, including 127 from an unassigned lead,
	    // leaves the default ECGLead_UnAssigned.
	    switch (leadIndex) {
	        case 0:
	            eTheECGLeads = EcgLead.ECGLead_I;
	            break;
	        case 1:
	            eTheECGLeads = EcgLead.ECGLead_II;
	            break;
	        case 2:
	            eTheECGLeads = EcgLead.ECGLead_III;
	            break;
	        case 3:
	            eTheECGLeads = EcgLead.ECGLead_aVr;
	            break;
	        case 4:
	            eTheECGLeads = EcgLead.ECGLead_aV1;
	            break;
	        case 5:
	            eTheECGLeads = EcgLead.ECGLead_aVf;
	            break;
	        case 6:
	            eTheECGLeads = EcgLead.ECGLead_V1;
	            break;
	        case 7:
	            eTheECGLeads = EcgLead.ECGLead_V2;
	            break;
	        case 8:
	            eTheECGLeads = EcgLead.ECGLead_V3;
	            break;
	        case 9:
	            eTheECGLeads = EcgLead.ECGLead_V4;
	            break;
	        case 10:
	            eTheECGLeads = EcgLead.ECGLead_V5;
	            break;
	        case 11:
	            eTheECGLeads = EcgLead.ECGLead_V6;
	            break;
	        case 12:
	            eTheECGLeads = EcgLead.ECGLead_V;
	            break;
	    }
	    return eTheECGLeads;
	}
	
	private boolean hasValue() {
        if (reading.GetValue() == VitalSign.VITAL_EMPTY_VALUE)
            return false;

        return true;
    }

	private byte leadToIndex(EcgLead eLead) {
        // Any lead without a case, such as ECGLead_UnAssigned, keeps Byte.MAX_VALUE. A null lead
        // throws NullPointerException from the enum switch.
        byte lead = Byte.MAX_VALUE;
        switch (eLead) {
            case ECGLead_I:
                lead = 0;
                break;
            case ECGLead_II:
                lead = 1;
                break;
            case ECGLead_III:
                lead = 2;
                break;
            case ECGLead_aVr:
                lead = 3;
                break;
            case ECGLead_aV1:
                lead = 4;
                break;
            case ECGLead_aVf:
                lead = 5;
                break;
            case ECGLead_V1:
                lead = 6;
                break;
            case ECGLead_V2:
                lead = 7;
                break;
            case ECGLead_V3:
                lead = 8;
                break;
            case ECGLead_V4:
                lead = 9;
                break;
            case ECGLead_V5:
                lead = 10;
                break;
            case ECGLead_V6:
                lead = 11;
                break;
            // ECGLeadOptionCount shares index 12 with ECGLead_V, so after storing it getLead
            // returns ECGLead_V rather than the value that was set.
            case ECGLeadOptionCount:
            case ECGLead_V:
                lead = 12;
                break;
        }
        return lead;
    }
}
