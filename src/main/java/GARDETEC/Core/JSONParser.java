package GARDETEC.Core;

import GARDETEC.Model.ArrhythmiaWaveform;
import GARDETEC.Model.AssessmentRecord;
import GARDETEC.Model.AvpuPainRecord;
import GARDETEC.Model.BodyMap;
import GARDETEC.Model.ClinicalRecord;
import GARDETEC.Model.Clinician;
import GARDETEC.Model.DataBlock;
import GARDETEC.Model.DeviceInfo;
import GARDETEC.Model.DrugRecord;
import GARDETEC.Model.FluidRecord;
import GARDETEC.Model.GlasgowComaScale;
import GARDETEC.Model.InterventionRecord;
import GARDETEC.Model.NamedEvent;
import GARDETEC.Model.NoteRecord;
import GARDETEC.Model.PatientData;
import GARDETEC.Model.RDTMessage;
import GARDETEC.Model.RTVitals;
import GARDETEC.Model.RdtTimedMessage;
import GARDETEC.Model.StringPair;
import GARDETEC.Model.TimedCounts;
import GARDETEC.Model.TqMap;
import GARDETEC.Model.Vital;
import GARDETEC.Model.Vitals;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

/**
 * Gson-based Parser. parsedMessage and messageType are instance fields. A call whose "$type"
 * matches no branch returns whatever the previous call left there (null on the first call); one
 * whose field reads fail returns null.
 */
