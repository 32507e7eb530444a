/*
 * Lists channel choices; the last constant's ordinal, 6, equals the number before it, and
 * fromIndex accepts 0–6.
 */
package GARDETEC.Model;

public enum ChannelSelection {
	NoChannel,FirstChannel,SecondChannel,ThirdChannel,FourthChannel,BothChannel,TotalNoOfChannel,;
	
	public int getIndex() {return this.ordinal();}
	public static ChannelSelection fromIndex(int i) { return ChannelSelection.values()[i]; }
}
