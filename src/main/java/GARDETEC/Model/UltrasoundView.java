/*
 * Maps ultrasound views to int codes through a shared map that the constructor fills; codes run
 * from -1 for no view to 7.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum UltrasoundView {

	UltraView_None(-1), FastExamCardiac(0), FastExamRUQ(1), FastExamLUQ(2), FastExamPelvic(3), LPHaemothoraxExam(4),
	GeneralExamGP(5), GeneralExamLP(6), UltrasoundViewCount(7);

	private int value;
	private static HashMap<Integer, UltrasoundView> lookup;

	/**
	 * Created here on first call, because the constructors run before static initialization would
	 * reach the field.
	 */
	private static HashMap<Integer, UltrasoundView> getLookup() {
		if (lookup == null) {
			synchronized (UltrasoundView.class) {
				if (lookup == null) {
					lookup = new HashMap<Integer, UltrasoundView>();
				}
			}
		}
		return lookup;
	}

	private UltrasoundView(int value) {
		this.value = value;
		getLookup().put(value, this);
	}

	/**
	 * The code is one less than the ordinal, e.g. FastExamCardiac has ordinal 1 and code 0.
	 */
	public int getValue() {
		return value;
	}

	public static UltrasoundView fromValue(int value) {
		return getLookup().get(value);
	}
};
