package GARDETEC.System;

public class NumberSupport
{
	/**
	 * places must be 0 or more, since a negative value casts the factor down to 0.
	 */
	public static double round(double val, int places)
	{
		long factor = (long) Math.pow(10, places);
		// Shift the decimal the correct number of places
		// to the right.
		val = val * factor;

		// Round to the nearest integer.
		long tmp = Math.round(val);

		// Shift the decimal the correct number of places
		// back to the left.
		return (double) tmp / factor;
	}

	/**
	 * Only hex formats are supported. "X4" builds "%1$04X", so 255 gives "00FF" and (byte)-1 gives
	 * "FF".
	 */
	public static String formatNumber(Number n, String format) throws GardetecCheckedException{
		String fStr = null;
		// An empty format throws StringIndexOutOfBoundsException here.
		switch(format.charAt(0)){
			case 'X':
			case 'x':
				// n must be integral; a Double throws IllegalFormatConversionException.
				fStr = String.format("%1$" + (format.length() > 1 ? "0" + format.substring(1) : "") + format.charAt(0), n);
				break;
			default:
				throw new GardetecCheckedException("No implementation for " + format + " format string");
		}
		return fStr;
	}
	
				

	public static void main(String[] args) throws GardetecCheckedException {
		double f = 10.123456789;
		
		for(int i = 0; i <= 255; i++){
			byte b = (byte) i;
			
		}
		
		
	}
}
