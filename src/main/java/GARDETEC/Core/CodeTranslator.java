/*
 * Declares translate, which returns an empty string whatever key and code it receives.
 */
package GARDETEC.Core;

public class CodeTranslator {
	
	public static String translate(String key, String code)
	{
		return "";
	}

	
}
