/*
 * Maps display screen constants to explicit integer values through a lookup table that each
 * constant fills as it is built.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum DisplayScreen {
    eNull_Screen (0),
    eTactical_Screen (1),
    TotalDisplayPriorityIDCount (2),
    ;

    private int value;
    static private HashMap<Integer, DisplayScreen> valueMap;

    /**
     * Creates the table on first use, since constants are built before static fields get their
     * values.
     */
    static private HashMap<Integer, DisplayScreen> getValueMap() {
        if (valueMap == null) {
            synchronized (DisplayScreen.class) {
                if (valueMap == null) valueMap = new HashMap<Integer,DisplayScreen>();
            }
        }
        return valueMap;
    }

    private DisplayScreen(int value) {
        this.value = value;
        getValueMap().put(value, this);
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Returns null for an unregistered value such as 5, while 1 gives eTactical_Screen.
     */
    static public DisplayScreen fromValue(int v) {
        return getValueMap().get(v);
    }
}
