/*
 * Wraps any exception as an unchecked one and keeps it as the cause.
 */
package GARDETEC.Core;

public class JsonReaderException extends RuntimeException {
    public JsonReaderException(Exception ex) {
        super(ex);
    }
}
