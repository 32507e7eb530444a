/*
 * Static helpers that check ordinals of any enum class and format and parse its constants.
 */
package GARDETEC.System;

public class EnumSupport {
	/**
	 * For DcuStatus, which has three constants, 2 is valid and 3 is not.
	 */
	public static boolean isValidOrdinal(Class<?> enumClass, int ordinal){
		if((ordinal < 0) || (ordinal >= enumClass.getEnumConstants().length))
			return false;
		else
			return true;
	}
	/**
	 * Only the exact format "D" gives the ordinal, so DCU_Completed gives "2"; any other format,
	 * including null, gives the name.
	 */
	public static String formatEnum(Enum<?> value, String format){
		if("D".equals(format))
			return String.valueOf(value.ordinal());
		return value.name();
	}
	@SuppressWarnings("rawtypes")
	public static Object parseEnum(Class<? extends Enum> enumClass, String name) throws IllegalArgumentException{
		return parseEnumIgnoreCase(enumClass, name, false);
	}
	@SuppressWarnings("rawtypes")
	public static Object parseEnumIgnoreCase(Class<? extends Enum> enumClass, String name, boolean ignoreCase) throws IllegalArgumentException{
		if(!ignoreCase)
			return Enum.valueOf(enumClass, name);
		for(Enum val : enumClass.getEnumConstants())
			if(val.toString().equalsIgnoreCase(name))
				return val;
		throw new IllegalArgumentException(name + " is not a valid " + enumClass.getName());
	}
}
