/*
 * Declares ZipEntry with one method, ExtractWithPassword, whose body is empty.
 */
package Ionic.Zip;

public class ZipEntry {
    public void ExtractWithPassword(String strUnzipPath, String password) {

    }
}
