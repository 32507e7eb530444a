/*
 * Lists states with none at ordinal 0; the last constant, at ordinal 4, equals their count.
 */
package GARDETEC.Model;

public enum StateType {
	NoState,eState_0,eState_1,eState_2,TotalStateCount,;
	
	public int getIndex() {return this.ordinal();}
	public static StateType fromIndex(int i) { return StateType.values()[i]; }
}
