/*
 * Converts the program's RDTMessage subclasses into Gson JSON trees, and parses three JSON message
 * shapes back into model objects. serialize picks one branch by the message's runtime class. Each
 * branch writes scalar fields through addIfIncluded, so keys in excludedProperties are left out,
 * while nested arrays are built directly and are always written. Arrays use a wrapper object that
 * holds a "$type" name and a "$values" array, and the static process methods read that same
 * wrapper. The process methods keep no state, create a new Gson on each call, and wrap any parse
 * or shape failure in UncheckedException.
 */
package GARDETEC.Core;

import GARDETEC.Model.ConnectionAck;
import GARDETEC.Model.DataBlock;
import GARDETEC.Model.MeasurementRecord;
import GARDETEC.Model.NamedEvent;
import GARDETEC.Model.PatientData;
import GARDETEC.Model.RDTMessage;
import GARDETEC.Model.RTVitals;
import GARDETEC.Model.RTWaveform;
import GARDETEC.Model.RdtTextMessage;
import GARDETEC.Model.StringPair;
import GARDETEC.Model.TimedCounts;
import GARDETEC.Model.Vital;
import GARDETEC.Model.VitalRangeData;
import GARDETEC.Model.VitalSign;
import GARDETEC.Model.Vitals;
import GARDETEC.Model.WSpec;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The only state is the exclusion list set by the constructor, so an instance applies the same
 * exclusions on every call.
 */
public class GUIDSerializer implements JsonSerializer<RDTMessage> {
	
	/**
	 * Exact JSON key names to omit, matched with List.contains; null means every key passes. It
	 * affects only keys written through addIfIncluded, not the nested allergies, vitals or signs
	 * structures or their inner properties.
	 */
	private List<String> excludedProperties;

	/**
	 * With no list, addIfIncluded writes every key it is given.
	 */
	public GUIDSerializer() {
		excludedProperties = null;
	}
	
	/**
	 * The list is stored by reference, so any later change to it changes which keys later calls
	 * omit.
	 */
	public GUIDSerializer(List<String> propertiesToExclude) {
		excludedProperties = propertiesToExclude;
	}	
	