public class JSONParser implements Parser {
	/**
	 * Overwritten by every parseText call on this instance, so concurrent calls on one JSONParser
	 * see each other's values.
	 */
	RDTMessage parsedMessage;
	/**
	 * Keeps the last "$type" read; it is left unchanged by a call whose object has no "$type" key.
	 */
	String messageType;
	@Override
	public final RDTMessage parseText(String jsonString)
	{
		// Outer try: a failure before the inner try, such as text that is not JSON or whose top
		// level is not an object, is rethrown wrapped in UncheckedException rather than returned
		// as null.
		try
		{
			// Object Member Section
			Gson gson = new Gson();
			// Kept so that the later branches can create a Gson with serializeNulls from it.
			GsonBuilder gsonBuilder = new GsonBuilder();
			
			// Process Section
			JsonElement element = gson.fromJson (jsonString, JsonElement.class);
			// getAsJsonObject throws IllegalStateException for an array or primitive at the top
			// level, which reaches the outer catch.
			JsonObject JSON_Obj = element.getAsJsonObject();
			// Inner try: JsonObject.get returns null for an absent key, so the getAs call that
			// follows throws NullPointerException; that, or a value of the wrong type, lands in
			// the catch below and makes the call return null.
			try
			{
				if (JSON_Obj.has("$type")) 
				{
					// A "$type" holding an object or array throws here, so the call returns null.
					messageType = JSON_Obj.get("$type").getAsString();
					// equalsIgnoreCase means "connectionstart" or "CONNECTIONSTART" selects this
					// branch as well.
					if (messageType.equalsIgnoreCase("ConnectionStart")) 
					{
						String Temp_Date = null; 
						Date Modified_Date = null;
						// Every key read in this branch is required; connectionTime is handed to
						// Date.ParseExact with the pattern yyyy-MM-dd HH:mm:ss before it is stored
						// as lastUpdate.
						DeviceInfo ConnectionStart_Obj = new DeviceInfo();
						ConnectionStart_Obj.model = JSON_Obj.get("connectionGUID").getAsString();
						ConnectionStart_Obj.firmwareVersion = JSON_Obj.get("listenerName").getAsString();
						ConnectionStart_Obj.hardwareVersion = JSON_Obj.get("password").getAsString();
						Temp_Date = JSON_Obj.get("connectionTime").getAsString();
						Modified_Date = Date.ParseExact (Temp_Date, "yyyy-MM-dd HH:mm:ss", null);
						ConnectionStart_Obj.lastUpdate = Modified_Date;
						// device, apitempus and DisconnectSeqNo are read with getAsInt, so a
						// non-numeric string in any of them throws and the call returns null.
						ConnectionStart_Obj.statusCode = JSON_Obj.get("device").getAsInt();
						ConnectionStart_Obj.serialNumber = JSON_Obj.get("deviceName").getAsString();
						ConnectionStart_Obj.deviceId = JSON_Obj.get("apitempus").getAsInt();
						ConnectionStart_Obj.flags = JSON_Obj.get("DisconnectSeqNo").getAsInt();
						ConnectionStart_Obj.crc = JSON_Obj.get("crc").getAsString();
						parsedMessage = ConnectionStart_Obj;
						Temp_Date = null; 
						Modified_Date = null;
						ConnectionStart_Obj = null;
					}
					else if (messageType.equalsIgnoreCase("PatientDataStart")) 
					{
							String Temp_Date = null; 
							Date Modified_Date = null;
							// incidentStart is stored as text while dataExportTime goes through
							// Date.ParseExact; the three FileData counts must be numeric.
							TimedCounts PatientDataStart_Obj = new TimedCounts();
							PatientDataStart_Obj.incidentGUID = JSON_Obj.get("incidentGUID").getAsString();
							PatientDataStart_Obj.startupTime = JSON_Obj.get("incidentStart").getAsString();
							Temp_Date = JSON_Obj.get("dataExportTime").getAsString();
							Modified_Date = Date.ParseExact (Temp_Date, "yyyy-MM-dd HH:mm:ss", null);
							PatientDataStart_Obj.timestamp = Modified_Date;
							PatientDataStart_Obj.sampleCount = JSON_Obj.get("FileDataStartSeqNo").getAsInt();
							PatientDataStart_Obj.errorCount = JSON_Obj.get("FileDataMessageCount").getAsInt();
							PatientDataStart_Obj.totalCount = JSON_Obj.get("FileDataEndReqSeqNo").getAsInt();
							PatientDataStart_Obj.crc = JSON_Obj.get("crc").getAsString();
							parsedMessage = PatientDataStart_Obj;
							Temp_Date = null; 
							Modified_Date = null;
							PatientDataStart_Obj = null;
					}
					else if (messageType.equalsIgnoreCase("PatientData")) 
					{
						// Every key read here is required except EventCRCValid and the TC3-only
						// keys; a PatientData message without "height", for example, makes the
						// whole call return null.
						PatientData PatientData_Obj = new PatientData();
						PatientData_Obj.id = JSON_Obj.get("id").getAsString();
						PatientData_Obj.firstname = JSON_Obj.get("firstname").getAsString();
						PatientData_Obj.lastname = JSON_Obj.get("lastname").getAsString();
						PatientData_Obj.sex = JSON_Obj.get("sex").getAsString();
						PatientData_Obj.age = JSON_Obj.get("age").getAsString();
						PatientData_Obj.weight = JSON_Obj.get("weight").getAsString() + "";
						
						PatientData_Obj.weightUnits = JSON_Obj.get("weightUnits").getAsString();
						
						PatientData_Obj.height = JSON_Obj.get("height").getAsString() + "";
						
						PatientData_Obj.heightUnits = JSON_Obj.get("heightUnits").getAsString();
						PatientData_Obj.organisationName = JSON_Obj.get("organisationName").getAsString();
						PatientData_Obj.tempusNumber = JSON_Obj.get("tempusNumber").getAsString();
						PatientData_Obj.tempusName = JSON_Obj.get("tempusName").getAsString();
                        // reporttype is compared with equals, so unlike "$type" it is
                        // case-sensitive: "tc3" skips the optional service, unit, evac and
                        // battleRoster fields.
                        PatientData_Obj.reporttype = JSON_Obj.get("reporttype").getAsString();
                        // TC3 reports carry extra optional fields
                        if (PatientData_Obj.reporttype != null && PatientData_Obj.reporttype.equals("TC3")) {
                              if (JSON_Obj.has("service")) PatientData_Obj.service = JSON_Obj.get("service").getAsString();
                              if (JSON_Obj.has("unit")) PatientData_Obj.unit = JSON_Obj.get("unit").getAsString();
                              if (JSON_Obj.has("evac")) PatientData_Obj.evac = JSON_Obj.get("evac").getAsString();
                              if (JSON_Obj.has("battleRoster")) PatientData_Obj.battleRoster = JSON_Obj.get("battleRoster").getAsString();
                        }
						PatientData_Obj.incidentGUID = JSON_Obj.get("incidentGUID").getAsString();
						PatientData_Obj.captureTime = JSON_Obj.get("captureTime").getAsString();
						// When the key is absent, EventCRCValid keeps whatever value the new
						// PatientData gave it.
						if(JSON_Obj.has("EventCRCValid"))
						{
							PatientData_Obj.EventCRCValid = JSON_Obj.get("EventCRCValid").getAsBoolean();
						}
						
						//Code to read the list of allergies
						JsonObject allergiesJsonObj = JSON_Obj.get("allergies").getAsJsonObject();
						JsonArray allergiesJsonArray = allergiesJsonObj.get("$values").getAsJsonArray();
						GARDETEC.Model.StringPair[] allergiesArray = new StringPair[allergiesJsonArray.size()];
						for(int i = 0 ; i<allergiesJsonArray.size(); i++)
						{
								StringPair allergy = new StringPair();
								JsonObject jsonAllergyObj = allergiesJsonArray.get(i).getAsJsonObject();
								// name goes into first and code into second, and both keys are
								// required on every entry.
								allergy.first = jsonAllergyObj.get("name").getAsString();
								allergy.second = jsonAllergyObj.get("code").getAsString();
								allergiesArray[i] = allergy;
								allergy = null;
								jsonAllergyObj = null;
						}
						PatientData_Obj.allergies = allergiesArray;
						
						
						PatientData_Obj.crc = JSON_Obj.get("crc").getAsString();
						parsedMessage = PatientData_Obj;
						PatientData_Obj = null;
						allergiesJsonObj  = null;
						allergiesJsonArray  = null;
						allergiesArray  = null;
					}	

					// FileData
					else if (messageType.equalsIgnoreCase("FileData")) 
					{
						// DataBlockSeqNum and DataBlockCount must be numeric, and data is stored
						// as the raw string from the message.
						DataBlock FileData_Obj = new DataBlock();
						FileData_Obj.type = JSON_Obj.get("type").getAsString();
						FileData_Obj.format = JSON_Obj.get("format").getAsString();
						FileData_Obj.compress = JSON_Obj.get("compress").getAsString();
						FileData_Obj.sequenceNumber = JSON_Obj.get("DataBlockSeqNum").getAsInt();
						FileData_Obj.blockCount = JSON_Obj.get("DataBlockCount").getAsInt();
						FileData_Obj.data = JSON_Obj.get("data").getAsString();
						FileData_Obj.incidentGUID = JSON_Obj.get("incidentGUID").getAsString();
						// Key lookup is case-sensitive, so this branch needs "missionid" in lower
						// case, unlike keys such as "incidentGUID".
						FileData_Obj.missionId = JSON_Obj.get("missionid").getAsString();
						FileData_Obj.captureTime = JSON_Obj.get("captureTime").getAsString();
						FileData_Obj.crc = JSON_Obj.get("crc").getAsString();
						parsedMessage = FileData_Obj;FileData_Obj = null;
					}
					
					else if (messageType.equalsIgnoreCase("PatientDataEndReq")) 
					{
						String Temp_Date = null; 
						Date Modified_Date = null;
						RdtTimedMessage PatientDataEndReq_obj = new RdtTimedMessage();
						// This branch needs "incidentguid" in lower case; a message spelling it
						// "incidentGUID", as other types do, returns null.
						PatientDataEndReq_obj.sourceCode = JSON_Obj.get("incidentguid").getAsString();
						PatientDataEndReq_obj.reportStatus = JSON_Obj.get("missionid").getAsString();
						PatientDataEndReq_obj.reportCode = JSON_Obj.get("dataend").getAsString();
						Temp_Date = JSON_Obj.get("dataExportTime").getAsString();
						Modified_Date = Date.ParseExact (Temp_Date, "yyyy-MM-dd HH:mm:ss", null);
						PatientDataEndReq_obj.time = Modified_Date;
						PatientDataEndReq_obj.reportText = JSON_Obj.get("complete").getAsString();
						PatientDataEndReq_obj.crc = JSON_Obj.get("crc").getAsString();
						parsedMessage = PatientDataEndReq_obj;
						Temp_Date = null; 
						Modified_Date = null;
						PatientDataEndReq_obj = null;
					}
					else if (messageType.equalsIgnoreCase("Disconnect")) 
					{
						NamedEvent Disconnect_Obj = new NamedEvent();
						// connectionTime goes through Date.ParseExact into the timestamp, and
						// connectionGUID becomes the event's name.
						String Temp_Date = JSON_Obj.get("connectionTime").getAsString();
						Date Modified_Date = Date.ParseExact (Temp_Date, "yyyy-MM-dd HH:mm:ss", null);
						Disconnect_Obj.timestamp = Modified_Date;
						Disconnect_Obj.name = JSON_Obj.get("connectionGUID").getAsString();
						Disconnect_Obj.crc = JSON_Obj.get("crc").getAsString();
						parsedMessage = Disconnect_Obj;
						Temp_Date = null; 
						Modified_Date = null;
						Disconnect_Obj = null;
					}
					else if (messageType.equalsIgnoreCase("RTVitals")) 
					{
						// Gson maps the whole original string onto RTVitals by field name;
						// incidentGUID is then set again from the parsed tree.
						gson = gsonBuilder.serializeNulls().create();
						parsedMessage = gson.fromJson(jsonString, RTVitals.class);
						((RTVitals)parsedMessage).incidentGUID = JSON_Obj.get("incidentGUID").getAsString();
					}
					else if (messageType.equalsIgnoreCase("Vital")) 
					{
						gson = gsonBuilder.serializeNulls().create();
						// Vital fields are filled by Gson by field name, and keys without a
						// matching field are ignored.
						parsedMessage = gson.fromJson(jsonString, Vital.class);
					}
					else if (messageType.equalsIgnoreCase("Vitals")) 
					{
						gson = gsonBuilder.serializeNulls().create();

						// The raw string goes to GUIDSerializer.processVitalsData, and whatever
						// that returns becomes the result.
						parsedMessage = GUIDSerializer.processVitalsData(jsonString);
					}
					else if (messageType.equalsIgnoreCase("RTDisplaySpec")) 
					{		
						// RTDisplaySpec and RTWaveform are handed to GUIDSerializer in the same
						// way, with the raw string.
						parsedMessage = GUIDSerializer.processRTDisplaySpec(jsonString);
					}
					else if (messageType.equalsIgnoreCase("RTWaveform")) 
					{		
						
						parsedMessage = GUIDSerializer.processRTWaveform(jsonString);
					}
					else if (eventRecord(messageType) != null)
					{
						// Event messages: only the fields MessageHandler reads are set.
						ClinicalRecord Event_Obj = eventRecord(messageType);
						// incidentGUID, captureTime and crc are required for every event type; a
						// missing one makes the call return null.
						Event_Obj.incidentGUID = JSON_Obj.get("incidentGUID").getAsString();
						Event_Obj.captureTime = JSON_Obj.get("captureTime").getAsString();
						Event_Obj.crc = JSON_Obj.get("crc").getAsString();
						parsedMessage = Event_Obj;
						Event_Obj = null;
					}
				}
				else if (JSON_Obj.has("vitals")) 
				{
					gson = gsonBuilder.serializeNulls().create();
					// Reached only for objects without "$type"; Gson fills Vitals by field name
					// and skips unknown keys.
					parsedMessage = gson.fromJson(jsonString, Vitals.class);
				} 
				else
				{
					// Fall back to a plain RDTMessage
					gson = gsonBuilder.serializeNulls().create();
					// Any other object becomes a bare RDTMessage holding only the fields that
					// class declares.
					parsedMessage = gson.fromJson(jsonString, RDTMessage.class);
				}
			}
			catch (Exception e)
			{
				// Field errors are printed, not rethrown; the method then returns null.
				e.printStackTrace();
				parsedMessage = null;
			}
			gsonBuilder = null;
			gson = null;
			element = null;
			JSON_Obj = null;
			return parsedMessage;
		}
		catch(Exception ex)
		{
			// The original exception is kept as the cause, so callers can inspect it without
			// declaring checked exceptions.
			throw new UncheckedException(ex);
		}	
	}

