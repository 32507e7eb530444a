package GARDETEC.Model;

public enum TheCapKeyState {
    /**
     * Ordinals give the values in the comments; CapCancel follows as 3.
     */
    CapStop,                          // = 0
    CapShowHelp,                      // = 0x01, // Show the Help Here label
    CapStart,                         // = 0x02,    // Start
    CapCancel;                        // Cancel key pressed

	public int getValue() { return this.ordinal(); }

	public static TheCapKeyState forValue(int value) { return values()[value]; }
}
