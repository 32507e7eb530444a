/*
 * Lists display states; ordinals 0 to 2 convert both ways through getIndex and fromIndex.
 */
package GARDETEC.Model;

public enum DisplayStatus {
	DisplayNoStatus,DisplayVideoStatus,DisplayCameraStatus,;
	
	public int getIndex() {return this.ordinal();}
	public static DisplayStatus fromIndex(int i) { return DisplayStatus.values()[i]; }
}
