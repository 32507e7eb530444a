package tangible;

/**
 * double.TryParse: true on success; on null or bad input the result is 0 and false is returned.
 */
public final class TryParseHelper {
	public static boolean tryParseDouble(String s, RefObject<Double> result) {
		try {
			result.argValue = Double.parseDouble(s.trim());
			return true;
		} catch (NullPointerException | NumberFormatException e) {
			result.argValue = 0.0;
			return false;
		}
	}
}