	@Override
	public JsonElement serialize(RDTMessage rdtMessage, Type arg1, JsonSerializationContext context) {
		JsonObject jsonObject = new JsonObject();
		if (rdtMessage instanceof ConnectionAck) {
			ConnectionAck msg = (ConnectionAck)rdtMessage;
			// The literal "$type" value names the message kind for the reader. It also goes
			// through addIfIncluded, so excluding "$type" drops it.
			addIfIncluded("$type",  jsonObject, "ConnectionAck");
			addIfIncluded("apipcr",  jsonObject, msg.apipcr);
			addIfIncluded("connectionGUID",  jsonObject, msg.connectionGUID);
			addIfIncluded("connectionTime",  jsonObject, msg.connectionTime);
			addIfIncluded("encryption",  jsonObject, msg.encryption);
			addIfIncluded("errorCode",  jsonObject, msg.errorCode);
			addIfIncluded("requestedData",  jsonObject, msg.requestedData);
			addIfIncluded("secret",  jsonObject, msg.secret);
			addIfIncluded("streamingSubscribed",  jsonObject, msg.streamingSubscribed);
			msg = null;
			
		} else if (rdtMessage instanceof TimedCounts) {
			// TimedCounts is written with no "$type" key, and its fields are renamed: sampleCount
			// becomes FileDataStartSeqNo, errorCount becomes FileDataMessageCount and totalCount
			// becomes FileDataEndReqSeqNo.
			TimedCounts msg = (TimedCounts)rdtMessage; 
			// toString runs before addIfIncluded sees the value, so a null timestamp throws
			// NullPointerException even when dataExportTime is excluded.
			addIfIncluded("dataExportTime",  jsonObject, msg.timestamp.toString()); 
			addIfIncluded("crc",  jsonObject, msg.crc);
			addIfIncluded("FileDataStartSeqNo",  jsonObject, msg.sampleCount);
			addIfIncluded("FileDataMessageCount",  jsonObject, msg.errorCount);
			addIfIncluded("FileDataEndReqSeqNo",  jsonObject, msg.totalCount);
			msg = null;
		
		} else if (rdtMessage instanceof PatientData) {
			PatientData msg = (PatientData)rdtMessage;
			addIfIncluded("$type",  jsonObject, "PatientData"); 
			addIfIncluded("id",  jsonObject, msg.id);
			addIfIncluded("firstname",  jsonObject,msg.firstname);
			addIfIncluded("lastname",  jsonObject, msg.lastname);
			addIfIncluded("age",  jsonObject, msg.age);
			addIfIncluded("sex",  jsonObject, msg.sex);
			addIfIncluded("weight",  jsonObject, msg.weight);
			addIfIncluded("weightUnits",  jsonObject, msg.weightUnits);
			addIfIncluded("height",  jsonObject, msg.height);
			addIfIncluded("heightUnits",  jsonObject, msg.heightUnits);	
			addIfIncluded("reporttype",  jsonObject, msg.reporttype);
			// The four TC3 fields are written only when reporttype equals "TC3" exactly, which is
			// case sensitive. For any other report type these keys are absent rather than null.
			if (msg.reporttype != null && msg.reporttype.equals("TC3")) {
				if (msg.service != null) 
					addIfIncluded("service", jsonObject, msg.service);
				if (msg.unit != null) 
					addIfIncluded("unit", jsonObject, msg.unit);
				if (msg.evac != null) 
					addIfIncluded("evac", jsonObject, msg.evac);
				if (msg.battleRoster != null) 
					addIfIncluded("battleRoster", jsonObject, msg.battleRoster);
			}
			addIfIncluded("organisationName",  jsonObject, msg.organisationName);
			addIfIncluded("tempusNumber",  jsonObject, msg.tempusNumber);
			addIfIncluded("tempusName",  jsonObject, msg.tempusName);
			// Allergies bypass addIfIncluded. The wrapper is always added, holding an empty
			// $values array when the list is empty, and a null allergies collection throws
			// NullPointerException in the loop. Each StringPair becomes an object with $type
			// "Allergy", name from first and code from second.
			JsonArray jsonAllergyValArray = new JsonArray();
			for (StringPair vAllergy : msg.allergies) {
				JsonObject allergyJson = new JsonObject();
				allergyJson.addProperty("$type", "Allergy");
				allergyJson.addProperty("name", vAllergy.first);
				allergyJson.addProperty("code", vAllergy.second);
				jsonAllergyValArray.add(allergyJson);
				allergyJson = null;
			}
			JsonObject jsonAllergyArray = new JsonObject();
			jsonAllergyArray.addProperty("$type", "Allergy[]");					
			jsonAllergyArray.add("$values",jsonAllergyValArray);
			jsonObject.add("allergies",jsonAllergyArray);
			addIfIncluded("incidentGUID",  jsonObject, msg.incidentGUID);
			addIfIncluded("captureTime",  jsonObject, msg.captureTime);
			addIfIncluded("crc",  jsonObject, msg.crc);
			addIfIncluded("EventCRCValid",  jsonObject, msg.EventCRCValid);
			jsonAllergyArray = null;
			jsonAllergyValArray = null;
			msg = null;
			
		} else if (rdtMessage instanceof DataBlock) {
			// Like TimedCounts and RTVitals, DataBlock carries no "$type". sequenceNumber and
			// blockCount are renamed to DataBlockSeqNum and DataBlockCount.
			DataBlock msg = (DataBlock)rdtMessage;
			addIfIncluded("type",  jsonObject, msg.type);
			addIfIncluded("format",  jsonObject, msg.format);
			addIfIncluded("compress",  jsonObject, msg.compress);
			addIfIncluded("DataBlockSeqNum",  jsonObject, msg.sequenceNumber);
			addIfIncluded("DataBlockCount",  jsonObject, msg.blockCount);
			addIfIncluded("data",  jsonObject, msg.data);				
			msg = null;
			
		} else if (rdtMessage instanceof RdtTextMessage) {
			RdtTextMessage msg = (RdtTextMessage)rdtMessage;
			// RdtTextMessage is written as a PatientDataEnd record: label goes under incidentGUID,
			// text under dataExportTime and extra under errorCode. label.toString() throws on a
			// null label, whatever is excluded.
			addIfIncluded("$type",  jsonObject, "PatientDataEnd"); 
			addIfIncluded("incidentGUID",  jsonObject, msg.label.toString());
			addIfIncluded("dataExportTime",  jsonObject, msg.text);
			addIfIncluded("errorCode",  jsonObject, msg.extra);				
			msg = null;
			
		} else if (rdtMessage instanceof NamedEvent) {
			NamedEvent msg = (NamedEvent)rdtMessage;
			// NamedEvent is written as a Disconnect record, with name under connectionGUID and the
			// Date.Parse result for timestamp under connectionTime. addIfIncluded keeps that
			// result only if it is a Number, String or Boolean.
			addIfIncluded("$type",  jsonObject, "Disconnect"); 
			addIfIncluded("connectionGUID",  jsonObject, msg.name.toString());
			addIfIncluded("connectionTime",  jsonObject, Date.Parse(msg.timestamp));		
			addIfIncluded("crc",  jsonObject, msg.crc);				
			msg = null;
			
		} else if (rdtMessage instanceof Vitals) {
			Vitals msg = (Vitals)rdtMessage;
			addIfIncluded("$type",  jsonObject, "Vitals");
			// Each Vital becomes an object whose signs sit in a VitalSign[] wrapper, and all of
			// them sit in a Vital[] wrapper under "vitals". This is the shape processVitalsData
			// reads, and that method requires the agent and atmpressure keys this branch writes
			// for each sign.
			JsonArray jsonVitalValArray = new JsonArray();
			for (Vital vitalMsg : msg.vitals) {
				// These properties use addProperty directly, so exclusions do not apply. A null
				// String value is written as JSON null instead of being skipped, and
				// processVitalsData then throws when it calls getAsString on that key.
				JsonObject jsonVitalObject = new JsonObject();					
				jsonVitalObject.addProperty("$type", "Vital");
				jsonVitalObject.addProperty("type", vitalMsg.type);
				jsonVitalObject.addProperty("tempusNumber", vitalMsg.tempusNumber);
				// A null incidentGUID becomes an empty string and any other value is upper-cased;
				// for example "ab12-cd" is written as "AB12-CD".
				jsonVitalObject.addProperty("incidentGUID", (vitalMsg.incidentGUID != null)?vitalMsg.incidentGUID.toUpperCase():"");
				jsonVitalObject.addProperty("captureTime", vitalMsg.captureTime);
				JsonArray jsonSignValArray = new JsonArray();
				
				for (VitalSign vSign : vitalMsg.signs) {
					JsonObject signJson = new JsonObject();
					signJson.addProperty("$type", "VitalSign");
					signJson.addProperty("code", vSign.getcode());
					signJson.addProperty("name", vSign.getname());
					signJson.addProperty("val", vSign.getval());
					signJson.addProperty("alert", vSign.getalert());
					signJson.addProperty("units", vSign.units);
					signJson.addProperty("src", vSign.getsrc());
					signJson.addProperty("agent", vSign.getagent());
					signJson.addProperty("atmpressure", vSign.getatmpressure());
					jsonSignValArray.add(signJson);
					signJson = null;
					vSign = null;
				}				
				
				JsonObject jsonSignArray = new JsonObject();
				jsonSignArray.addProperty("$type", "VitalSign[]");					
				jsonSignArray.add("$values",jsonSignValArray);
				jsonVitalObject.add("signs",jsonSignArray);
				jsonVitalValArray.add(jsonVitalObject);
				jsonSignArray = null;
				jsonVitalObject = null;
				vitalMsg = null;
			}
			JsonObject jsonVitalArray = new JsonObject();				
			jsonVitalArray.addProperty("$type", "Vital[]");					
			jsonVitalArray.add("$values",jsonVitalValArray);				
			jsonObject.add("vitals",jsonVitalArray);
			jsonVitalArray = null;
			jsonVitalValArray = null;
			msg = null;
			
		} else if (rdtMessage instanceof Vital) {
			Vital msg = (Vital)rdtMessage;
			addIfIncluded("$type",  jsonObject, "Vital");
			// A single Vital uses the same sign wrapper, but unlike the Vitals branch its signs
			// leave out agent and atmpressure. The signs key is inserted before type and the other
			// scalar keys, and Gson keeps insertion order when it writes the text.
			JsonArray jsonSignValArray = new JsonArray();
			
			for (VitalSign vSign : msg.signs) {
				JsonObject signJson = new JsonObject();
				signJson.addProperty("$type", "VitalSign");
				signJson.addProperty("code", vSign.getcode());
				signJson.addProperty("name", vSign.getname());
				signJson.addProperty("val", vSign.getval());
				signJson.addProperty("alert", vSign.getalert());
				signJson.addProperty("units", vSign.units);
				signJson.addProperty("src", vSign.getsrc());
				jsonSignValArray.add(signJson);
				vSign = null;
				signJson = null;
			}				
			
			JsonObject jsonSignArray = new JsonObject();
			jsonSignArray.addProperty("$type", "VitalSign[]");					
			jsonSignArray.add("$values",jsonSignValArray);
			jsonObject.add("signs",jsonSignArray);	

			addIfIncluded("type",  jsonObject, msg.type);
			addIfIncluded("tempusNumber",  jsonObject, msg.tempusNumber);
			// This applies the same null-to-empty and upper-casing rule as the Vitals branch, but
			// through addIfIncluded, so the key can be excluded.
			addIfIncluded("incidentGUID",  jsonObject, (msg.incidentGUID != null)?msg.incidentGUID.toUpperCase():"");
			addIfIncluded("captureTime",  jsonObject, msg.captureTime);
			addIfIncluded("crc",  jsonObject, msg.crc);
			jsonSignValArray = null;				
			jsonSignArray = null;						
			msg = null;
			
		} else if (rdtMessage instanceof RTVitals) {
			// Real-time vitals are written flat with no "$type". Each key matches its field name,
			// and addIfIncluded drops null or non-scalar fields.
			RTVitals msg = (RTVitals)rdtMessage;
			addIfIncluded("CTEMP1",  jsonObject, msg.CTEMP1);
			addIfIncluded("CTEMP2",  jsonObject, msg.CTEMP2);
			addIfIncluded("DIASTOL",  jsonObject, msg.DIASTOL);		
			addIfIncluded("ETCO2",  jsonObject, msg.ETCO2);
			addIfIncluded("IBP1",  jsonObject, msg.IBP1);
			addIfIncluded("IBP2",  jsonObject, msg.IBP2);
			addIfIncluded("IBP3",  jsonObject, msg.IBP3);
			addIfIncluded("IBP4",  jsonObject, msg.IBP4);	
			addIfIncluded("MEAN",  jsonObject, msg.MEAN);
			addIfIncluded("NIBPTime",  jsonObject, msg.NIBPTime);
			addIfIncluded("PI",  jsonObject, msg.PI);
			addIfIncluded("PULSE",  jsonObject, msg.PULSE);		
			addIfIncluded("PVI",  jsonObject, msg.PVI);
			addIfIncluded("RESP",  jsonObject, msg.RESP);
			addIfIncluded("SPCO",  jsonObject, msg.SPCO);
			addIfIncluded("SPHB",  jsonObject, msg.SPHB);	
			addIfIncluded("SPMET",  jsonObject, msg.SPMET);
			addIfIncluded("SPO2",  jsonObject, msg.SPO2);
			addIfIncluded("SPOC",  jsonObject, msg.SPOC);
			addIfIncluded("STQT",  jsonObject, msg.STQT);				
			addIfIncluded("SYSTOL",  jsonObject, msg.SYSTOL);
			addIfIncluded("captureTime",  jsonObject, msg.captureTime);			
			msg = null;
			
		}
		// The object is returned even when no branch matched, so a null message or an unlisted
		// subclass gives an empty JSON object rather than null.
		return jsonObject;
	}
	
