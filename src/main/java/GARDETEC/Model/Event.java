/*
 * Extends AbstractData with one Vital reference, which Drug inherits.
 */
package GARDETEC.Model;

public class Event extends AbstractData
{
	public Vital vital;
}
