/*
 * Two options for a split operation: keep all entries, or drop empty ones.
 */
package GARDETEC.System;

public enum SplitOptions
{
	None, RemoveEmptyEntries;
}
