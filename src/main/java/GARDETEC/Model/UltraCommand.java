/*
 * Maps commands to int codes through a shared map that the constructor fills; codes run from 0 to
 * 6 but skip 3.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum UltraCommand {

	ULTRAInit(0), ULTRAStop(1), ULTRAStart(2), ULTRADisabled(4), ULTRATakeMeBack(5), ULTRAInitHelp(6);

	private int value;
	private static HashMap<Integer, UltraCommand> lookup;

	/**
	 * Created here on first call, because the constructors run before static initialization would
	 * reach the field.
	 */
	private static HashMap<Integer, UltraCommand> getLookup() {
		if (lookup == null) {
			synchronized (UltraCommand.class) {
				if (lookup == null) {
					lookup = new HashMap<Integer, UltraCommand>();
				}
			}
		}
		return lookup;
	}

	private UltraCommand(int value) {
		this.value = value;
		getLookup().put(value, this);
	}

	public int getValue() {
		return value;
	}

	public static UltraCommand fromValue(int value) {
		// fromValue(3), or any other unlisted code, gives null.
		return getLookup().get(value);

	}
};
