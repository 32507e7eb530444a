/*
 * Turns one RTVitals snapshot into Vital records holding VitalSign entries; each reading arrives
 * as a comma-separated string. GetVital passes each reading to Parse with a type tag. Parse splits
 * the string, reads fixed field positions for that tag and appends signs to a shared list, taking
 * units and pressure-channel labels from the static tables. The SYSTOL, DIASTOL and MEAN readings
 * are parsed last so they can go into a separate Vital when their time differs. GetVitals sorts
 * and packs the records, and FormatVitalPIValue renders a PI number as text.
 */
package QuateTo.Common;

import GARDETEC.Core.ArrayList;
import GARDETEC.Model.ConnectionStart;
import GARDETEC.Model.RTVitals;
import GARDETEC.Model.Vital;
import GARDETEC.Model.VitalSign;
import GARDETEC.Model.Vitals;
import GARDETEC.Reader.LocalNameCodes;
import GARDETEC.Reader.VitalReader;

import java.util.Collections;
import java.util.HashMap;

import tangible.DotNetToJavaStringHelper;

public class VitalParser
{
    public String PULSE;

    /**
     * Units keyed by type tag, except for STQT, whose lookups use the sign names ST1, ST2 and QT;
     * a missing key leaves units null.
     */
    private static HashMap<String, String> _units = null;
    private static HashMap<String, String> _channels = null;
    static
    {
        _units = new HashMap<String, String>();
        _units.put("HR", "/min");
        _units.put("PULSE", "/min");
        _units.put("SPO2", "%");
        _units.put("RESP", "/min");
        _units.put("ETCO2", "mm[Hg]");
        _units.put("CTEMP1", "C");
        _units.put("CTEMP2", "C");
        _units.put("IBP", "mm[Hg]");
        _units.put("PI", "%");
        _units.put("PVI", "%");
        _units.put("MEAN", "mm[Hg]");
        _units.put("SYSTOL", "mm[Hg]");
        _units.put("DIASTOL", "mm[Hg]");
        _units.put("ST1", "mm");
        _units.put("ST2", "mm");
        _units.put("QT", "ms");
        _units.put("SPOC", "ml/dl");
        _units.put("SPHB", "g/dl");
        _units.put("SPMET", "%");
        _units.put("SPCO", "%");
    }

    static
    {
        // Channel labels keyed by the decimal text of an IBP reading's field 6. Key "0" gives an
        // empty label, so names become just Sys, Dia or Mean. A key outside 0 to 13 returns null,
        // which concatenation writes as the text null.
        _channels = new HashMap<String, String>();
        _channels.put("0", "");
        _channels.put("1", "ART");
        _channels.put("2", "ABP");
        _channels.put("3", "AO");
        _channels.put("4", "BAP");
        _channels.put("5", "FAP");
        _channels.put("6", "PAP");
        _channels.put("7", "LAP");
        _channels.put("8", "RAP");
        _channels.put("9", "UAP");
        _channels.put("10", "CVP");
        _channels.put("11", "UVP");
        _channels.put("12", "ICP");
        _channels.put("13", "BDR");
    }

