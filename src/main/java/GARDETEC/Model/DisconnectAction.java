/*
 * Lists disconnect actions: stop, training toggle and start, whose ordinals are 0, 1 and 2.
 */
package GARDETEC.Model;

public enum DisconnectAction {

    DisconnectStop,
    DisconnectTrainingToggle,
    DisconnectStart,
    ;


    public int getIndex() {
        return ordinal();
    }

    public static DisconnectAction fromIndex(int index) {
        return DisconnectAction.values()[index];
    }
}