	/**
	 * Writes value only if fieldName is not excluded and value is a Number, String or Boolean. A
	 * null, or any other type such as an array or model object, is skipped without error: ("age",
	 * obj, 42) adds "age":42, while ("age", obj, null) adds nothing.
	 */
	void addIfIncluded(String fieldName, JsonObject jsonObject, Object value) {
		// Both arms apply the same type tests. The outer check only decides whether the exclusion
		// lookup is needed.
		if (excludedProperties != null) {
			if (!excludedProperties.contains(fieldName)) {
				if (value instanceof Number) {jsonObject.addProperty(fieldName, (Number)value); }
				if (value instanceof String) {jsonObject.addProperty(fieldName, (String)value); }
				if (value instanceof Boolean) {jsonObject.addProperty(fieldName, (Boolean)value); }
				if (value instanceof Float) {jsonObject.addProperty(fieldName, (Float)value); }
				if (value instanceof Double) {jsonObject.addProperty(fieldName, (Double)value); }				
			}
		}
		else {
			if (value instanceof Number) {jsonObject.addProperty(fieldName, (Number)value); }
			if (value instanceof String) {jsonObject.addProperty(fieldName, (String)value); }
			if (value instanceof Boolean) {jsonObject.addProperty(fieldName, (Boolean)value); }
			if (value instanceof Float) {jsonObject.addProperty(fieldName, (Float)value); }
			if (value instanceof Double) {jsonObject.addProperty(fieldName, (Double)value); }			
		}
		
	}
	