 /**
  * Appends the signs decoded from one reading to vss; a null value or type, or an unmatched tag,
  * adds nothing. The tag sets tested below do not overlap, so at most one block runs. Too few
  * fields throw ArrayIndexOutOfBoundsException, and a non-integer source field throws
  * NumberFormatException.
  */
 private static void Parse(ArrayList<VitalSign> vss, String value, String type)
    {
        String cs = "LOINC";

        if (value == null || type == null)
        {
            return;
        }

        String mt = type;

        if ((DotNetToJavaStringHelper.stringsEqual(mt, "MEAN")) || (DotNetToJavaStringHelper.stringsEqual(mt, "SYSTOL")) || (DotNetToJavaStringHelper.stringsEqual(mt, "DIASTOL")))
        {
            VitalSign vs = new VitalSign();
            
            // Limit -1 keeps trailing empty fields, so "72,," yields three elements rather than
            // one.
            String[] valueData = value.split("[,]", -1);
            
            // The name is the GetPressureType text plus NIBP, and the code key is that same text
            // upper-cased.
            vs.setname(VitalReader.GetPressureType(type) + "NIBP");
            vs.setcode(LocalNameCodes.GetCode(VitalReader.GetPressureType(type).toUpperCase() + "NIBP", cs));
            vs.units = _units.get(type);
            // Layout for this and the next block: field 0 value, field 1 alert, field 2 integer
            // source type.
            int vitalSourceTypeIndex = 2;
            vs.setsrc(VitalReader.GetSourceType(Integer.parseInt(valueData[vitalSourceTypeIndex])));
            int vitalValueIndex = 0;
            vs.setval(valueData[vitalValueIndex]);
            int vitalAlartIndex = 1;
            vs.setalert(valueData[vitalAlartIndex]);
            vss.add(vs);
        }

                if ((DotNetToJavaStringHelper.stringsEqual(mt, "PULSE")) || (DotNetToJavaStringHelper.stringsEqual(mt, "SPO2")) || (DotNetToJavaStringHelper.stringsEqual(mt, "ETCO2")) || (DotNetToJavaStringHelper.stringsEqual(mt, "RESP")) ||
            (DotNetToJavaStringHelper.stringsEqual(mt, "PVI")) || (DotNetToJavaStringHelper.stringsEqual(mt, "SPOC")) || (DotNetToJavaStringHelper.stringsEqual(mt, "SPHB")) || (DotNetToJavaStringHelper.stringsEqual(mt, "SPMET")) || (DotNetToJavaStringHelper.stringsEqual(mt, "SPCO")))
        {
            VitalSign vs = new VitalSign();
            String[] valueData = value.split("[,]", -1);
            
            // A PULSE reading whose field 2 is exactly "8" is named HR; the unit lookup still uses
            // PULSE, giving /min either way.
            if ((DotNetToJavaStringHelper.stringsEqual(mt, "PULSE")) && (DotNetToJavaStringHelper.stringsEqual(valueData[2], "8")))
            {
                vs.setname("HR");
            }
            else
            {
                vs.setname(mt);
            }
            // Reads the name back so a renamed HR sign gets the HR code, not the PULSE one.
            vs.setcode(LocalNameCodes.GetCode(vs.getname(), cs));
            vs.units = _units.get(type);
            vs.setsrc(VitalReader.GetSourceType(Integer.parseInt(valueData[2])));
            vs.setval(valueData[0]);
            vs.setalert(valueData[1]);
            vss.add(vs);
        }

                if ((DotNetToJavaStringHelper.stringsEqual(mt, "PI")))
        {
            VitalSign vs = new VitalSign();
            String[] valueData = value.split("[,]", -1);
            vs.setname(mt);
            vs.setcode(LocalNameCodes.GetCode(mt, cs));
            vs.units = _units.get(type);
            vs.setsrc(VitalReader.GetSourceType(Integer.parseInt(valueData[2])));
            // PI arrives multiplied by 1000: field "2500" becomes 2.5 and is stored as "2.5". The
            // field must parse as a double.
            vs.setval(Double.toString(Double.parseDouble(valueData[0]) / 1000));
            vs.setalert(valueData[1]);
            vss.add(vs);
        }

                if ((DotNetToJavaStringHelper.stringsEqual(mt, "CTEMP1")))
        {
            VitalSign vs = new VitalSign();
            String[] valueData = value.split("[,]", -1);

            vs.setname("Temperature1");
            vs.setcode(LocalNameCodes.GetCode("TEMP", cs));
            vs.units = _units.get(type);
            vs.setsrc(VitalReader.GetSourceType(Integer.parseInt(valueData[2])));
            vs.setval(valueData[0]);
            vs.setalert(valueData[1]);
            vss.add(vs);
        }

                if ((DotNetToJavaStringHelper.stringsEqual(mt, "CTEMP2")))
        {
            VitalSign vs = new VitalSign();
            String[] valueData = value.split("[,]", -1);
            vs.setname("Temperature2");
            vs.setcode(LocalNameCodes.GetCode("TEMP", cs));
            vs.units = _units.get(type);
            vs.setsrc(VitalReader.GetSourceType(Integer.parseInt(valueData[2])));
            vs.setval(valueData[0]);
            vs.setalert(valueData[1]);
            vss.add(vs);
        }

                if ((DotNetToJavaStringHelper.stringsEqual(mt, "IBP")))
        {
            // Fields 0-5 are the systolic, diastolic and mean value/alert pairs, field 6 is the
            // channel key and field 7 is put into the source text. All three signs share the
            // channel label.
            String[] valueData = value.split("[,]", -1);

            //Systolic
            VitalSign vs1 = new VitalSign();
            vs1.setname("Sys" + _channels.get(valueData[6]));
            vs1.setcode(LocalNameCodes.GetCode("SYS" + _channels.get(valueData[6]), cs));
            vs1.units = _units.get(type);
            // Example: field 7 "2" and field 6 "1" give source "P2:ART", name SysART and code key
            // SYSART.
            vs1.setsrc("P" + valueData[7] + ":" + _channels.get(valueData[6]));
            vs1.setval(valueData[0]);
            vs1.setalert(valueData[1]);
            vss.add(vs1);

            //Diastolic
            VitalSign vs2 = new VitalSign();
            vs2.setname("Dia" + _channels.get(valueData[6]));
            vs2.setcode(LocalNameCodes.GetCode("DIA" + _channels.get(valueData[6]), cs));
            vs2.units = _units.get(type);
            vs2.setsrc("P" + valueData[7] + ":" + _channels.get(valueData[6]));
            vs2.setval(valueData[2]);
            vs2.setalert(valueData[3]);
            vss.add(vs2);

            //Mean
            VitalSign vs3 = new VitalSign();
            vs3.setname("Mean" + _channels.get(valueData[6]));
            vs3.setcode(LocalNameCodes.GetCode("MEAN" + _channels.get(valueData[6]), cs));
            vs3.units = _units.get(type);
            vs3.setsrc("P" + valueData[7] + ":" + _channels.get(valueData[6]));
            vs3.setval(valueData[4]);
            vs3.setalert(valueData[5]);
            vss.add(vs3);
        }

                if ((DotNetToJavaStringHelper.stringsEqual(mt, "STQT")))
        {
            String[] valueData = value.split("[,]", -1);

            // Fields 0/1 hold the ST1 value/alert, 2/3 QT, 4 the ST1 lead, 5/6 ST2, 7 the ST2 lead
            // and 8 the integer source. A sign is added only when VitalSign.IsEmptyValue rejects
            // its value field, in the order ST1, ST2, QT.
            if (!VitalSign.IsEmptyValue(valueData[0])) //ST
            {
                VitalSign vs1 = new VitalSign();
                vs1.setname("ST1");
                vs1.setcode(LocalNameCodes.GetCode("STELEV", cs));
                // STQT has no _units entry, so the sign name is the key: ST1 gives mm.
                vs1.units = _units.get(vs1.getname());
                vs1.setsrc(VitalReader.GetSourceType(Integer.parseInt(valueData[8])) + VitalReader.GetLead(Integer.parseInt(valueData[4])));
                vs1.setval(valueData[0]);
                vs1.setalert(valueData[1]);
                vss.add(vs1);
            }

            if (!VitalSign.IsEmptyValue(valueData[5])) //ST
            {
                //Lead 2
                VitalSign vs3 = new VitalSign();
                vs3.setname("ST2");
                vs3.setcode(LocalNameCodes.GetCode("STELEV", cs));
                vs3.units = _units.get(vs3.getname());
                vs3.setsrc(VitalReader.GetSourceType(Integer.parseInt(valueData[8])) + VitalReader.GetLead(Integer.parseInt(valueData[7])));
                vs3.setval(valueData[5]);
                vs3.setalert(valueData[6]);
                vss.add(vs3);
            }

            if (!VitalSign.IsEmptyValue(valueData[2])) //QT
            {
                VitalSign vs2 = new VitalSign();
                vs2.setname("QT");
                vs2.setcode(LocalNameCodes.GetCode("STQT", cs));
                vs2.units = _units.get(vs2.getname());
                vs2.setsrc(VitalReader.GetSourceType(Integer.parseInt(valueData[8])));
                vs2.setval(valueData[2]);
                vs2.setalert(valueData[3]);
                vss.add(vs2);
            }
        }
    }

