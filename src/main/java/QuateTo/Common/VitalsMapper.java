/*
 * Turns a real-time vitals record, whose readings arrive as comma-separated strings, into
 * VitalSign entries grouped under one or two Vital objects. buildVitalList passes each reading and
 * its type to addVitalSigns, which splits the string, picks the fields for that type's layout and
 * appends named, coded signs with units and sources to a shared list. Two static tables, filled
 * once in the static block, give units by type or sign name, and pressure-site labels by numeric
 * code. toVitals sorts the built list into a Vitals array, and formatPulseValue separately renders
 * a pulse number as text.
 */
package QuateTo.Common;

import GARDETEC.Core.ArrayList;
import GARDETEC.Model.DeviceInfo;
import GARDETEC.Model.RTVitals;
import GARDETEC.Model.Vital;
import GARDETEC.Model.VitalSign;
import GARDETEC.Model.Vitals;
import GARDETEC.config.ListenerConfig;
import GARDETEC.config.TrendFileParser;

import java.util.Collections;
import java.util.HashMap;

import tangible.DotNetToJavaStringHelper;

public class VitalsMapper
{
	/**
	 * Keyed either by reading type, such as "SPO2", or by a composed sign name, such as "ST1" or
	 * "CO2Et", depending on the lookup each branch makes. A missing key gives null units.
	 */
	private static HashMap<String, String> UNITS_BY_TYPE = null;
	private static HashMap<String, String> SOURCE_NAMES = null;

	static
	{
		UNITS_BY_TYPE = new HashMap<String, String>();
		UNITS_BY_TYPE.put("HR", "/min");
		UNITS_BY_TYPE.put("PULSE", "/min");
		UNITS_BY_TYPE.put("SPO2", "%");
		UNITS_BY_TYPE.put("RESP", "/min");
		UNITS_BY_TYPE.put("ETCO2", "mm[Hg]");
		UNITS_BY_TYPE.put("CTEMP1", "C");
		UNITS_BY_TYPE.put("CTEMP2", "C");
		UNITS_BY_TYPE.put("IBP", "mm[Hg]");
		UNITS_BY_TYPE.put("PI", "%");
		UNITS_BY_TYPE.put("PVI", "%");

		UNITS_BY_TYPE.put("MEAN", "mm[Hg]");
		UNITS_BY_TYPE.put("SYSTOL", "mm[Hg]");
		UNITS_BY_TYPE.put("DIASTOL", "mm[Hg]");

		UNITS_BY_TYPE.put("ST1", "mm");
		UNITS_BY_TYPE.put("ST2", "mm");
		UNITS_BY_TYPE.put("QT", "ms");

		UNITS_BY_TYPE.put("SPOC", "ml/dl");
		UNITS_BY_TYPE.put("SPHB", "g/dl");
		UNITS_BY_TYPE.put("SPMET", "%");
		UNITS_BY_TYPE.put("SPCO", "%"); 

		//Add new vitals
		UNITS_BY_TYPE.put("AAResp", "bpm");
		UNITS_BY_TYPE.put("AA1Fi", "%");
		UNITS_BY_TYPE.put("AA1Et", "%");
		UNITS_BY_TYPE.put("AA2Fi", "%");
		UNITS_BY_TYPE.put("AA2Et", "%");
		UNITS_BY_TYPE.put("CO2Fi", "mmHg");
		UNITS_BY_TYPE.put("CO2Et", "mmHg");
		UNITS_BY_TYPE.put("N2OFi", "%");
		UNITS_BY_TYPE.put("N2OEt", "%");
		UNITS_BY_TYPE.put("O2Fi", "%");
		UNITS_BY_TYPE.put("O2Et", "%");

		// Maps the numeric site code in IBP field 6 to the label used in sign names, codes and
		// sources; code "0" gives an empty label.
		SOURCE_NAMES = new HashMap<String, String>();
		SOURCE_NAMES.put("0", "");
		SOURCE_NAMES.put("1", "ART");
		SOURCE_NAMES.put("2", "ABP");
		SOURCE_NAMES.put("3", "AO");
		SOURCE_NAMES.put("4", "BAP");
		SOURCE_NAMES.put("5", "FAP");
		SOURCE_NAMES.put("6", "PAP");
		SOURCE_NAMES.put("7", "LAP");
		SOURCE_NAMES.put("8", "RAP");
		SOURCE_NAMES.put("9", "UAP");
		SOURCE_NAMES.put("10", "CVP");
		SOURCE_NAMES.put("11", "UVP");
		SOURCE_NAMES.put("12", "ICP");
		SOURCE_NAMES.put("13", "BDR");
	}

