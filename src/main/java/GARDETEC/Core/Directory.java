/*
 * Returns the names, not full paths, of the plain files directly inside a directory and leaves out
 * subdirectories. File.list gives null when the path is not a directory or an I/O error occurs.
 */
package GARDETEC.Core;

import java.io.FilenameFilter;

public class Directory {

    public static String[] GetFiles(String filePath){
        java.io.File directory = new java.io.File(filePath);

        return directory.list(new FilenameFilter() {
            @Override
            public boolean accept(java.io.File dir, String filename) {
                return new java.io.File(dir, filename).isFile();
            }


        });
    }
}
