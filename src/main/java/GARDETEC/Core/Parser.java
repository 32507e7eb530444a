/*
 * Contract for turning text into an RDTMessage and back, implemented by JSONParser.
 */
package GARDETEC.Core;

import GARDETEC.Model.RDTMessage;

import java.util.List;

public interface Parser 
{
	RDTMessage parseText(String text);
	String getText(RDTMessage message,boolean pretty);
	String getText(RDTMessage message,boolean pretty,List<String> propertyNamesToExclude);
}