	/**
	 * Parses the "Vitals" shape that serialize writes. Every key read with get() is required, and
	 * a missing key or wrong JSON type throws, wrapped in UncheckedException. The top-level
	 * "$type" must be present and "crc" is optional; neither is copied to the result.
	 */
	public static RDTMessage processVitalsData(String jSONString) {
		try {
			Gson gson = new Gson();
			// fromJson builds a generic tree, so the structure is checked key by key below rather
			// than by mapping to a class.
			JsonElement element = gson.fromJson (jSONString, JsonElement.class);
			JsonObject jSONObject = element.getAsJsonObject();
			String type = jSONObject.get("$type").getAsString();
			String crc = jSONObject.has("crc") ? jSONObject.get("crc").getAsString() : null;
			JsonObject jSONVitals = jSONObject.get("vitals").getAsJsonObject();
			// Reading $type here and at each nested level only requires that the key exist. Its
			// value is never compared with an expected name.
			type = jSONVitals.get("$type").getAsString();
			JsonArray vitalsArray = jSONVitals.get("$values").getAsJsonArray();
			Vitals vitalsObj = new Vitals();
			// Arrays are sized from the JSON arrays, so an empty $values gives a zero-length
			// vitals array, not null.
			Vital vitals[] = new Vital[vitalsArray.size()];
			String captureTime = "";
			String incidentGUID = "";
			for (int v=0;v<vitalsArray.size(); v++) {
				JsonObject jSONVital = vitalsArray.get(v).getAsJsonObject();
				Vital vital = new Vital();
				// The first read only requires $type. The second overwrites type with the entry's
				// own "type" key, and that value is what vital.type stores below.
				type = jSONVital.get("$type").getAsString();
				type = jSONVital.get("type").getAsString();
				// getAsInt accepts a JSON number or a numeric string, so 7 and "7" both give 7;
				// any other text throws.
				int tempusNumber = jSONVital.get("tempusNumber").getAsInt();
				captureTime = jSONVital.get("captureTime").getAsString();
				incidentGUID = jSONVital.get("incidentGUID").getAsString();
				vital.tempusNumber = tempusNumber;
				vital.type = type;
				vital.captureTime = captureTime;
				vital.incidentGUID = incidentGUID;
				JsonObject jSONVitalSign = jSONVital.get("signs").getAsJsonObject();
				type = jSONVitalSign.get("$type").getAsString();
				JsonArray vitalSigns = jSONVitalSign.get("$values").getAsJsonArray();
				VitalSign signs[] = new VitalSign[vitalSigns.size()];
				for (int m=0;m<vitalSigns.size(); m++) {				
					JsonObject vitalSign = vitalSigns.get(m).getAsJsonObject();
					VitalSign vSign = new VitalSign();
					type = vitalSign.get("$type").getAsString();
					String code = vitalSign.get("code").getAsString();
					String name = vitalSign.get("name").getAsString();
					// getAsString turns numeric and boolean primitives into text, so a val written
					// as 98.6 reads back as "98.6".
					String val = vitalSign.get("val").getAsString();
					String alert= vitalSign.get("alert").getAsString();
					String units = vitalSign.get("units").getAsString();
					String src = vitalSign.get("src").getAsString();
					String agent = vitalSign.get("agent").getAsString();
					String atmpressure = vitalSign.get("atmpressure").getAsString();
					vSign.setval(val);
					vSign.setalert(alert);
					vSign.setcode(code);
					vSign.setname(name);
					vSign.setsrc(src);
					vSign.units = units;
					vSign.setagent(agent);
					vSign.setatmpressure(atmpressure);
					boolean alarm = false;
					// The alarm is set only for the alert text "1", ignoring case. A JSON number 1
					// reads as "1" and sets it, while 1.0 reads as "1.0" and leaves it false.
					if (alert.equalsIgnoreCase("1")) {alarm = true;}
					vSign.SetAlarm(alarm);
					signs[m] = vSign;
					vitalSign = null;
					vSign = null;
					type = null;
					code = null;
					name = null;
					val = null;
					alert = null;
					units = null;
					src = null;
				}
				vital.signs = signs;
				vitals[v] = vital;
				jSONVital = null;
				vital = null;
				type = null;
				captureTime = null;
				incidentGUID = null;
				jSONVitalSign = null;
				vitalSigns = null;
				signs = null;
			}
			vitalsObj.vitals = vitals;
			element = null;
			jSONObject = null;
			type = null;
			crc = null;
			captureTime = null;
			incidentGUID = null;
			jSONVitals = null;
			vitalsArray = null;
			vitals = null;
			return vitalsObj;
		} catch (Exception ex) {
			throw new UncheckedException(ex);
		}		
	}
	
