/*
 * RDTMessage implementation whose only field of its own is a crc string.
 */
package GARDETEC.Model;

public class TempusMessage implements RDTMessage{
    public String crc;
}
