/*
 * String helpers that build forward-slash paths, find the temp directory, make random IDs and
 * strip a file's extension; none of them touches the file system.
 */
package GARDETEC.Core;

public class PathUtils
{
	  public static String joinPath(String strTempZipFilePath, String strFileName)
	  {
	    StringBuilder builder = new StringBuilder(strTempZipFilePath);
	    // A slash is always inserted, so "dir/" and "x" give "dir//x".
	    builder.append("/").append(strFileName);
	    String strResult = builder.toString();
	    builder = null;
	    strTempZipFilePath = null;
	    strFileName = null;
	    return strResult;
	  }

	  public static String getTempDirectory()
	  {
	    String tempPath = System.getProperty("java.io.tmpdir");
	    // replaceAll takes a regex, so the four source backslashes match one literal backslash:
	    // C:\Temp\ becomes C:/Temp/.
	    tempPath = tempPath.replaceAll("\\\\", "/");
	    return tempPath;
	  }

	  /**
	   * Builds 8 characters drawn from 36 letters and digits with Math.random; the result is a
	   * String typed as Object, and two calls can return the same value.
	   */
	  public static Object generateRandomId()
	  {
	    int count = 8;
	    String ALPHA_NUMERIC_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
	    StringBuilder builder = new StringBuilder();
	    while (count-- != 0)
	    {
	      int character = (int)(Math.random() * ALPHA_NUMERIC_STRING.length());
	      builder.append(ALPHA_NUMERIC_STRING.charAt(character));
	    }

	    String strResult;
		strResult = builder.toString();

	    builder = null;
	    ALPHA_NUMERIC_STRING = null;
	    return strResult;
	  }

	  /**
	   * Normalizes backslashes, takes the last segment and cuts it at its last dot:
	   * "a\b\report.tar.gz" gives "report.tar". A name without a dot is returned whole.
	   */
	  public static String getBaseName(String path)
	  {
	    path = path.replaceAll("\\\\", "/");
	    String[] pathSplitArray = path.split("/");
	    // split drops trailing empty strings, so "a/b/" yields "b"; a name starting with a dot,
	    // such as ".profile", yields "".
	    String fileName = pathSplitArray[(pathSplitArray.length - 1)];
	    String fileNameWithOutExtension = fileName.lastIndexOf(".") < 0 ? fileName : fileName.substring(0, fileName.lastIndexOf("."));
	    path = null; pathSplitArray = null;
	    fileName = null;
	    return fileNameWithOutExtension;
	  }

	  public static String joinPathWithSuffix(String string1, String string2, String string3)
	  {
	    // joinPathWithSuffix("x", "y", "z") gives "x/y/z".
	    String temp = joinPath(string1, string2);
	    String str;
		string1 = null;string2 = null;
	    str = joinPath(temp, string3);
	    return str;
	  }
}
