package GARDETEC.System;

public class MathSupport
{
	/**
	 * Rounds half up through Math.round. For example, round(10.123456789, 2) goes 1012.3456789,
	 * then 1012, then 10.12.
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

	public static float round(float val, int places)
	{
		return (float) round ((double) val, places) ;
	}

	public static void main(String[] args) {
		double f = 10.123456789;
		double g = 1.0;
		double h = 0.7;
		
		
	}
}
