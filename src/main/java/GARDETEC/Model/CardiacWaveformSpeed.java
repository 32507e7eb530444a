/*
 * Enumerates waveform speeds by position; fromIndex(0) gives TwelvePointFive, and any index past
 * TotalCardiacWaveformSpeed throws.
 */
package GARDETEC.Model;

public enum CardiacWaveformSpeed {
	TwelvePointFive,
	TwentyFive,
	Fifty,
	TotalCardiacWaveformSpeed;
	
	public int getIndex() {
		return ordinal();
	}
	public static CardiacWaveformSpeed fromIndex(int value) {
		return CardiacWaveformSpeed.values()[value];
	}
}
