/*
 * Provides two constant strings, both fixed at null, so every user must handle null.
 */
package QuateTo;

public class DefaultStrings
{
    public final static String defaultText = null;

    public final static String fallbackText = null;
}
