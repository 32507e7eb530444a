/*
 * An RDTMessage holding an array of RDTMessages, so a bundle can contain other bundles.
 */
package GARDETEC.Model;

public class MessageBundle implements RDTMessage {

    public RDTMessage[] messages;
}
