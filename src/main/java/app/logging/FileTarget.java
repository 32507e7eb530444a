/*
 * Log target that holds a file name and a layout string in public fields, set through the
 * two-argument constructor or through the setters.
 */
package app.logging;

public class FileTarget implements LogTarget {

    public String fileName;
    public String layout;

    public FileTarget(String fileName, String layout) {
        this.fileName = fileName;
        this.layout = layout;
    }

    /**
     * Leaves both fields null until the setters are called.
     */
    public FileTarget(){

    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLayout() {
        return layout;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

}