	public String label;

	//Add Vitals to VS object
	private static void addVitalSigns(ArrayList<VitalSign> vss, String value, String type)
	{
		// A null value or type adds nothing. The branches below test disjoint type strings, so at
		// most one runs per call, and a type that none of them names adds nothing.
		if (value != null && type != null)
		{
			// Passed as the second argument to every ListenerConfig.fetchCode call in this method.
			String cs = "LOINC";
			String mt = type;
			int vitalTypeIndex = 1;

			//NIBP
			if (DotNetToJavaStringHelper.stringsEqual(mt, VitalTypes.MEAN) || DotNetToJavaStringHelper.stringsEqual(mt, VitalTypes.SYSTOL) || DotNetToJavaStringHelper.stringsEqual(mt,
					VitalTypes.DIASTOL))
			{
				VitalSign vs = new VitalSign();
				// Splitting with limit -1 keeps trailing empty fields, so indexes stay fixed:
				// "120,0,2" gives value 120, alert 0 and source code 2.
				String[] valueData = value.split("[,]", -1);
				vs.setname(TrendFileParser.measureLabel(type) + "NIBP");
				// The code key is the uppercased measure label plus "NIBP", while the display name
				// keeps the label's own case.
				vs.setcode(ListenerConfig.fetchCode((TrendFileParser.measureLabel(type).toUpperCase()) + "NIBP", cs));
				vs.units = UNITS_BY_TYPE.get(type);
				
				int vitalSourceTypeIndex = 2;
				// Integer.parseInt throws NumberFormatException for an empty or non-numeric field,
				// and a missing field throws an index error. Either exception propagates out
				// through buildVitalList.
				vs.setsrc(TrendFileParser.sourceTypeName(Integer.parseInt(valueData[vitalSourceTypeIndex])));
				
				int vitalValueIndex = 0;
				vs.setval(valueData[vitalValueIndex]);

				int vitalAlartIndex = 1;
				vs.setalert(valueData[vitalAlartIndex]);

				vss.add(vs);
				vs = null;
			}

			//VS
			if (DotNetToJavaStringHelper.stringsEqual(mt, VitalTypes.PULSE) || DotNetToJavaStringHelper.stringsEqual(mt, VitalTypes.SPO2) || DotNetToJavaStringHelper.stringsEqual(mt,
					VitalTypes.ETCO2) || DotNetToJavaStringHelper.stringsEqual(mt, VitalTypes.RESP) || DotNetToJavaStringHelper.stringsEqual(mt, VitalTypes.PVI) || DotNetToJavaStringHelper.stringsEqual(mt,
					VitalTypes.SPOC) || DotNetToJavaStringHelper.stringsEqual(mt, VitalTypes.SPHB) || DotNetToJavaStringHelper.stringsEqual(mt, VitalTypes.SPMET) || DotNetToJavaStringHelper.stringsEqual(mt,
					VitalTypes.SPCO))
			{
				VitalSign vs = new VitalSign();
				String[] valueData = value.split("[,]", -1);
				// A PULSE reading whose source field is "8" is named HR. The code below is fetched
				// by this name, so the name must be set first. Units are still looked up by the
				// type PULSE.
				if (DotNetToJavaStringHelper.stringsEqual(mt, VitalTypes.PULSE) && DotNetToJavaStringHelper.stringsEqual(valueData[2], "8"))
				{
					vs.setname("HR");
				}
				else
				{
					vs.setname(mt);
				}

				vs.setcode(ListenerConfig.fetchCode(vs.getname(), cs));
				vs.units = UNITS_BY_TYPE.get(type);
				vs.setsrc(TrendFileParser.sourceTypeName(Integer.parseInt(valueData[2])));
				vs.setval(valueData[0]);
				vs.setalert(valueData[1]);
				vss.add(vs);
				vs = null;
				valueData = null;
			}

			//PI
			if (DotNetToJavaStringHelper.stringsEqual(mt, VitalTypes.PI))
			{
				VitalSign vs = new VitalSign();
				String[] valueData = value.split("[,]", -1);
				vs.setname(mt);
				vs.setcode(ListenerConfig.fetchCode(mt, cs));
				vs.units = UNITS_BY_TYPE.get(type);
				vs.setsrc(TrendFileParser.sourceTypeName(Integer.parseInt(valueData[2])));

				// PI arrives scaled by 1000: "2500" becomes 2.5 and is stored as "2.5".
				vs.setval((Double.parseDouble(valueData[0]) / 1000) + ""); 
				vs.setalert(valueData[1]);
				vss.add(vs);
				vs = null;
				valueData = null;
			}

			//Temp 1
			if (DotNetToJavaStringHelper.stringsEqual(mt, VitalTypes.CTEMP1))
			{
				VitalSign vs = new VitalSign();
				String[] valueData = value.split("[,]", -1);
				vs.setname("Temperature1");
				// Both temperature channels share the TEMP code and differ only by name.
				vs.setcode(ListenerConfig.fetchCode("TEMP", cs));
				vs.units = UNITS_BY_TYPE.get(type);
				vs.setsrc(TrendFileParser.sourceTypeName(Integer.parseInt(valueData[2])));
				vs.setval(valueData[0]);
				vs.setalert(valueData[1]);
				vss.add(vs);
				vs = null;
				valueData = null;
			}

			//Temp 2
			if (DotNetToJavaStringHelper.stringsEqual(mt, VitalTypes.CTEMP2))
			{
				VitalSign vs = new VitalSign();
				String[] valueData = value.split("[,]", -1);
				vs.setname("Temperature2");
				vs.setcode(ListenerConfig.fetchCode("TEMP", cs));
				vs.units = UNITS_BY_TYPE.get(type);
				vs.setsrc(TrendFileParser.sourceTypeName(Integer.parseInt(valueData[2])));
				vs.setval(valueData[0]);
				// vitalTypeIndex is 1, so this reads the same alert field as the other branches.
				vs.setalert(valueData[vitalTypeIndex]);
				vss.add(vs);
				vs = null;
				valueData = null;
			}

			//IBP
			if (DotNetToJavaStringHelper.stringsEqual(mt, VitalTypes.IBP))
			{
				// IBP fields: 0-1 hold the systolic value and alert, 2-3 diastolic, 4-5 mean, 6
				// the site code and 7 the channel. With site "6" and channel "2", the signs are
				// SysPAP, DiaPAP and MeanPAP, each with source "P2:PAP".
				String[] valueData = value.split("[,]", -1);

				// All three signs are added even when their values are empty, unlike in the STQT
				// and anesthesia branches.
				VitalSign vs1 = new VitalSign();
				vs1.setname("Sys" + SOURCE_NAMES.get(valueData[6]));
				vs1.setcode(ListenerConfig.fetchCode("SYS" + SOURCE_NAMES.get(valueData[6]), cs));
				vs1.units = UNITS_BY_TYPE.get(type);
				vs1.setsrc("P" + valueData[7] + ":" + SOURCE_NAMES.get(valueData[6]));
				vs1.setval(valueData[0]);
				vs1.setalert(valueData[1]);	
				vss.add(vs1);
				vs1 = null;

				VitalSign vs2 = new VitalSign();
				vs2.setname("Dia" + SOURCE_NAMES.get(valueData[6]));
				vs2.setcode(ListenerConfig.fetchCode("DIA" + SOURCE_NAMES.get(valueData[6]), cs));
				vs2.units = UNITS_BY_TYPE.get(type);
				vs2.setsrc("P" + valueData[7] + ":" + SOURCE_NAMES.get(valueData[6]));
				vs2.setval(valueData[2]);
				vs2.setalert(valueData[3]);
				vss.add(vs2);
				vs2 = null;

				VitalSign vs3 = new VitalSign();
				vs3.setname("Mean" + SOURCE_NAMES.get(valueData[6]));
				vs3.setcode(ListenerConfig.fetchCode("MEAN" + SOURCE_NAMES.get(valueData[6]), cs));
				vs3.units = UNITS_BY_TYPE.get(type);
				vs3.setsrc("P" + valueData[7] + ":" + SOURCE_NAMES.get(valueData[6]));
				vs3.setval(valueData[4]);
				vs3.setalert(valueData[5]);
				vss.add(vs3);
				vs3 = null;
				valueData = null;
			}

			//STQT
			if (DotNetToJavaStringHelper.stringsEqual(mt, VitalTypes.STQT))
			{
				// STQT fields: 0-1 hold ST lead 1's value and alert, 2-3 QT, 4 lead 1's code, 5-6
				// ST lead 2, 7 lead 2's code and 8 the source code. Each sign is added only when
				// its value is non-empty.
				String[] valueData = value.split("[,]", -1);
				if (VitalSign.IsEmptyValue(valueData[0]) == false) /*ST Lead 1*/
				{
					VitalSign vs1 = new VitalSign();
					vs1.setname("ST1");
					vs1.setcode(ListenerConfig.fetchCode("STELEV", cs));
					// Units come from the sign name here ("ST1" gives "mm", "QT" gives "ms"), not
					// from the type.
					vs1.units = UNITS_BY_TYPE.get(vs1.getname());
					vs1.setsrc(TrendFileParser.sourceTypeName(Integer.parseInt(valueData[8])) + TrendFileParser.leadName(Integer.parseInt(valueData[4])));

					vs1.setval(valueData[0]);
					vs1.setalert(valueData[1]);
					vss.add(vs1);
					vs1 = null;
				}

				if (VitalSign.IsEmptyValue(valueData[5]) == false) /*ST Lead 2*/
				{
					VitalSign vs3 = new VitalSign();
					vs3.setname("ST2");
					// Both ST leads share the STELEV code and are told apart by name and by the
					// lead in the source.
					vs3.setcode(ListenerConfig.fetchCode("STELEV", cs));
					vs3.units = UNITS_BY_TYPE.get(vs3.getname());
					vs3.setsrc(TrendFileParser.sourceTypeName(Integer.parseInt(valueData[8])) + TrendFileParser.leadName(Integer.parseInt(valueData[7])));
					vs3.setval(valueData[5]);
					vs3.setalert(valueData[6]);
					vss.add(vs3);
					vs3 = null;
				}

				if (VitalSign.IsEmptyValue(valueData[2]) == false) /*QT*/
				{
					VitalSign vs2 = new VitalSign();
					vs2.setname("QT");
					vs2.setcode(ListenerConfig.fetchCode("STQT", cs));
					vs2.units = UNITS_BY_TYPE.get(vs2.getname());
					vs2.setsrc(TrendFileParser.sourceTypeName(Integer.parseInt(valueData[8])));
					vs2.setval(valueData[2]);
					vs2.setalert(valueData[3]);
					vss.add(vs2);
					vs2 = null;
				}
				valueData = null;
			}

			//Anesthesia Vitals (AA_RESP, MAC)
			if (DotNetToJavaStringHelper.stringsEqual(mt, VitalTypes.AA_RESP) || DotNetToJavaStringHelper.stringsEqual(mt, VitalTypes.AA_MAC))
			{
				// Added only when field 0 holds a value. The source is always sourceTypeName(11);
				// MAC gets empty units and AAResp gets "bpm".
				String[] valueData = value.split("[,]", -1);
				if (!VitalSign.IsEmptyValue(valueData[0])) {
					VitalSign vs = new VitalSign();
					
					vs.setname(mt);
					vs.setcode(ListenerConfig.fetchCode(mt, cs));
					//No Units for MAC
					if (mt.equals(VitalTypes.AA_MAC)){  vs.units = "";} else { vs.units = UNITS_BY_TYPE.get("AAResp"); }
					vs.setsrc(TrendFileParser.sourceTypeName(11));
					vs.setval(valueData[0]);
					vs.setalert(valueData[1]);
					vss.add(vs);
					vs = null;
				}
				valueData = null;
			}
			
			//Anesthesia AAGas (AA1, AA2, CO2, N2O, O2) - AGENT, ATMPRESSURE
			if (DotNetToJavaStringHelper.stringsEqual(mt, VitalTypes.AA1) || DotNetToJavaStringHelper.stringsEqual(mt, VitalTypes.AA2) || DotNetToJavaStringHelper.stringsEqual(mt, VitalTypes.CO2) || DotNetToJavaStringHelper.stringsEqual(mt, VitalTypes.N2O) || DotNetToJavaStringHelper.stringsEqual(mt, VitalTypes.O2))
			{
				// Gas fields: 0-1 hold the Fi value and alert, 2-3 the Et value and alert, and 4
				// the agent for AA1 and AA2 or the atmospheric pressure for CO2.
				String[] valueData = value.split("[,]", -1);String[] strType = new String[] { "Fi","Et" };
				short count = 0; //Index offset per item
				
				for (int i = 0; i < strType.length; i++){
					
					// This test reads field 0 on both passes, so an empty Fi value drops the Et
					// sign as well.
					if (!VitalSign.IsEmptyValue(valueData[0])) {
						VitalSign vs = new VitalSign();
						
						vs.setname(mt + strType[i]);
						// Fi and Et share the gas type's code. Units come from the composed name,
						// so "CO2Et" gives "mmHg".
						vs.setcode(ListenerConfig.fetchCode(mt, cs));
						vs.units = UNITS_BY_TYPE.get(vs.getname());
						vs.setsrc(TrendFileParser.sourceTypeName(11));
		
						//Inc count (index offset)
						int vitalValueIndex = 0; int vitalAlartIndex = 1;
						// count equals i on each pass, so the indexes are 0 and 1 for Fi, then 2
						// and 3 for Et.
						vs.setval(valueData[vitalValueIndex + i + count]);
						vs.setalert(valueData[vitalAlartIndex + i + count]);
						
						//Set Additional Flags (AGENT || ATMPRESSURE)
						if (DotNetToJavaStringHelper.stringsEqual(mt, VitalTypes.AA1) || DotNetToJavaStringHelper.stringsEqual(mt, VitalTypes.AA2)) {
							vs.setagent(valueData[4]);
						}
						else if (DotNetToJavaStringHelper.stringsEqual(mt, VitalTypes.CO2)) {
							vs.setatmpressure(valueData[4]);	
						}
						
						vss.add(vs);
						vs = null;
					}
					// Incremented even when the sign is skipped, which keeps the Et offset at 2.
					count += 1;
				}

				strType = null;
				valueData = null;
			}
		}
	}

