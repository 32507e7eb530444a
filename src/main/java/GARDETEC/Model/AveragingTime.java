/*
 * Lists averaging time choices; fromIndex(i) returns values()[i], so i must lie in 0–7.
 */
package GARDETEC.Model;

public enum AveragingTime {
	tm2_4Sec,tm4_6Sec,tm8Sec,tm10Sec,tm12Sec,tm14Sec,tm16Sec,TotalNoOfAvgTime;
	
	public int getIndex() {return this.ordinal();}
	public static AveragingTime fromIndex(int i) { return AveragingTime.values()[i]; }
}
