/*
 * Wraps a list of ZipExtractor entries with a getter and setter, where the setter keeps the
 * caller's list reference without copying it.
 */
package app.archive;

import java.util.List;

public class ZipArchive {
    private List<ZipExtractor> entries;

    public List<ZipExtractor> getEntries() {
        return entries;
    }

    public void setEntries(List<ZipExtractor> entries) {
        this.entries = entries;
    }

    public static ZipArchive open(String sourceZipFileName) {

        return null;
    }

    public void close() {

    }

}
