package QuateTo.Common;

import GARDETEC.Core.Date;

/**
 * Utility class used to format double and date values as strings.
 */
public class ValueFormatter {

	/**
	 * Parses Double value into a string with provided precision.
	 * @param format	+	The format of the Double value, 
	 * 						example: 0.00, for 2 digits after the decimal point.
	 * @param value		+	The value to parse.
	 * @return Returns the parsed Double value in string format.
	 */
	public static String formatDouble(String format, double value) {
		String formatedValue = new GARDETEC.Lang.Double(value).toString(format);
		return formatedValue;
	}
	
	/**
	 * Parsed Date value to a string with provided precision,
	 * @param format	+	The format of the Date value, example: dd/MM/yyyy HH:mm:ss
	 * @param value		+	The value to parse.
	 * @return	Returns the parsed Date value in string format.
	 */
	public static String formatDate(String format, Date value) {
		return value.toString(format);
	}
}
