/*
 * Declares conversions between RDTMessage and JSON, XML or HL7 text; every method returns null
 * regardless of its argument.
 */
package GARDETEC.Core;

import GARDETEC.Model.RDTMessage;

public class MessageConverter {

	public static String toJson(RDTMessage message)
	{
		return null;
	}
	
	public static String toXml(RDTMessage message) 
	{
		return null;
	}
	
	public static String toHl7(RDTMessage message)
	{
		return null;
	}
	
	public static RDTMessage fromJson(String jsonString)
	{
		return null;
	}
	
	public static RDTMessage fromXml(String xmlMessage)
	{
		return null;
	}

	public static RDTMessage fromHl7(String hlmessage)
	{
		return null;
	}

}
