package GARDETEC.Model;

public enum TheVcmDeviceType {
	/** The no VCM device. */
	NoVcmDevice,
	/** The UDP. */
	Udp,
	/** The mdm2. */
	Mdm2,
	/** The dsvd voice. */
	DsvdVoice,
	/** The voip. */
	Voip,
	/** The sip. */
	Sip,
	/** The iax. */
	Iax,
	/** The GSM. */
	GSM,
	/** The Last vcm device type. */
	LastVcmDeviceType;

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public int getValue() {
		// Equals the declaration position; LastVcmDeviceType is 8, the number of constants before
		// it.
		return this.ordinal();
	}

	/**
	 * For value.
	 * 
	 * @param value
	 *            the value
	 * @return the the VCM device type
	 */
	public static TheVcmDeviceType forValue(int value) {
		// Values outside 0..8 throw.
		return values()[value];
	}
}
