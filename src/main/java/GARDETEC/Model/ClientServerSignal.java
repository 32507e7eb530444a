/*
 * Lists start and stop signals in each direction plus an error signal; fromIndex accepts ordinals
 * 0–4.
 */
package GARDETEC.Model;

public enum ClientServerSignal {
	ErrSignal,ServerToClientStart,ServerToClientStop,ClientToServerStart,ClientToServerStop;
	
	public int getIndex() {return this.ordinal();}
	public static ClientServerSignal fromIndex(int i) { return ClientServerSignal.values()[i]; }
}
