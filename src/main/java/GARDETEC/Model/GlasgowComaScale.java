/*
 * Coma scale entry tagged "GCS"; describe lists eye, verbal, motor and score, in that order, not
 * field order.
 */
package GARDETEC.Model;

public class GlasgowComaScale extends ClinicalRecord {

	public GlasgowComaScale() {
		entryType = "GCS";
	}

	public String eye;
	public String motor;
	public String verbal;
	public String score;

	@Override
	public String describe() {
		return new StringBuilder("Eye:").append(eye).append(", Verbal:")
				.append(verbal).append(", Motor:").append(motor)
				.append(", Score:").append(score).toString();
	}
}
