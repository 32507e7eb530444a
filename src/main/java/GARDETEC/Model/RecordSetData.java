/*
 * Extends AbstractData with an array of TimedRecord entries, which stays null until it is
 * assigned.
 */
package GARDETEC.Model;

public class RecordSetData extends AbstractData
{
	public TimedRecord[] records;
}
