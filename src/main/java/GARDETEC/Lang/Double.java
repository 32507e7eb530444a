/*
 * Wraps a primitive double so it can be printed with a DecimalFormat pattern, and adds a static
 * parse that returns an int.
 */
package GARDETEC.Lang;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class Double {

	private double value;

	public Double(double value) {
		this.value = value;
	}

	public String toString(String format) {
		NumberFormat nformat = new DecimalFormat(format);
		String result = nformat.format(value);
		nformat = null;
		format = null;
		return result;
	}

	public static int parseDouble(String string) {
		// The full name is needed because this class's own name hides java.lang.Double; the cast
		// truncates toward zero, so "3.9" gives 3 and "-3.9" gives -3.
		return (int) java.lang.Double.parseDouble(string);
	}

}
