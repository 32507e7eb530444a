/*
 * Lists home screen layouts; the last constant's ordinal, 5, equals the number of layouts before
 * it, and fromIndex accepts 0–5.
 */
package GARDETEC.Model;

public enum HomeScreenType {
	FourWaveformHomeScreen,TwoWaveformHomeScreen,LargeDigitsHomeScreen,IBPTwoHomeScreen,IBPFourHomeScreen,TotalNoOfHomeScreen,;
	
	public int getIndex() {return this.ordinal();}
	public static HomeScreenType fromIndex(int i) { return HomeScreenType.values()[i]; }
}
