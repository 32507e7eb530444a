/*
 * ECG wave display states coded by position, NoECGWave 0 to ECGSystemReadyEventReceived 5, with
 * the total at 6.
 */
package GARDETEC.Model;

public enum TheECGWave {
	NoECGWave,
	ECGWave1AndWave2Off,
	ECGWave1Off,
	ECGWave2Off,
	ECGWave1AndWave2On,
	ECGSystemReadyEventReceived,
	TotalWaveOptionCount;

	public int getValue() {
		return this.ordinal();
	}

	public static TheECGWave forValue(int value) {
		return values()[value];
	}
}
