/*
 * Lists call states from idle through the socket and SIP steps to redial; the last constant's
 * ordinal, 12, equals the number of states before it.
 */
package GARDETEC.Model;

public enum VoipCallState {
	VoipIdle,VoipRequested,VoipAccepted,VoipStartSocketConnection,VoipRCSocketReady,VoipClientSocketReady,VoipStartCall,VoipSipRequested,VoipSipAccepted,VoipSipRegistered,VoipSipDialed,
	VoipSipReDial,VoipCallEventCount;
	public int getIndex() {return this.ordinal();}
	public static VoipCallState fromIndex(int i) { return VoipCallState.values()[i]; }
	
}