	/**
	 * The record class of an event message's "$type", or null for any other type.
	 */
	private static ClinicalRecord eventRecord(String eventType)
	{
		// Locale.ROOT keeps the lower-casing independent of the default locale: "INTERVENTION"
		// becomes "intervention" here, whereas a Turkish default locale would give a dotless first
		// letter and miss the case.
		switch (eventType.toLowerCase(Locale.ROOT))
		{
			case "assessment": return new AssessmentRecord();
			case "bodymap": return new BodyMap();
			case "drug": return new DrugRecord();
			case "fluid": return new FluidRecord();
			case "gcsscore": return new GlasgowComaScale();
			case "intervention": return new InterventionRecord();
			case "medic": return new Clinician();
			case "note": return new NoteRecord();
			case "tqmap": return new TqMap();
			case "avpupain": return new AvpuPainRecord();
			case "waveform": return new ArrhythmiaWaveform();
			// null tells parseText the type is not an event; each match returns a fresh record.
			default: return null;
		}
	}

	@Override
	public final String getText(RDTMessage message,boolean pretty)
	{
		// Object Member Section
		GsonBuilder gsonBuilder = new GsonBuilder();
		// Process Section
		GUIDSerializer guidSerializer = new GUIDSerializer();
		gsonBuilder.registerTypeHierarchyAdapter(RDTMessage.class, guidSerializer);
		Gson gson = gsonBuilder.create();
		String json = gson.toJson(message);
        guidSerializer= null;
        gsonBuilder = null;
        return json;
	}

