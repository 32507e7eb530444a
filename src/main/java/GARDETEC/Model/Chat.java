package GARDETEC.Model;

/**
 * A packet to communicate chat messages between devices
 */
public class Chat extends AbstractData
{
	/**
	 * No default array, so texts is null until assigned.
	 */
	public ChatText[] texts;

}
