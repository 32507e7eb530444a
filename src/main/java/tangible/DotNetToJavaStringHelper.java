package tangible;

/**
 * The .NET string members the converted code calls.
 */
public final class DotNetToJavaStringHelper {
	/**
	 * String.IsNullOrEmpty.
	 */
	public static boolean isNullOrEmpty(String string) {
		return string == null || string.length() == 0;
	}

	/**
	 * String.Equals(a, b): null-safe.
	 */
	public static boolean stringsEqual(String s1, String s2) {
		if (s1 == null && s2 == null) {
			return true;
		}
		return s1 != null && s1.equals(s2);
	}

	/**
	 * String.Remove(start, count).
	 */
	public static String remove(String string, int start, int count) {
		return string.substring(0, start) + string.substring(start + count);
	}
}