	public static Vitals toVitals(RTVitals oRTVitals, DeviceInfo connectionStart)
	{
		ArrayList<Vital> vitalList = buildVitalList(oRTVitals, connectionStart);

		// Stays null when no signs were produced, so callers get null rather than an empty Vitals.
		Vitals objVitals = null;

		if (vitalList.size() > 0)
		{
			// Orders the list by Vital's own comparison, and the array is then filled in that
			// order.
			Collections.sort(vitalList);
			objVitals = new Vitals();
			objVitals.vitals = new Vital[vitalList.size()];

			int index = 0;
			for (Vital vitalItem : vitalList)
			{
				objVitals.vitals[index] = vitalItem;
				index++;
			}
		}

		vitalList = null;
		return objVitals;
	}

	public static ArrayList<Vital> buildVitalList(RTVitals oRTVitals, DeviceInfo connectionStart)
	{
		ArrayList<Vital> vitalList = new ArrayList<Vital>();
		ArrayList<VitalSign> vss = new ArrayList<VitalSign>();

		// The first Vital carries every non-NIBP sign; its tempusNumber is taken from the
		// connection's statusCode.
		Vital vital = new Vital();
		vital.type = "Real Time";
		vital.captureTime = oRTVitals.captureTime;
		vital.tempusNumber = connectionStart.statusCode;
		vital.incidentGUID = oRTVitals.incidentGUID;

		addVitalSigns(vss, oRTVitals.PULSE, VitalTypes.PULSE);
		addVitalSigns(vss, oRTVitals.SPO2, VitalTypes.SPO2);
		addVitalSigns(vss, oRTVitals.RESP, VitalTypes.RESP);

		addVitalSigns(vss, oRTVitals.ETCO2, VitalTypes.ETCO2);
		addVitalSigns(vss, oRTVitals.CTEMP1, VitalTypes.CTEMP1);
		addVitalSigns(vss, oRTVitals.CTEMP2, VitalTypes.CTEMP2);

		// Each of the four IBP channels can add three signs.
		addVitalSigns(vss, oRTVitals.IBP1, VitalTypes.IBP);
		addVitalSigns(vss, oRTVitals.IBP2, VitalTypes.IBP);
		addVitalSigns(vss, oRTVitals.IBP3, VitalTypes.IBP);
		addVitalSigns(vss, oRTVitals.IBP4, VitalTypes.IBP);

		addVitalSigns(vss, oRTVitals.PI, VitalTypes.PI);
		addVitalSigns(vss, oRTVitals.PVI, VitalTypes.PVI);
		addVitalSigns(vss, oRTVitals.SPOC, VitalTypes.SPOC);
		addVitalSigns(vss, oRTVitals.SPHB, VitalTypes.SPHB);
		addVitalSigns(vss, oRTVitals.SPCO, VitalTypes.SPCO);
		addVitalSigns(vss, oRTVitals.SPMET, VitalTypes.SPMET);
		addVitalSigns(vss, oRTVitals.STQT, VitalTypes.STQT);

		addVitalSigns(vss, oRTVitals.AAResp, VitalTypes.AA_RESP);
		addVitalSigns(vss, oRTVitals.AAMAC, VitalTypes.AA_MAC);
		addVitalSigns(vss, oRTVitals.AA1, VitalTypes.AA1);
		addVitalSigns(vss, oRTVitals.AA2, VitalTypes.AA2);
		addVitalSigns(vss, oRTVitals.CO2, VitalTypes.CO2);
		addVitalSigns(vss, oRTVitals.N2O, VitalTypes.N2O);
		addVitalSigns(vss, oRTVitals.O2, VitalTypes.O2);
		

		// If NIBP has its own timestamp, put it in a separate vital - else it is included in VS
		if (!(oRTVitals.captureTime.equals(oRTVitals.NIBPTime)))
		{
			//Append VS Cache
			if (vss.size() > 0)
			{
				// When NIBP has its own time, the signs gathered so far close the first Vital and
				// a new one is started. With no such signs, the same Vital is just retimed below.
				vital.signs = ListConverter.toVitalSignArray(vss);
				vitalList.add(vital);
				// A fresh list keeps the NIBP signs out of the first Vital's array.
				vss = new ArrayList<VitalSign>();
				//Start a new instance for the NIBP signs
				vital = new Vital();
				vital.type = "Real Time";
			}

			//Set vital params for NIBP
			vital.captureTime = oRTVitals.NIBPTime;
			vital.tempusNumber = connectionStart.statusCode;
			vital.incidentGUID = oRTVitals.incidentGUID;
		}

		// NIBP signs are added last, after the timestamp split, in systolic, diastolic, mean
		// order.
		addVitalSigns(vss, oRTVitals.SYSTOL, VitalTypes.SYSTOL);
		addVitalSigns(vss, oRTVitals.DIASTOL, VitalTypes.DIASTOL);
		addVitalSigns(vss, oRTVitals.MEAN, VitalTypes.MEAN);

		// The result holds zero, one or two Vitals; it holds two only when the times differ and
		// both groups have signs.
		if (vss.size() > 0)
		{
			vital.signs = ListConverter.toVitalSignArray(vss);
			vitalList.add(vital);
		}

		vital = null;
		vss = null;

		return vitalList;
	}

	/**
	 * Returns empty unless src, trimmed and uppercased, equals "PULSE", the value is non-zero, and
	 * Math.round(IPVal * 1000) is not -9999. That last test rejects an IPVal of -9.999.
	 */
	public static String formatPulseValue(double IPVal, String src)
	{
		//Values below 1 get two decimal places, others one
		//ignore if it is the -9999 or 0
		if (((int) Math.round(IPVal * 1000) != -9999) && DotNetToJavaStringHelper.stringsEqual(src.toUpperCase().trim(), VitalTypes.PULSE))
		{
			// NaN passes this test but fails both comparisons below, so it falls through to the
			// empty result.
			if (IPVal != 0)
			{
				// Values under 1, including negatives such as -3, use the two-decimal pattern;
				// values of 1 and above use the one-decimal pattern.
				if (IPVal < 1)
				{
					return ValueFormatter.formatDouble("#0.00", IPVal);
				}
				else if (IPVal >= 1)
				{
					return ValueFormatter.formatDouble("#0.0", IPVal);
				}
			}
		}

		return "";
	}
}
