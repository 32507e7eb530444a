/*
 * Runtime exception carrying a checked exception as its cause; JSONParser.parseText throws it.
 */
package GARDETEC.Core;

public class UncheckedException extends RuntimeException {

	public UncheckedException(Exception ex) {
        super(ex);
    }
}
