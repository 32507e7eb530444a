/*
 * Unchecked wrapper that keeps the given exception as its cause.
 */
package GARDETEC.Core;

public class JsonSerializationException extends RuntimeException {
    public JsonSerializationException(Exception ex) {
        super(ex);
    }
}
