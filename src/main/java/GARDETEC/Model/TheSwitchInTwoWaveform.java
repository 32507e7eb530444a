package GARDETEC.Model;

public enum TheSwitchInTwoWaveform {
	/** The no switching. */
	NoSwitching,
	/** The capno ctrl pulse non ctrl. */
	CapnoCtrlPulseNonCtrl,
	/** The pulse ctrl capno non ctrl. */
	PulseCtrlCapnoNonCtrl,
	/** The ECG resp ctrl pulse non ctrl. */
	ECGRespCtrlPulseNonCtrl,
	/** The pulse ctrl ECG resp non ctrl. */
	PulseCtrlECGRespNonCtrl,
	/** The four wave capno ctrl. */
	FourWaveCapnoCtrl,
	/** The four wave ECG resp ctrl. */
	FourWaveECGRespCtrl,
	/** The total switch in two waveforms. */
	TotalSwitchInTwoWaveform;

	/**
	 * Gets the value.
	 * 
	 * @return the value
	 */
	public int getValue() {
		// Equals the declaration position; TotalSwitchInTwoWaveform is 7, the number of constants
		// before it. Reordering changes every later number.
		return this.ordinal();
	}

	/**
	 * For value.
	 * 
	 * @param value
	 *            the value
	 * @return the the switch in two waveform
	 */
	public static TheSwitchInTwoWaveform forValue(int value) {
		// Values outside 0..7 throw ArrayIndexOutOfBoundsException.
		return values()[value];
	}
}
