/*
 * Pairs static methods that turn an RDTMessage into a String with methods that turn a String into
 * an RDTMessage. Every one returns null whatever its argument.
 */
package GARDETEC.Core;

import GARDETEC.Model.RDTMessage;

public class MessageUtil {

    public static String getJSON(RDTMessage message){
        return null;
    }

    public static String getXML(RDTMessage message){
        return null;
    }

    public static String getHL7V2(RDTMessage message){
        return null;
    }

    public static RDTMessage parseJSON(String jsonString){
        return null;
    }

    /**
     * This getXML overloads the one above by parameter type, so a bare null argument is ambiguous
     * and will not compile.
     */
    public static RDTMessage getXML(String xmlMessage){
        return null;
    }

    public static RDTMessage getHL7V2(String hlmessage){
        return null;
    }
}
