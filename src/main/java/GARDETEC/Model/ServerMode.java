/*
 * Lists server modes, normal at ordinal 0 and read-only at 1.
 */
package GARDETEC.Model;

public enum ServerMode {
	NormalServer,ReadOnlyServer,;
	
	public int getIndex() {return this.ordinal();}
	public static ServerMode fromIndex(int i) { return ServerMode.values()[i]; }
}
