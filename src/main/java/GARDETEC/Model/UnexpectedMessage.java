package GARDETEC.Model;

/**
 * The unexpected message object exposed through API
 */
public class UnexpectedMessage extends TempusMessage {

	/**
	 * Unique ID that identifies this message
	 */
	private String messageGUID;
	/**
	 * Time that this message was received
	 */
	private String messageTime;

}
