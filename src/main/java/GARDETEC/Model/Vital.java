/*
 * Models one captured set of vital signs tied to an incident and a capture time, both inherited
 * from AbstractData. Lookup methods walk the signs array by measurement name. Each Is...Present
 * method calls its matching Get... method and checks for a non-null or non-empty result.
 * GetIBPVitalSigns narrows the IBP lookup further by source prefix. Vitals sort chronologically
 * through compareTo, which parses the capture time text.
 */
package GARDETEC.Model;

import GARDETEC.Core.ArrayList;
import GARDETEC.Core.Date;

import tangible.DotNetToJavaStringHelper;

public class Vital extends AbstractData implements Comparable<Vital> {
    public VitalSign[] signs;
    public String type;
    public int tempusNumber;

    /**
     * Returns true if a Vital contains information related to provided incidentGUID
     */
    public final boolean IsSameIncident(String incidentGUID) {
        if (this.incidentGUID.equals(incidentGUID))
            return true;
        else
            return false;
    }

    /**
     * Returns true if a Vital contains information related to incidentGUID of provided vital
     * @param vital is a Vital
     */
    public final boolean IsSameIncident(Vital vital) {
        if (vital.incidentGUID.equals(this.incidentGUID))
            return true;
        else
            return false;
    }
    
    /**
     * How a sign matches depends on eMeasurementType. PULSE, CTEMP1, CTEMP2 and any plain name
     * stop at the first match, so they return at most one sign, while IBP and STQT collect every
     * match in array order. When nothing matches the result is an empty array, not null.
     */
    public final VitalSign[] GetVitalSigns(String eMeasurementType)
    {
        ArrayList<VitalSign> vss = new ArrayList<>();
        for(VitalSign vs : this.signs)
        {
        	if(DotNetToJavaStringHelper.stringsEqual(eMeasurementType, "PULSE"))
            {
                if (DotNetToJavaStringHelper.stringsEqual(vs.getname(),"HR") || DotNetToJavaStringHelper.stringsEqual(vs.getname(),eMeasurementType))
                {
                	 vss.add(vs);
                	 break;                   
                }
            }
            else if (DotNetToJavaStringHelper.stringsEqual(eMeasurementType,"IBP"))
            {
                // This is a substring test, so SysNIBP, DiaNIBP and MeanNIBP also land in the IBP
                // result; GetIBPVitalSigns then filters that result by source.
                if (vs.getname().contains("Sys") || vs.getname().contains("Dia") || vs.getname().contains("Mean"))
                {
                	 vss.add(vs);
                }
            }
            else if (DotNetToJavaStringHelper.stringsEqual(eMeasurementType,"STQT"))
            {
                if (DotNetToJavaStringHelper.stringsEqual(vs.getname(),"ST1") ||
                	DotNetToJavaStringHelper.stringsEqual(vs.getname(),"ST2") ||
                	DotNetToJavaStringHelper.stringsEqual(vs.getname(),"QT"))
                {
                	 vss.add(vs);               	 
                }
            }
            else if (DotNetToJavaStringHelper.stringsEqual(eMeasurementType,"CTEMP1"))
            {
                if (DotNetToJavaStringHelper.stringsEqual(vs.getname(),"Temperature1"))
                {
                	 vss.add(vs);
                	 break;                  
                }
            }
            else if (DotNetToJavaStringHelper.stringsEqual(eMeasurementType,"CTEMP2"))
            {
                if (DotNetToJavaStringHelper.stringsEqual(vs.getname(),"Temperature2"))
                {
                	 vss.add(vs);
                	 break;                  
                }
            }
            else if (DotNetToJavaStringHelper.stringsEqual(vs.getname(),eMeasurementType))
            {  
           	 	// Any other type must equal the sign name exactly; for example "SPO2" returns the
           	 	// first sign named SPO2.
           	 	vss.add(vs);
           	 	break;
            }           
        }
        VitalSign[] arrVitalSign = vss.toArray(new VitalSign[0]);
        return arrVitalSign;
    }
    
    public final boolean IsVitalSignsPresent(String eMeasurementType)
    {
        VitalSign[] arrVitalSign = GetVitalSigns(eMeasurementType);
        if (arrVitalSign.length > 0)
            return true;
        return false;
    }
    
