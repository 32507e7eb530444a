/*
 * Key-press states converted to and from their ordinal positions.
 */
package GARDETEC.Model;

public enum KeyPressState
{KPS_None,
KPS_F9Down,
KPS_F9Up;	


public int getIndex() {
    return this.ordinal();
}

public static KeyPressState fromIndex(int value) {
    return values()[value];
}
}
