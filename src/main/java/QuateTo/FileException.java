/*
 * A checked exception that can carry a message, a cause or a file name. The name is stored only by
 * the two-string constructor and stays null otherwise.
 */
package QuateTo;

public class FileException extends Exception {

    private static final long serialVersionUID = 5653568996987933925L;

    private String fileName = null;

    public FileException(String message) {
        super(message);
    }

    public FileException(String message, String fileName) {
        super(message);
        this.fileName = fileName;
    }

    public FileException(Throwable cause) {
        super(cause);
    }

    public FileException(String message, Throwable cause) {
        super(message, cause);
    }
}