	/**
	 * Parses a flat waveform message into RTWaveform. The keys compress, values, incidentGUID,
	 * resyncTime, resyncCount, topstatus, crc, Demo and specs are required, and resyncCount and
	 * Demo are read as ints. A missing key or wrong type throws and is wrapped in
	 * UncheckedException.
	 */
	public static RDTMessage processRTWaveform(String jSONString) {
		try {
			Gson gson = new Gson();
			JsonElement element = gson.fromJson (jSONString, JsonElement.class);
			JsonObject jSONObject = element.getAsJsonObject();
			RTWaveform rtwaveform = new RTWaveform();
			rtwaveform.compress = jSONObject.get("compress").getAsString();
			rtwaveform.values = jSONObject.get("values").getAsString();
			rtwaveform.incidentGUID= jSONObject.get("incidentGUID").getAsString();
			rtwaveform.resyncTime = jSONObject.get("resyncTime").getAsString();
			rtwaveform.resyncCount= jSONObject.get("resyncCount").getAsInt();
			rtwaveform.topstatus= jSONObject.get("topstatus").getAsString();
			rtwaveform.crc = jSONObject.get("crc").getAsString();
			rtwaveform.Demo = jSONObject.get("Demo").getAsInt();
			JsonObject jSONSpecs = jSONObject.get("specs").getAsJsonObject();
			String type = jSONSpecs.get("$type").getAsString();
			JsonArray specsArray = jSONSpecs.get("$values").getAsJsonArray();
			WSpec wSpecs[] = new WSpec[specsArray.size()];
			for (int s=0;s<specsArray.size(); s++) {
				JsonObject jSpecs = specsArray.get(s).getAsJsonObject();
				WSpec wSpec = new WSpec();
				String infoLeft="";
				String infoRight="";
				String status= "";
				type = jSpecs.get("$type").getAsString();
				// For each spec, $type, type and samples are required, and type and samples must
				// be integer-valued. The spec's $type is read only to require it.
				int typeVal= jSpecs.get("type").getAsInt();
				int samples = jSpecs.get("samples").getAsInt();	
				// infoLeft, infoRight and status default to empty strings when absent. For
				// example, an entry holding only $type, type 2 and samples 250 gives a WSpec with
				// type 2, 250 samples and three empty strings.
				if (jSpecs.has("infoLeft")) {infoLeft = jSpecs.get("infoLeft").getAsString();}
				if (jSpecs.has("infoRight")) {infoRight = jSpecs.get("infoRight").getAsString();}
				if (jSpecs.has("status")) {status = jSpecs.get("status").getAsString();}				
				wSpec.type = typeVal;
				wSpec.samples = samples;				
				wSpec.infoLeft = infoLeft;
				wSpec.infoRight = infoRight;
				wSpec.status = status;
				wSpecs[s] = wSpec;
				infoLeft = null;
				infoRight = null;
				status = null;				
				wSpec = null;
				jSpecs = null;		
			}
			rtwaveform.specs = wSpecs;
			type = null;
			wSpecs = null;					
			specsArray = null;
			jSONSpecs = null;
			jSONObject = null;
			element = null;
			return rtwaveform;
		} catch (Exception ex) {
			throw new UncheckedException(ex);
		}		
	}
	
