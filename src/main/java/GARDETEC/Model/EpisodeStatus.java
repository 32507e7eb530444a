/*
 * Episode states with explicit codes from -1 to 3, converted back to constants through a static
 * map that each constructor fills while the constants are built.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum EpisodeStatus {
	EP_NotAssigned(-1),
	EP_Deleted(0),
	EP_Current(1),
	EP_Superseded(2),
	EP_CurrentWithNoPrecedent(3);

	private int code;
	private static HashMap<Integer, EpisodeStatus> codeLookup;
	/**
	 * Built lazily because enum constructors run before static initializers and cannot read static
	 * fields directly.
	 */
	private static HashMap<Integer, EpisodeStatus> getCodeLookup() {
		if (codeLookup == null) {
			synchronized (EpisodeStatus.class) {
				if (codeLookup == null) {
					codeLookup = new HashMap<Integer, EpisodeStatus>();
				}
			}
		}
		return codeLookup;
	}

	EpisodeStatus(int value) {
		this.code = value;
		getCodeLookup().put(value, this);
	}

	public int getCode() {
		return code;
	}

	public static EpisodeStatus fromCode(int value) {
		// fromCode(-1) gives EP_NotAssigned; codes outside -1 to 3 give null.
		return getCodeLookup().get(value);
	}
}
