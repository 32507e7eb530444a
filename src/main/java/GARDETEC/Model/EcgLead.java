/*
 * Assigns ECG leads explicit integer values one below their ordinal, e.g. ECGLead_I has value 0
 * and ordinal 1, with ECGLead_UnAssigned at -1.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum EcgLead {
    ECGLead_UnAssigned (-1),
    ECGLead_I (0),
    ECGLead_II (1),
    ECGLead_III (2),
    ECGLead_aVr (3),
    ECGLead_aV1 (4), // Lead aVL
    ECGLead_aVf (5),
    ECGLead_V1 (6),
    ECGLead_V2 (7),
    ECGLead_V3 (8),
    ECGLead_V4 (9),
    ECGLead_V5 (10),
    ECGLead_V6 (11),
    ECGLeadOptionCount (12),
    /**
     * Shares value 12 with ECGLeadOptionCount, so getValue alone cannot tell the two apart.
     */
    ECGLead_V (12),
    ;

    private int value;
    static private HashMap<Integer, EcgLead> valueMap = null;

    static private HashMap<Integer, EcgLead> getValueMap() {
        if (valueMap == null) {
            synchronized (EcgLead.class) {
                if (valueMap == null) valueMap = new HashMap<Integer,EcgLead>();
            }
        }
        return valueMap;
    }

    /**
     * Stores the value and records the constant in the lookup table, reached through getValueMap
     * because constants are built before static field initializers run.
     */
    private EcgLead(int value) {
        this.value = value;
        getValueMap().put(value, this);
    }

    public int getValue() {
        return this.value;
    }

    static public EcgLead fromValue(int v) {
        return getValueMap().get(v);
    }
}
