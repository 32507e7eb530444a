/*
 * An RDTMessage carrying an array of other RDTMessages, so messages can nest.
 */
package GARDETEC.Model;

public class BulkData implements RDTMessage
{
	public RDTMessage[] messages;
}
