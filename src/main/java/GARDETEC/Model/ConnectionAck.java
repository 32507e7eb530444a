/*
 * An RDTMessage whose fields are strings, apart from the boolean streamingSubscribed and the int
 * requestedData.
 */
package GARDETEC.Model;

public class ConnectionAck implements RDTMessage
{
	public String connectionGUID;
	public String connectionTime;
	public String encryption;
	public String apipcr;
	public String errorCode;
	public String secret;
	public boolean streamingSubscribed;
	public int requestedData;
}
