/*
 * Formats a double or a Date with a format string by delegating to toString(format) on the value.
 */
package QuateTo.Common;

import GARDETEC.Core.Date;

public class StringUtil
{

	public static String Format(String format, double value)
	{
		String formatedValue=new GARDETEC.Lang.Double(value).toString(format);

		return formatedValue;
	}
	
	public static String Format(String format, Date value)
	{
		return value.toString(format);
	}
}
