/*
 * Fifteen screen actions numbered by ordinal, DPRSA_MarkerScreen at 0 to DPRSA_Patient_Name at 14.
 * forValue indexes values() and throws ArrayIndexOutOfBoundsException outside that range.
 */
package GARDETEC.Model;

public enum DisplayPatientRecordScreenAction
{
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

	public int getValue()
	{
		return this.ordinal();
	}

	public static DisplayPatientRecordScreenAction forValue(int value)
	{
		return values()[value];
	}
}
