/*
 * Holds systolic, diastolic and mean arterial pressure as three vital-sign values with alarm
 * flags, and offers int setters and getters over them plus checks for any set value or any raised
 * alarm.
 */
package GARDETEC.Model;

// contains systolic, diastolic, map and related data

public class BloodPressure {

    /**
     * Each reading starts at -9999.0, the unset marker that hasValue tests.
     */
    private VitalSign systolic = new VitalSign(-9999.0);
    private VitalSign diastolic = new VitalSign(-9999.0);
    private VitalSign map = new VitalSign(-9999.0);

    public BloodPressure()
    {
    }

    public final void setSystolic(int iSystol)
    {
        systolic.SetValue(iSystol);
    }

    public final void setDiastolic(int iDiastol)
    {
        diastolic.SetValue(iDiastol);
    }

    public final void setMap(int iMap)
    {
        map.SetValue(iMap);
    }

    public final void setSystolicAlarm(boolean bAlarm)
    {
        this.systolic.SetAlarm(bAlarm);
    }

    public final void setDiastolicAlarm(boolean bAlarm)
    {
        this.diastolic.SetAlarm(bAlarm);
    }

    public final void setMapAlarm(boolean bAlarm)
    {
        this.map.SetAlarm(bAlarm);
    }

    /**
     * Casts to int, so an unset reading comes back as -9999.
     */
    public final int getSystolic()
    {
        return (int)this.systolic.GetValue();
    }

    public final int getDiastolic()
    {
        return (int)this.diastolic.GetValue();
    }

    public final int getMap()
    {
        return (int)this.map.GetValue();
    }

    /**
     * Returns the same truncated value as getMap.
     */
    public final int getMapValue(){
        return (int)map.GetValue();
    }

    public final boolean getSystolicAlarm()
    {
        return this.systolic.GetAlarm();
    }

    public final boolean getDiastolicAlarm()
    {
        return this.diastolic.GetAlarm();
    }

    public final boolean getMapAlarm()
    {
        return this.map.GetAlarm();
    }

    /**
     * Always returns an empty label, as the diastolic label does.
     */
    public final String getSystolicLabel()
    {
        return "";
    }

    public final String getDiastolicLabel()
    {
        return "";
    }

    // -9999.0 marks a value that has not been set
    public final boolean hasValue()
    {
        // True once any one of the three readings differs from the marker, e.g. when only systolic
        // is set to 120.
        if (systolic.GetValue() == -9999.0 && diastolic.GetValue() == -9999.0 && map.GetValue() == -9999.0)
            return false;

        return true;
    }

    public final boolean hasAlarm()
    {
        // True when at least one of the three alarm flags is raised.
        if (getSystolicAlarm() || getDiastolicAlarm() || getMapAlarm())
            return true;

        return false;
    }

}
