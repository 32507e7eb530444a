/*
 * Fluid entry tagged "Fluid"; describe gives, e.g., "Volume:500".
 */
package GARDETEC.Model;

public class FluidRecord extends ClinicalRecord {

	public String volume;

	public FluidRecord() {
		entryType = "Fluid";
	}

	@Override
	public String describe() {
		return new StringBuilder("Volume:").append(volume).toString();
	}
}
