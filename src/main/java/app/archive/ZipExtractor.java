/*
 * Offers a single extract operation that takes an unzip path and a password.
 */
package app.archive;

public class ZipExtractor {

    public void extract(String unzipPath, String password) {
    }
}
