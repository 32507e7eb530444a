/*
 * Holds a UUID, random by default or taken from a parsed string, with compare and equality checks
 * against another Guid.
 */
package GARDETEC.Model;

import java.util.UUID;

public class Guid {

	private UUID value;

	public Guid() {
		value = UUID.randomUUID();
	}

	public Guid(UUID uuid) {
		value = uuid;
	}

	public static Guid parse(String strGuid) {
		// Throws IllegalArgumentException when the text is not a valid UUID.
		return new Guid(UUID.fromString(strGuid));
	}

	public UUID getValue() {
		return value;
	}

	public void setValue(UUID uuid) {
		value = uuid;
	}

	@Override
	public String toString() {
		return value.toString();
	}

	public int compareTo(Guid incidentGUID) {
		return value.compareTo(incidentGUID.getValue());
	}

	public boolean matches(Guid incidentGUID) {
		// True only when compareTo gives 0; a null argument or null value throws
		// NullPointerException.
		int ret = value.compareTo(incidentGUID.getValue());
		if (ret == 0) {
			return true;
		} else {
			return false;
		}
	}
}
