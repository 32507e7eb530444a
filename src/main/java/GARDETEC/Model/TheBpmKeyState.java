package GARDETEC.Model;

public enum TheBpmKeyState {
    /**
     * Ordinals give the values in the comments; BpmCancel follows as 3.
     */
    BpmStop,                          // = 0
    BpmShowHelp,                      // = 0x01, // Show the Help Here label
    BpmStart,                         // = 0x02,    // Start
    BpmCancel;                        // Cancel key pressed

	public int getValue() { return this.ordinal(); }

	public static TheBpmKeyState forValue(int value) { return values()[value]; }
}
