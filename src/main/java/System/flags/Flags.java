package System.flags;

/**
 * Provides ablity to set flags in Java
 */
public class Flags {

	/**
	 * The first flag
	 * @return The flag
	 */
	public static int flagOne() { return 1; }
	/**
	 * The second flag
	 * @return The flag
	 */
	public static int flagTwo() { return 2; }
	/**
	 * The third flag
	 * @return The flag
	 */
	public static int flagFour() { return 4; }
	/**
	 * The fourth flag
	 * @return The flag
	 */
	public static int flagEight() { return 8; }
	/**
	 * The fifth flag
	 * @return The flag
	 */
	public static int flagSixteen() { return 16; }
	/**
	 * The sixth flag
	 * @return The flag
	 */
	public static int flagThirtyTwo() { return 32; }
	/**
	 * The seventh flag
	 * @return The flag
	 */
	public static int flagSixtyFour() { return 64; }
	/**
	 * The eight flag
	 * @return The flag
	 */
	public static int flagOneTwentyEight() { return 128; }
	/**
	 * The ninth flag
	 * @return The flag
	 */
	public static int flagTwoFiftySix() { return 256; }
	/**
	 * The tenth flag
	 * @return The flag
	 */
	public static int flagFiveTwelve() { return 512; }
	
	/**
	 * Each flag is a single bit, so OR combines them without overlap: 1|2|4 = 7.
	 */
	public static int flagsLowThree() { return flagOne() | flagTwo() | flagFour();  }
	/**
	 * 1|2|512 = 515, so bit 9 is set but bits 2 to 8 are not.
	 */
	public static int flagsOneTwoAnd512() { return flagOne() | flagTwo() | flagFiveTwelve(); }
	/**
	 * Bits 0 to 8 are all set, giving 511.
	 */
	public static int flagsLowNine() { return flagOne() | flagTwo() | flagFour() | flagEight() | flagSixteen() | flagThirtyTwo() | flagSixtyFour() | flagOneTwentyEight() | flagTwoFiftySix(); }
	
}
