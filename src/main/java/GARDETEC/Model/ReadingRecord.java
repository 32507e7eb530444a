/*
 * CrcMessage subtype that carries a private label string and a private code string.
 */
package GARDETEC.Model;

public class ReadingRecord extends CrcMessage {

    private String label;
    private String code;
}
