/*
 * Names screens by declaration position, from DPRSA_MarkerScreen at 0 to DPRSA_Patient_Name at 14;
 * inserting or moving a constant shifts every later index that getIndex and fromIndex exchange.
 */
package GARDETEC.Model;

public enum DprsaScreen {
	DPRSA_MarkerScreen,
    DPRSA_General,
    DPRSA_TrendGraph,
    DPRSA_LastVisitedScreen,
    DPRSA_SRoCEventScreen,
    DPRSA_EventScreenLoadOnly,
    DPRSA_PRBack,
    DPRSA_PF1Screen,
    DPRSA_LastOpen3899LTabScreen,
    DPRSA_Treatment,
    DPRSA_Patient,
    DPRSA_Take_Me_Back,
    DPRSA_Medics,
    DPRSA_TC3,
    DPRSA_Patient_Name;
	public int getIndex() {
		return ordinal();
	}
	public static DprsaScreen fromIndex(int value) {
		return DprsaScreen.values()[value];
	}
}
