/*
 * Holds one shared String constant, empty, set to the zero-length literal.
 */
package QuateTo;

public class EmptyStrings
{
    // Static settings
    public static final String empty = "";
}
