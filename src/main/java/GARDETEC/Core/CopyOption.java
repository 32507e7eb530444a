/*
 * Enum of three copy options; nothing in this file attaches behaviour to them.
 */
package GARDETEC.Core;

public enum CopyOption
{
	REPLACE_EXISTING,
	COPY_ATTRIBUTES, 
	ATOMIC_MOVE,
}