    /**
     * Uses a default Gson with no custom adapters, so GUIDSerializer plays no part in this
     * round-trip.
     */
    public static Object ParseJSON(String sJsonString, Class tType)
    {
        // Object Member Section
        Gson gson = new Gson();
 
        // Process Section
        Object oObject = gson.fromJson(sJsonString, tType);
        gson = null;
 
        return oObject;
    }
    
    public static String GetJSON(Object oObject)
    {
        // Object Member Section
        Gson gson = new GsonBuilder().create();
 
        // Process Section
        String sJsonString = gson.toJson (oObject);
        gson = null;
 
        return sJsonString; 
    }
    	
	/**
	 * Same serializer setup as the two-argument overload, but GUIDSerializer receives the
	 * exclusion list and pretty turns on Gson's indented output.
	 */
	@Override
	public final String getText(RDTMessage message,boolean pretty,List<String> propertyNamesToExclude)
	{
		// Object Member Section
		GsonBuilder gsonBuilder = new GsonBuilder();
		
		// Process Section
		if (pretty) gsonBuilder.setPrettyPrinting();
		GUIDSerializer guidSerializer = new GUIDSerializer(propertyNamesToExclude);
		gsonBuilder.registerTypeHierarchyAdapter(RDTMessage.class, guidSerializer);
		Gson gson = gsonBuilder.create();
		String json = gson.toJson(message);
		
		json = decodeUnicodeEscapes(json);
		
		gson = null;
		guidSerializer = null;
		gsonBuilder = null;
		
		return json;
	}
	
	static String decodeUnicodeEscapes(String inputString)
	{
		// Object Member Section
		String workingSet = inputString;

		int index = workingSet.indexOf('\\');

		while (index > -1)
		{
			int length = workingSet.length();
			if (index + 1 < length && workingSet.charAt(index + 1) != 'u')
			{
				index = workingSet.indexOf('\\', index + 2);
				continue;
			}
			// Fewer than six characters remain from index, so a trailing backslash or a cut-off
			// escape ends the scan and is kept as it is.
			if (index > (length - 6)) break;

			int numStart = index + 2;
			int numFinish = numStart + 4;
			String substring = workingSet.substring(numStart, numFinish);
			// A non-hex digit makes parseInt throw NumberFormatException, which leaves the method
			// uncaught.
			int number = Integer.parseInt(substring, 16);
			String stringStart = workingSet.substring(0, index);
			String stringEnd = workingSet.substring(numFinish);
			workingSet = stringStart + ((char)number) + stringEnd;
			// Each pass resumes after the character just decoded.
			index = workingSet.indexOf('\\', index + 1);
		}
		return workingSet;
	}
}
