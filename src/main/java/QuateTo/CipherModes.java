/*
 * Holds one shared, mutable int mode setting that stays 0 until some code assigns it.
 */
package QuateTo;

public class CipherModes
{
    // Settings
    public static int defaultMode;
}
