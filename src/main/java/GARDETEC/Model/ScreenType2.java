/*
 * Maps screen types to int codes through a shared map that the constructor fills; codes start at
 * -1 and skip 0.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum ScreenType2 {

	TempusIC(-1), Amazon(1), TempusPro(2), TempusIC2(3), TotalScreenType(4);

	private int value;
	private static HashMap<Integer, ScreenType2> lookup;

	/**
	 * Created here on first call, because the constructors run before static initialization would
	 * reach the field.
	 */
	private static HashMap<Integer, ScreenType2> getLookup() {
		if (lookup == null) {
			synchronized (ScreenType2.class) {
				if (lookup == null) {
					lookup = new HashMap<Integer, ScreenType2>();
				}
			}
		}
		return lookup;
	}

	private ScreenType2(int value) {
		this.value = value;
		getLookup().put(value, this);
	}

	public int getValue() {
		return value;
	}

	public static ScreenType2 fromValue(int value) {
		// Code 0 has no constant and gives null.
		return getLookup().get(value);

	}

};