        /**
         * Sorts GetVital's records with Collections.sort, which uses Vital's natural ordering,
         * then copies them into a new Vitals. It returns null, not an empty Vitals, when there are
         * no records.
         */
        public static Vitals GetVitals(RTVitals oRTVitals, ConnectionStart connectionStart)
    {

        ArrayList<Vital> vitalList = GetVital(oRTVitals, connectionStart);
        Vitals objVitals = null;
        if (vitalList.size() > 0)
        {
            Collections.sort(vitalList);
            objVitals = new Vitals();
            objVitals.vitals = new Vital[vitalList.size()];
            int index = 0;
            for (Vital vitalItem : vitalList)
            {
                objVitals.vitals[index] =  vitalItem;
                index++;
            }

            return objVitals;
        }

        return objVitals;
    }
        
        
          /**
           * Builds zero, one or two Real Time records, each stamped with the device number and
           * incident GUID. All other readings go into one list first. SYSTOL, DIASTOL and MEAN
           * follow, into the same record or, when NIBPTime differs from captureTime, into a record
           * carrying NIBPTime. A record with no signs is not returned.
           */
          public static ArrayList<Vital> GetVital(RTVitals oRTVitals, ConnectionStart connectionStart)
    {
        ArrayList<Vital> vitalList = new ArrayList<Vital>();
        ArrayList<VitalSign> vss = new ArrayList<VitalSign>();
        Vital vital = new Vital();
        vital.type = "Real Time";
        vital.captureTime = oRTVitals.captureTime;
        vital.tempusNumber = connectionStart.device;
        vital.incidentGUID = oRTVitals.incidentGUID;

        // Call order fixes sign order in the array; the four IBP readings share one tag and differ
        // only by their channel field.
        Parse(vss, oRTVitals.PULSE, "PULSE");
        Parse(vss, oRTVitals.SPO2, "SPO2");
        Parse(vss, oRTVitals.RESP, "RESP");
        Parse(vss, oRTVitals.ETCO2, "ETCO2");
        Parse(vss, oRTVitals.CTEMP1, "CTEMP1");
        Parse(vss, oRTVitals.CTEMP2, "CTEMP2");
        Parse(vss, oRTVitals.IBP1, "IBP");
        Parse(vss, oRTVitals.IBP2, "IBP");
        Parse(vss, oRTVitals.IBP3, "IBP");
        Parse(vss, oRTVitals.IBP4, "IBP");
        Parse(vss, oRTVitals.PI, "PI");
        Parse(vss, oRTVitals.PVI, "PVI");
        Parse(vss, oRTVitals.SPOC, "SPOC");
        Parse(vss, oRTVitals.SPHB, "SPHB");
        Parse(vss, oRTVitals.SPCO, "SPCO");
        Parse(vss, oRTVitals.SPMET, "SPMET");
        Parse(vss, oRTVitals.STQT, "STQT");

        //if the collection time for NIBP is different then the other real time vitals
        //then create a new vital to capture the NIBP
        
        if (!oRTVitals.captureTime.equals( oRTVitals.NIBPTime))
        {
            // captureTime must be non-null for the equals test above. If signs exist, the first
            // record is closed and a fresh one started; otherwise the same record is restamped
            // with NIBPTime. Example: a PULSE and a SYSTOL reading with different times give two
            // records, while SYSTOL alone gives one.
            if (vss.size() > 0)
            {
                vital.signs = Utility.ConvertToArray(vss);
                vitalList.add(vital);

                vss = new ArrayList<VitalSign>();
                vital = new Vital();
                vital.type = "Real Time";
            }

            vital.captureTime = oRTVitals.NIBPTime;
            vital.tempusNumber = connectionStart.device;
            vital.incidentGUID = oRTVitals.incidentGUID;
        }

        Parse(vss, oRTVitals.SYSTOL, "SYSTOL");
        Parse(vss, oRTVitals.DIASTOL, "DIASTOL");
        Parse(vss, oRTVitals.MEAN, "MEAN");

        if (vss.size() > 0)
        {
            vital.signs = Utility.ConvertToArray(vss);
            vitalList.add(vital);
        }

        return vitalList;
    }

    /**
     * Returns text only for a PULSE src, ignoring case and outer spaces, and src must not be null.
     * Zero, or a value whose thousandfold rounds to -9999, gives "". Values below 1, negatives
     * included, use #0.00 and the rest #0.0, so 0.456 takes the first pattern and 2.5 the second.
     */
    public static String FormatVitalPIValue(double IPVal, String src)
    {
        if (((int)Math.round(IPVal * 1000)) != -9999 && DotNetToJavaStringHelper.stringsEqual(src.toUpperCase().trim(),"PULSE"))
        {
            if (IPVal != 0)
            {
                if (IPVal < 1)
                {
                    return StringUtil.Format("#0.00", IPVal);
                }
                else if (IPVal >= 1)
                {
                    return StringUtil.Format("#0.0", IPVal);
                }
            }
        }



        return "";
    }

}
