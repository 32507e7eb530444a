/*
 * Lists brightness settings by index, with the count constant last.
 */
package GARDETEC.Model;

public enum BrightnessLevel {

    Brightness_0,
    Brightness_25,
    Brightness_50,
    Brightness_75,
    Brightness_100,
    /**
     * Off sits at index 5, after the 100 percent step.
     */
    Brightness_Off,
    TotalNumberOfBrightness,       // = 6
    ;


    public int getIndex() {
        return ordinal();
    }

    public static BrightnessLevel fromIndex(int index) {
        return BrightnessLevel.values()[index];
    }
}
