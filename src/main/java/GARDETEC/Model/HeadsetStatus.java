/*
 * Lists headset states; getIndex and fromIndex convert through ordinals 0 to 2.
 */
package GARDETEC.Model;

public enum HeadsetStatus {
	HeadsetOff,HeadsetOpenning,HeadsetActive,;
	
	public int getIndex() {return this.ordinal();}
	public static HeadsetStatus fromIndex(int i) { return HeadsetStatus.values()[i]; }
}