	/**
	 * Parses a display-spec message into VitalRangeData, with keys stored under fields of other
	 * names: CardiacWaveSpeed in lowerBound, RespWaveSpeed in upperBound, ECGGain in sampleCount
	 * as an int, and VitalsDispLoc in label. Top-level and wrapper $type keys are required but not
	 * stored.
	 */
	public static RDTMessage processRTDisplaySpec(String jsonString) {
		try {
			Gson gson = new Gson();
			JsonElement element = gson.fromJson (jsonString, JsonElement.class);
			JsonObject jSONObject = element.getAsJsonObject();
			VitalRangeData rtDisplaySpec = new VitalRangeData();
			String type = jSONObject.get("$type").getAsString();
			rtDisplaySpec.lowerBound = jSONObject.get("CardiacWaveSpeed").getAsDouble();
			rtDisplaySpec.upperBound = jSONObject.get("RespWaveSpeed").getAsDouble();
			rtDisplaySpec.sampleCount = jSONObject.get("ECGGain").getAsInt();
			rtDisplaySpec.label = jSONObject.get("VitalsDispLoc").getAsString();
			JsonObject jSONWDispSpecs = jSONObject.get("WDispSpecs").getAsJsonObject();
			type = jSONWDispSpecs.get("$type").getAsString();
			JsonArray WDispSpecsArray = jSONWDispSpecs.get("$values").getAsJsonArray();			
			MeasurementRecord wDispSpecs[] = new MeasurementRecord[WDispSpecsArray.size()];
			// Each WDispSpecs entry becomes a MeasurementRecord: freq goes in measure, type in
			// count, wloc in name, label in code, range in note and unit in source. freq and type
			// are required, and the other four default to empty strings.
			for (int v=0;v<WDispSpecsArray.size(); v++) {
				JsonObject WJDispSpecs = WDispSpecsArray.get(v).getAsJsonObject();
				MeasurementRecord wdSpec = new MeasurementRecord();
				String wloc = "";
				String label= "";
				String range = "";	
				String unit = "";					
				type = WJDispSpecs.get("$type").getAsString();
				double freq = WJDispSpecs.get("freq").getAsDouble();
				int typeVal = WJDispSpecs.get("type").getAsInt();
				if (WJDispSpecs.has("wloc")) {wloc = WJDispSpecs.get("wloc").getAsString();}
				if (WJDispSpecs.has("label")) {label = WJDispSpecs.get("label").getAsString();}
				if (WJDispSpecs.has("range")) {range = WJDispSpecs.get("range").getAsString();}
				if (WJDispSpecs.has("unit")) {unit = WJDispSpecs.get("unit").getAsString();}					
				wdSpec.measure = freq;
				wdSpec.count = typeVal;
				wdSpec.name = wloc;
				wdSpec.code = label;				
				wdSpec.note = range;
				wdSpec.source = unit;
				wDispSpecs[v] = wdSpec;
				wloc = null;
				label = null;
				range = null;	
				unit = null;				
				wdSpec = null;
				WJDispSpecs = null;
			}
			rtDisplaySpec.entries = wDispSpecs;
			// These three keys are read only after the whole WDispSpecs array is parsed, so if any
			// of them is missing the call still fails, but after the loop has run. crc is required
			// here, unlike in processVitalsData.
			rtDisplaySpec.incidentGUID = jSONObject.get("incidentGUID").getAsString(); 
			rtDisplaySpec.captureTime = jSONObject.get("captureTime").getAsString();
			rtDisplaySpec.crc = jSONObject.get("crc").getAsString();
			type = null;
			wDispSpecs = null;							
			WDispSpecsArray = null;
			jSONWDispSpecs = null;
			jSONObject = null;
			element = null;			
			return rtDisplaySpec;
		} catch (Exception ex) {
			throw new UncheckedException(ex);
		}		
	}
	
}
