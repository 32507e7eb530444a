/*
 * Gives each analysis lead an explicit integer value equal to its ordinal, with EA_Lead_Count at
 * 13 after none and the twelve leads.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum EcgAnalysisLead {
    EA_Lead_None (0),
    EA_Lead_I (1),
    EA_Lead_II (2),
    EA_Lead_III (3),
    EA_Lead_aVr (4),
    EA_Lead_aVl (5),
    EA_Lead_aVf (6),
    EA_Lead_V1 (7),
    EA_Lead_V2 (8),
    EA_Lead_V3 (9),
    EA_Lead_V4 (10),
    EA_Lead_V5 (11),
    EA_Lead_V6 (12),
    EA_Lead_Count (13),
    ;

    private int value;
    static private HashMap<Integer, EcgAnalysisLead> valueMap = null;

    static private HashMap<Integer, EcgAnalysisLead> getValueMap() {
        if (valueMap == null) {
            synchronized (EcgAnalysisLead.class) {
                if (valueMap == null) valueMap = new HashMap<Integer,EcgAnalysisLead>();
            }
        }
        return valueMap;
    }

    /**
     * Each constant stores its value and records itself in the lookup table; the table is reached
     * through getValueMap because constants are built before the class's static field initializers
     * run.
     */
    private EcgAnalysisLead(int value) {
        this.value = value;
        getValueMap().put(value, this);
    }

    public int getValue() {
        return this.value;
    }

    static public EcgAnalysisLead fromValue(int v) {
        return getValueMap().get(v);
    }
}
