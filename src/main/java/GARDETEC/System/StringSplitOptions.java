/*
 * Two split modes, None and RemoveEmptyEntries, with no behaviour attached here.
 */
package GARDETEC.System;

public enum StringSplitOptions {
	None,
	RemoveEmptyEntries,
}
