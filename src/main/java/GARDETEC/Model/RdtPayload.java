/*
 * A key and value string pair sent as an RDTMessage.
 */
package GARDETEC.Model;

public class RdtPayload implements RDTMessage {

	public String key;
	public String value;

}
