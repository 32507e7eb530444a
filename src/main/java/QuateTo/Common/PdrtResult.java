package QuateTo.Common;

/**
 * Results for ePCR events.
 * {@link PdrtResult#PDRT_Success PDRT_Success} PDRT Success
 * {@link PdrtResult#PDRT_ManualCorrupt PDRT_ManualCorrupt} PDRT Manual Corruption
 * {@link PdrtResult#PDRT_Fail PDRT_Fail} PDRT Failure
 */
public enum PdrtResult {

	/**
	 * PDRT Success.
	 */
	PDRT_Success,
	
	/**
	 * PDRT Manual Corruption.
	 */
	PDRT_ManualCorrupt,
	
	/**
	 * PDRT Failure.
	 */
	PDRT_Fail;

	public int getValue() {
		return this.ordinal();
	}

	public static PdrtResult fromValue(int value) {
		return PdrtResult.values()[value];
	}
}
