/*
 * Installation sites keyed by ordinal; fromIndex accepts 0 to 4 and throws otherwise.
 */
package GARDETEC.Model;

public enum InstallationSite {
	Client,
	Server,
	DataCentre,
	InstallationUnknown,
	LastInstallation;

	public int getIndex() {
		return this.ordinal();
	}

	public static InstallationSite fromIndex(int value) {
		return InstallationSite.values()[value];
	}
}
