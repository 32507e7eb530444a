/*
 * Lists patient categories by age group; the last constant's ordinal, 5, equals the number of
 * categories, and fromIndex accepts 0–5.
 */
package GARDETEC.Model;

public enum PatientType2 {
	PatientAdult,PatientPediatricOneToThreeYrs,PatientPediatricThreeToSixYrs,PatientPediatricSixToTwelveYrs,PatientNeonate,TotalNoOfModes;
	
	public int getIndex() {return this.ordinal();}
	public static PatientType2 fromIndex(int i) { return PatientType2.values()[i]; }
}
