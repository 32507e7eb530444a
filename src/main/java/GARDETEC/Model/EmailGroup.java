/*
 * Email recipient groups with codes 0 to 6, resolved back to constants through a static map that
 * each constructor fills as the constants are built.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum EmailGroup {
	EmailNoGroup(0),
	EmailFirstGroup(1),
	EmailSecondGroup(2),
	EmailThirdGroup(3),
	EmailFourthGroup(4),
	EmailFifthGroup(5),
	EmailReceipientGroupCount(6);

	private int code;
	private static HashMap<Integer, EmailGroup> lookupByCode;
	/**
	 * Reached through a method because enum constructors cannot use static fields directly; the
	 * map is created on the first constructor call.
	 */
	private static HashMap<Integer, EmailGroup> getLookupByCode() {
		if (lookupByCode == null) {
			synchronized (EmailGroup.class) {
				if (lookupByCode == null) {
					lookupByCode = new HashMap<Integer, EmailGroup>();
				}
			}
		}
		return lookupByCode;
	}

	EmailGroup(int value) {
		code = value;
		getLookupByCode().put(value, this);
	}

	public int getCode() {
		return this.code;
	}

	public static EmailGroup fromCode(int value) {
		// Unregistered codes, such as 7, give null.
		return getLookupByCode().get(value);
	}
}
