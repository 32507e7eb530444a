package GARDETEC.Model;

public enum TheVoipCallEvent {
	/** The voip idle. */
	VoipIdle,
	/** The voip requested. */
	VoipRequested,
	/** The voip accepted. */
	VoipAccepted,
	/** The voip start socket connection. */
	VoipStartSocketConnection,
	/** The voip RC socket ready. */
	VoipRCSocketReady,
	/** The voip client socket ready. */
	VoipClientSocketReady,
	/** The voip start call. */
	VoipStartCall,
	/** The voip sip requested. */
	VoipSipRequested,
	/** The voip sip accepted. */
	VoipSipAccepted,
	/** The voip sip registered. */
	VoipSipRegistered,
	/** The voip sip dialed. */
	VoipSipDialed,
	/** The voip sip re dial. */
	VoipSipReDial,
	/** The voip call event count. */
	VoipCallEventCount;

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public int getValue() {
		// Declaration position: VoipIdle 0, VoipStartCall 6, VoipCallEventCount 12; inserting a
		// constant shifts every later number.
		return this.ordinal();
	}

	/**
	 * For value.
	 * 
	 * @param value
	 *            the value
	 * @return the the voip call event
	 */
	public static TheVoipCallEvent forValue(int value) {
		// Values outside 0..12 throw ArrayIndexOutOfBoundsException.
		return values()[value];
	}
}