    /**
     * Only PULSE is special here, matching the first sign named HR or PULSE. Every other type,
     * including IBP, STQT or CTEMP1, must equal a sign name exactly, and null is returned when
     * none does.
     */
    public final VitalSign GetVitalSign(String eMeasurementType)
    {
        for (VitalSign vs : signs)
        {
            if (DotNetToJavaStringHelper.stringsEqual(eMeasurementType,"PULSE"))
            {
                if (DotNetToJavaStringHelper.stringsEqual(vs.getname(),"HR") || DotNetToJavaStringHelper.stringsEqual(vs.getname(),eMeasurementType))
                    return vs;
            }
            else if (DotNetToJavaStringHelper.stringsEqual(vs.getname(),eMeasurementType))
                return vs;
        }
        return null;
    }
    
    public final boolean IsVitalSignPresent(String eMeasurementType)
    {
        VitalSign vs = GetVitalSign(eMeasurementType);
        if (vs != null)
            return true;
        return false;
    }
    
    public final VitalSign[] GetIBPVitalSigns(String strChannelNumber)
    {
        VitalSign[] arrVitalSignIBP = GetVitalSigns("IBP");
        ArrayList<VitalSign> listvitalsign = new ArrayList<VitalSign>();
        for (VitalSign vs : arrVitalSignIBP)
        {
            // This is a prefix test, so a channel string of "1" accepts any source that begins
            // with 1.
            if(vs.getsrc().startsWith(strChannelNumber))
            	listvitalsign.add(vs);
        }
        VitalSign[] arrVitalSignChannelIBP = listvitalsign.toArray(new VitalSign[0]);
        return arrVitalSignChannelIBP;
    }
    
    public final boolean IsIBPVitalSignsPresent(String strChannelNumber)
    {
        VitalSign[] arrVitalSignIBP = GetIBPVitalSigns(strChannelNumber);
        if (arrVitalSignIBP.length > 0)
            return true;
        return false;
    }
    
    public final VitalSign[] GetNIBPVitalSigns()
    {
        ArrayList<VitalSign> listvitalsign = new ArrayList<VitalSign>();
        for (VitalSign vs : this.signs)
        {
            // Matches exact names only, unlike the substring test used for IBP.
            if (DotNetToJavaStringHelper.stringsEqual(vs.getname(),"MeanNIBP") ||
            	DotNetToJavaStringHelper.stringsEqual(vs.getname(),"SysNIBP") ||
            	DotNetToJavaStringHelper.stringsEqual(vs.getname(),"DiaNIBP"))
            	listvitalsign.add(vs);
        }
        VitalSign[] arrVitalSignNIBP = listvitalsign.toArray(new VitalSign[0]);
        return arrVitalSignNIBP;
    }
    
    public final boolean IsNIBPVitalSignsPresent()
    {
        VitalSign[] arrVitalSignNIBP = GetNIBPVitalSigns();
        if (arrVitalSignNIBP.length > 0)
            return true;
        return false;
    }

    /// <summary>
    /// Checks that exactly one systole and one diastole value are present (mean may also be present).
    /// </summary>
    public final boolean IsValidNIBPPresent()
    {
        boolean bValidNIBP = false;

        // Mean is optional
        if(this.signs.length == 2 || this.signs.length == 3)
        {
            int nSystoleCount = 0;
            int nDiastoleCount = 0;

            for (VitalSign vs : this.signs)
            {
                if(DotNetToJavaStringHelper.stringsEqual(vs.getname(),"SysNIBP"))
                    nSystoleCount++;
                else if (DotNetToJavaStringHelper.stringsEqual(vs.getname() , "DiaNIBP"))
                    nDiastoleCount++;
            }
            


            if(nSystoleCount == 1 && nDiastoleCount == 1)
                bValidNIBP = true;
        }
        return bValidNIBP;
    }

    @Override
    public final int compareTo(Vital vital) {
        // Ordering uses only the capture time text, parsed down to whole seconds, so two vitals
        // captured in the same second compare as equal. The result is normalised to -1, 0 or 1.
        String strDt1 = this.captureTime;
        String strDt2 = vital.captureTime;
        Date dt1 = Date.ParseExact(strDt1, "yyyy-MM-dd HH:mm:ss", "");
        Date dt2 = Date.ParseExact(strDt2, "yyyy-MM-dd HH:mm:ss", "");
        int intValue = 0;
        if (dt1.compareTo(dt2) > 0) {
            intValue = 1;
        } else {
            if (dt1.compareTo(dt2) < 0) {
                intValue = -1;
            } else {
                intValue = 0;
            }
        }
        return intValue;
    }
}
