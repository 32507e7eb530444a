/*
 * Holds one int constant, RemoveEmptyEntries, fixed at 0.
 */
package GARDETEC.Core;

public class StringSplitOptions {
    public final static int RemoveEmptyEntries = 0;
}
