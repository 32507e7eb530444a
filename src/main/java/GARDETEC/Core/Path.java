/*
 * Builds and splits path strings that use "/" as the separator, turning backslashes into slashes
 * first, and supplies random eight-character alphanumeric names.
 */
package GARDETEC.Core;

import org.apache.commons.lang.RandomStringUtils;

public class Path {
    /**
     * Always inserts one "/", even when a part already ends with one, so Combine("/tmp/", "a.zip")
     * gives "/tmp//a.zip".
     */
    public static String Combine(String strTempZipFilePath, String strFileName) {
        StringBuilder builder = new StringBuilder(strTempZipFilePath);
        builder.append("/").append(strFileName);
        return builder.toString();
    }

    public static String GetTempPath(){
        String tempPath = System.getProperty("java.io.tmpdir");
        // The regex "\\\\" matches a single backslash, so every backslash in the temp directory
        // becomes "/".
        tempPath = tempPath.replaceAll("\\\\","/");
        return tempPath;
    }

    /**
     * Declared as Object although the value is a String, so callers must cast it or call toString.
     */
    public static Object GetRandomFileName() {
        return RandomStringUtils.randomAlphanumeric(8);
    }


    public static String GetFileNameWithoutExtension(String path) {
        path = path.replaceAll("\\\\","/");
        // split drops trailing empty strings, so "a/b/" still yields "b" as the last segment.
        String [] pathSplitArray = path.split("/");
        String fileName = pathSplitArray[pathSplitArray.length-1];
        // Only the last dot counts, so "report.tar.gz" gives "report.tar", and ".profile" gives an
        // empty string.
        int dotIndex = fileName.lastIndexOf(".");
        // A name without an extension is returned unchanged
        String fileNameWithOutExtension = dotIndex < 0 ? fileName : fileName.substring(0,dotIndex);
        return fileNameWithOutExtension;
    }


    /**
     * Chains the two-part form, so ("a", "b", "c") gives "a/b/c".
     */
    public static String Combine(String string1, String string2, String string3) {
        String temp = Combine(string1,string2);
        return Combine(temp,string3);
    }
}
