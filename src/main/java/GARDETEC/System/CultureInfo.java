/*
 * Holds a single public string constant, InvariantCulture, for callers to pass.
 */
package GARDETEC.System;

public class CultureInfo {

	public final static String InvariantCulture ="";
}
