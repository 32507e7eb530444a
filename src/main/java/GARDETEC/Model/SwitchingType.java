/*
 * Switching permissions keyed by ordinal; fromIndex accepts 0 to 2 and throws otherwise.
 */
package GARDETEC.Model;

public enum SwitchingType {
    ALLOWED,
    NOT_ALLOWED,
    TOTAL_SWITCHING_TYPE;

    public int getIndex() {
        return this.ordinal();
    }

    public static SwitchingType fromIndex(int value) {
        return SwitchingType.values()[value];
    }
}
