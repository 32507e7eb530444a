/*
 * Heart rate sources keyed by ordinal; fromIndex accepts 0 to 2 and throws otherwise.
 */
package GARDETEC.Model;

public enum HeartRateSource {
	HRSource_ECG,
	HRSource_PULSE,
	HRSource_TotalCount;

	public int getIndex() {
		return this.ordinal();
	}

	public static HeartRateSource fromIndex(int value) {
		return HeartRateSource.values()[value];
	}
}
