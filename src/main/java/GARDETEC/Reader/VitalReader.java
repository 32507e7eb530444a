/*
 * Reads device trend log text files from a folder and turns them into Vital records, each holding
 * a list of VitalSign readings. ProcessMessage takes each .txt file whose name starts with
 * OffLineLog or OnLineLog and checks the checksum on its startup line. It reads the device number
 * and incident GUID, then reads each later line and skips any whose own checksum fails. Lines that
 * share a sequence field are grouped into one Vital, timed from the startup time plus the line's
 * offset. ProcessLineData turns each line into VitalSign entries, using the unit and IBP channel
 * tables built in the constructor and codes from LocalNameCodes. A file read to the end is
 * deleted; a file whose startup checksum fails is closed and left on disk.
 */
package GARDETEC.Reader;

import GARDETEC.Core.ArrayList;
import GARDETEC.Core.Date;
import GARDETEC.Core.File;
import GARDETEC.Core.InputStreamReader;
import GARDETEC.Model.Vital;
import GARDETEC.Model.VitalSign;

import QuateTo.Common.StringUtil;
import QuateTo.Common.Utility;
import QuateTo.Log.ILog;
import QuateTo.Log.LogType;
import QuateTo.Log.TempusLogger;

import java.util.Calendar;
import java.util.HashMap;

import tangible.DotNetToJavaDateHelper;
import tangible.DotNetToJavaStringHelper;
import tangible.RefObject;

public class VitalReader
{
	/**
	 * Units keyed by the measurement type token (second whitespace field of a data line); ST1, ST2
	 * and QT are keyed by the sign name instead, because STQT lines are looked up by name in
	 * ProcessLineData.
	 */
	private HashMap<String, String> _units = null;
	/**
	 * Maps the IBP channel code (seventh comma value of an IBP line) to a site label; code "0"
	 * maps to an empty label, which makes ProcessLineData fall back to the generic SysIBP, DiaIBP
	 * and MeanIBP codes.
	 */
	private HashMap<String, String> _channels = null;
	private ILog log = TempusLogger.GetInstance().GetLogger();

	private enum PressureType
	{
		Sys,
		Dia,
		Mean;

		public int getValue()
		{
			return this.ordinal();
		}

		/**
		 * Indexes values() directly, so 0 gives Sys, 1 Dia, 2 Mean, and any other value throws
		 * ArrayIndexOutOfBoundsException.
		 */
		public static PressureType forValue(int value)
		{
			return values()[value];
		}
	}
	private LocalNameCodes _LocalNameCodes = null;


	private String strIncidentGuid = "";
	private int _DeviceID = 0;
	/*
	 For backward compatibility or any future compatibility MIR can check the version of the startup record and process accordingly
	 default version is 0 which will mean there is no versioning information in the StartUp Record
	 */
	private int global_iVer = 0;
	
	/**
	 * Builds the LocalNameCodes lookup from the given ini path and fills the fixed unit and
	 * channel tables; these must exist before ProcessMessage runs, because ProcessLineData reads
	 * all three.
	 */
	public VitalReader(String IniFilePath,String strIncidentGuid,int DeviceID)
	{

		_LocalNameCodes = new LocalNameCodes(IniFilePath);

		_units = new HashMap<String, String>();
		_units.put("HR", "/min");
		_units.put("PULSE", "/min");
		_units.put("SPO2", "%");
		_units.put("RESP", "/min");
		_units.put("ETCO2", "mm[Hg]");
		_units.put("CTEMP1", "C");
		_units.put("CTEMP2", "C");
		_units.put("IBP","mm[Hg]");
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
		this.strIncidentGuid = strIncidentGuid;
		_DeviceID = DeviceID;
	}

	/// <summary>
	/// Process the log files in fileLocation and return a collection of vital signs.
	/// </summary>
	public final ArrayList<Vital> ProcessMessage(String fileLocation)
	{
        String key = fileLocation.substring(fileLocation.lastIndexOf((char)47) + 1);
        key = key.substring(key.lastIndexOf((char)45) + 1);
        File diTop = new File(fileLocation);
        ArrayList<Vital> messages = new ArrayList<Vital>();
        InputStreamReader sr = null;
        try
        {
            // Only the top folder's .txt files are examined; files without one of the two log
            // prefixes are skipped without being opened.
            File[] allTextFiles = diTop.GetFiles("*.txt");
            for (File fi : allTextFiles)
            {
                Vital vm = null;
				ArrayList<VitalSign> vss = null;
				try
                {
					String strlogtype = "";
					if (fi.getName().startsWith("OffLineLog"))
                    {
						strlogtype = "OffLineLog";
                    }
					else if (fi.getName().startsWith("OnLineLog"))
                    {
						strlogtype = "OnLineLog";
                    }
					// An empty log type means the name matched neither prefix; continue here
					// happens before the reader is opened, so the finally block has nothing to
					// close.
					if ((strlogtype.isEmpty() == true))
					{
						continue;
					}
                    sr = new InputStreamReader(fi.getPath());
					String strStartupLine = sr.ReadLine();
					// The result is true when the checksum does not match; only a false result
					// lets the file be parsed. As a side effect, global_iVer is set from the
					// startup line.
					boolean bCheckSum_Error = CheckStartupLineCheckSum(strStartupLine);
					if (bCheckSum_Error == false)
					{
						String line = "";
						String[] separator = {" "};
						// Startup fields are whitespace separated: fields 1 and 2 hold the date
						// and time in dd/MM/yyyy HH:mm:ss, and field 6 holds the incident GUID
						// read by ParseFileToGetDeviceIdAndIncidentNo.
						String[] firstLineData = strStartupLine.split("\\s+");
						String st = firstLineData[1].toString() + ' ' + firstLineData[2].toString();
						Date startTime = Date.ParseExact(st, "dd/MM/yyyy HH:mm:ss", "");
						// A second, unrounded copy of the start time is kept for blood pressure
						// readings, whose capture time keeps its seconds.
						Date startTimeWithSeconds = Date.ParseExact(st, "dd/MM/yyyy HH:mm:ss", "");
						int vmDeviceNum = 0;
						int vmIncidentNum = 0;
						// Takes the name after the last '/' and cuts it at ".txt", so a path
						// ending in OffLineLog12.ab.txt gives OffLineLog12.ab for the device ID
						// parse.
						String strFileName = fi.getPath().substring(fi.getPath().lastIndexOf("/") + 1);
						int iFileExtension = strFileName.indexOf(".txt");
						strFileName = strFileName.substring(0, iFileExtension);
						String currentIncidentGUID = null;
						RefObject<Integer> tempRef_vmDeviceNum = new RefObject<Integer>(vmDeviceNum);
						RefObject<String> tempRef_currentIncidentGUID = new RefObject<String>(currentIncidentGUID);
						// RefObject wrappers carry the two out values back from the helper, which
						// resets them to 0 and "" before parsing.
						ParseFileToGetDeviceIdAndIncidentNo(strFileName, strlogtype, strStartupLine, tempRef_vmDeviceNum, tempRef_currentIncidentGUID);
						vmDeviceNum = tempRef_vmDeviceNum.argValue;
						currentIncidentGUID = tempRef_currentIncidentGUID.argValue;
						{
							if (DotNetToJavaDateHelper.datePart(Calendar.SECOND, startTime) > 0)
							{
								//round minute to start+1
								startTime = startTime.AddSeconds((-1) * DotNetToJavaDateHelper.datePart(Calendar.SECOND, startTime)); //round to minute
								startTime = startTime.AddMinutes(1);
							}
							String currentSeq = "";
							boolean bIsNIBPPresent = false;
                            // Lines that share the same first field (sequence) belong to one
                            // Vital. When the sequence changes, the Vital built so far is stored
                            // and a new one is started from the current line.
                            while ((line = sr.ReadLine()) != null)
                            {
								bCheckSum_Error = CheckLineCheckSum(line);
								// A line that fails its checksum is dropped without updating
								// currentSeq, so it neither starts nor ends a group.
								if (bCheckSum_Error == true)
								{
									continue;
								}
								String[] lineData = line.split("\\s+");
								if ((currentSeq.equals(lineData[0]) == false))
								{
									if ((vm != null))
									{
										{
											if ((vss != null))
											{
												vm.signs = Utility.ConvertToArray(vss);
												// A group whose first line is MEAN, SYSTOL or
												// DIASTOL is kept only if vm.IsValidNIBPPresent()
												// accepts it. Any other group is kept whenever its
												// sign list exists.
												if (bIsNIBPPresent == true) //apply check only for NIBP before adding it to collection
												{
													if (vm.IsValidNIBPPresent())
													{
														messages.add(vm);
													}
												}
												else
												{
													messages.add(vm);
												}
											}
										}
                                    }

									bIsNIBPPresent = false;
									vm = new Vital();
									vm.tempusNumber = vmDeviceNum;
									vm.incidentGUID = currentIncidentGUID;
									vm.type = "Trend";
									
                                    // The third field is an offset such as +0:01:30:15, split into
                                    // days, hours, minutes and seconds; a leading '+' is stripped
                                    // from each part before parsing.
                                    String[] timeDiff = lineData[2].split("[:]", -1);
                                    for (int index = 0; index < timeDiff.length; ++index)
                                    {
                                        if (timeDiff[index].indexOf("+") == (int)0)
                                        {
                                            timeDiff[index] = timeDiff[index].substring(1);
                                        }
                                    }

                                    // Worked case: startup 10:15:20 rounds up to 10:16:00, so
                                    // offset +0:01:30:15 on an HR line gives 11:46:00 and the
                                    // seconds part is ignored. On a SYSTOL line the unrounded
                                    // start is used and the seconds are added: 10:15:35, then plus
                                    // 30 minutes and 1 hour gives 11:45:35.
                                    Date newDate = startTime.AddDays(Integer.parseInt(timeDiff[0]));
                                    startTimeWithSeconds = Date.ParseExact(st, "dd/MM/yyyy HH:mm:ss", "");
                                    int seconds = Integer.parseInt(timeDiff[3]);
									// Only the first line of a group decides whether the group
									// counts as NIBP, because later lines with the same sequence
									// take the else branch and never reach this test.
									if (lineData[1].trim().equals("MEAN") || lineData[1].trim().equals("SYSTOL") || lineData[1].trim().equals("DIASTOL"))
									{
										newDate = startTimeWithSeconds.AddDays(Integer.parseInt(timeDiff[0])).AddSeconds(Integer.parseInt(timeDiff[3]));
										bIsNIBPPresent = true;
									}

									newDate = newDate.AddMinutes(Integer.parseInt(timeDiff[2]));
									newDate = newDate.AddHours(Integer.parseInt(timeDiff[1]));

									// Capture and startup times are written as yyyy-MM-dd HH:mm:ss
									// strings; the startup time is the rounded one.
									vm.captureTime = StringUtil.Format("yyyy-MM-dd HH:mm:ss",newDate);
									vm.startupTime = StringUtil.Format("yyyy-MM-dd HH:mm:ss",startTime);
									vss = new ArrayList<VitalSign>();
                                    
                                    ProcessLineData(vss, lineData);

								}
								else
								{
									ProcessLineData(vss, lineData);
								}
                                currentSeq = lineData[0];
							}
							// Stores the last group after end of file, since no further sequence
							// change will trigger the store inside the loop; the same NIBP rule
							// applies.
							if ((vm != null))
							{
								{
									if ((vss != null))
									{
										vm.signs = Utility.ConvertToArray(vss);
										if (bIsNIBPPresent == true)
										{
											if (vm.IsValidNIBPPresent())
											{
												messages.add(vm);
											}
										}
										else
										{
											messages.add(vm);
										}
									}
								}
                            }
							// file fully read: close and remove it
							sr.close();
							sr = null;
							// A file is deleted only after every line has been read; continue then
							// skips the close below, which already happened here.
							fi.delete();
							continue;
						}
					}
					// Reached when the startup checksum failed: the reader is closed and the file
					// is left in place.
					sr.close();
					sr = null;
                }
                catch (Exception e)
                {
                    // Any parse failure, such as a missing field or a bad number, abandons the
                    // rest of this file without deleting it. Vitals already added from earlier
                    // groups remain in the result.
                    System.out.printf("%1$s\r\n", e.getMessage());
                }
                finally
                {
                    if (sr != null)
                    {
						sr.close();
						sr = null;
                    }
                }
			}
        }
        catch (Exception ex)
        {
            // Failures outside the per-file block, such as listing the folder, are logged, and
            // whatever was gathered so far is still returned.
            log.LogMessage(ex.getMessage(), LogType.ErrorLog);
        }
        return messages;
	}

	/// <summary>
	/// Get the source type from a code.
	/// </summary>
	/// <param name="sourceType"></param>
	/// <returns></returns>
	public static String GetSourceType(int sourceType)
	{
		String result = "";
		switch (sourceType)
		{
			case 0:
				result = "NONE";
				break;
			case 1:
				result = "TEMP";
				break;
			case 2:
				result = "NIBP";
				break;
			case 3:
				result = "PULSE";
				break;
			case 4:
				result = "CAPNO";
				break;
			case 5:
				result = "GLUCO";
				break;
			case 6:
				result = "T1";
				break;
			case 7:
				result = "T2";
				break;
			case 8:
				result = "ECG";
				break;
			case 9:
				result = "IBP";
				break;
			case 10:
				result = "PULSE";
				break;
			default:
				result = "";
				break;
		}
		return result;
	}
	/// <summary>
	/// Converts the ECG Lead number into its corresspondingl equivalent ECG lead abbreviation
    /// eg. 0 as -I, 1 as -II and so on
    ///     99 as ""
	/// </summary>
	/// <param name="leadType"></param>
	/// <returns></returns>
	public static String GetLead(int leadType)
	{
		String result = "";
		switch (leadType)
		{
			case 0:
				result = "-I";
				break;
			case 1:
				result = "-II";
				break;
			case 2:
				result = "-III";
				break;
			case 3:
				result = "-aVr";
				break;
			case 4:
				result = "-aVl";
				break;
			case 5:
				result = "-aVf";
				break;
			case 6:
				result = "-V1";
				break;
			case 7:
				result = "-V2";
				break;
			case 8:
				result = "-V3";
				break;
			case 9:
				result = "-V4";
				break;
			case 10:
				result = "-V5";
				break;
			case 11:
				result = "-V6";
				break;
			case 99:
				result = "";
				break;
		}
		return result;
	}

	/// <summary>
	/// Return the pressure measurement type.
	/// </summary>
	/// <param name="measureType"></param>
	/// <returns></returns>
	public static String GetPressureType(String measureType)
	{
		String result = "";

		if (measureType.equals("MEAN"))
		{
			result = "Mean";
		}
		else if (measureType.equals("SYSTOL"))
		{
			result = "Sys";
		}
		else if (measureType.equals("DIASTOL"))
		{
			result = "Dia";
		}
		return result;
	}


	/// <summary>
	/// Process each line and add vital sign to the vital sign collection.
	/// </summary>
	/// <param name="vss"></param>
	/// <param name="lineData"></param>
	private void ProcessLineData(ArrayList<VitalSign> vss, String[] lineData)
	{
		String mt = lineData[1];
		if (DotNetToJavaStringHelper.stringsEqual(mt, "MEAN") || DotNetToJavaStringHelper.stringsEqual(mt, "SYSTOL") || DotNetToJavaStringHelper.stringsEqual(mt, "DIASTOL"))
		{
			//Pressure type
			VitalSign vs = new VitalSign();
			String[] valueData = lineData[4].split("[,]", -1);
			// The NIBP name is the pressure prefix plus NIBP, such as SysNIBP, and the same name
			// is used to look up its code.
			vs.setname(GetPressureType(lineData[1]).toString() + "NIBP");
			vs.setcode(_LocalNameCodes.GetCode(vs.getname()));
			vs.units = _units.get(lineData[1]);
			vs.setsrc(GetSourceType(Integer.parseInt(valueData[2])));

			vs.setval(valueData[0]);
			vs.setalert(valueData[1]);
			vss.add(vs);
		}
		if (DotNetToJavaStringHelper.stringsEqual(mt, "PULSE") || DotNetToJavaStringHelper.stringsEqual(mt, "SPO2") || DotNetToJavaStringHelper.stringsEqual(mt, "ETCO2") || DotNetToJavaStringHelper.stringsEqual(mt, "RESP") || DotNetToJavaStringHelper.stringsEqual(mt, "PVI") || DotNetToJavaStringHelper.stringsEqual(mt, "SPOC") || DotNetToJavaStringHelper.stringsEqual(mt, "SPHB") || DotNetToJavaStringHelper.stringsEqual(mt, "SPMET") || DotNetToJavaStringHelper.stringsEqual(mt, "SPCO"))
		{
			VitalSign vs = new VitalSign();
			String[] valueData = lineData[4].split("[,]", -1);
			//source 8 for PULSE ---> name "HR"
			if (DotNetToJavaStringHelper.stringsEqual(mt, "PULSE") && DotNetToJavaStringHelper.stringsEqual(valueData[2], "8"))
			{
				vs.setname("HR");
			}
			else
			{
				vs.setname(mt);
			}
			//source 3 for PULSE ---> "Pulse rate" code
			if (DotNetToJavaStringHelper.stringsEqual(mt, "PULSE") && DotNetToJavaStringHelper.stringsEqual(valueData[2], "3"))
			{
				vs.setcode(_LocalNameCodes.GetCode("Pulse rate"));
			}
			else if (DotNetToJavaStringHelper.stringsEqual(mt, "SPO2"))
			{
				vs.setcode(_LocalNameCodes.GetCode("SpO2"));
			}

			//source 4 for RESP ---> "Respiration Capno" code
			else if (DotNetToJavaStringHelper.stringsEqual(mt, "RESP") && DotNetToJavaStringHelper.stringsEqual(valueData[2], "4"))
			{
				vs.setcode(_LocalNameCodes.GetCode("Respiration Capno"));
			}
			else if (DotNetToJavaStringHelper.stringsEqual(mt, "RESP") && DotNetToJavaStringHelper.stringsEqual(valueData[2], "8"))
			{
				vs.setcode(_LocalNameCodes.GetCode("Respiration Impedance"));
			}

			else if (DotNetToJavaStringHelper.stringsEqual(mt, "SPMET"))
			{
				vs.setcode(_LocalNameCodes.GetCode("SpMet"));
			}
			else if (DotNetToJavaStringHelper.stringsEqual(mt, "SPOC"))
			{
				vs.setcode(_LocalNameCodes.GetCode("SpOC"));
			}
			else if (DotNetToJavaStringHelper.stringsEqual(mt, "SPHB"))
			{
				vs.setcode(_LocalNameCodes.GetCode("SpHb"));
			}
			else if (DotNetToJavaStringHelper.stringsEqual(mt, "SPCO"))
			{
				vs.setcode(_LocalNameCodes.GetCode("SpCO"));
			}
			else
			{
				vs.setcode(_LocalNameCodes.GetCode(vs.getname()));
			}
			vs.units = _units.get(lineData[1]);
			vs.setsrc(GetSourceType(Integer.parseInt(valueData[2])));

			vs.setval(valueData[0]);
			vs.setalert(valueData[1]);
			vss.add(vs);
		}

		//PERFUSION INDEX (PI)
		if (DotNetToJavaStringHelper.stringsEqual(mt, "PI"))
		{
			//PI field
			VitalSign vs = new VitalSign();
			String[] valueData = lineData[4].split("[,]", -1);

			vs.setname(mt);
			vs.setcode(_LocalNameCodes.GetCode(mt));

			vs.units = _units.get(lineData[1]);
			vs.setsrc(GetSourceType(Integer.parseInt(valueData[2])));

			// The raw PI value is scaled down by 1000, so "2500" is stored as "2.5".
			vs.setval(new Double(Double.parseDouble(valueData[0]) / 1000.0).toString());
			vs.setalert(valueData[1]);
			vss.add(vs);
		}

		//Temperature 1
		if (DotNetToJavaStringHelper.stringsEqual(mt, "CTEMP1"))
		{
			VitalSign vs = new VitalSign();
			String[] valueData = lineData[4].split("[,]", -1);

			vs.setname("Temperature1");
			// Both temperature channels share one code and are told apart only by name.
			vs.setcode(_LocalNameCodes.GetCode("Temperature")); 
			vs.units = _units.get(lineData[1]);
			vs.setsrc(GetSourceType(Integer.parseInt(valueData[2])));

			vs.setval(valueData[0]);
			vs.setalert(valueData[1]);
			vss.add(vs);
		}

		//Temperature 2
		if (DotNetToJavaStringHelper.stringsEqual(mt, "CTEMP2"))
		{
			VitalSign vs = new VitalSign();
			String[] valueData = lineData[4].split("[,]", -1);

			vs.setname("Temperature2");
			vs.setcode(_LocalNameCodes.GetCode("Temperature")); 
			vs.units = _units.get(lineData[1]);
			vs.setsrc(GetSourceType(Integer.parseInt(valueData[2])));

			vs.setval(valueData[0]);
			vs.setalert(valueData[1]);
			vss.add(vs);
		}

		//INVASIVE BLOOD PRESSURE (IBP)
		if (DotNetToJavaStringHelper.stringsEqual(mt, "IBP"))
		{
			VitalSign vs;
			// IBP layout: index 0 and 1 are systolic value and alert, 2 and 3 diastolic, 4 and 5
			// mean, 6 is the channel code and 7 the port. For example, channel 1 on port 2 gives
			// the name SysART and the source P2:ART.
			String[] valueData = lineData[4].split("[,]", -1);

			vs = new VitalSign();
			vs.setname("Sys" + _channels.get(valueData[6]));
			//IBP SYS, DIA and MEAN codes.
			if (DotNetToJavaStringHelper.stringsEqual(_channels.get(valueData[6]), ""))
			{
				vs.setcode(_LocalNameCodes.GetCode("SysIBP"));
			}
			else
			{
				vs.setcode(_LocalNameCodes.GetCode("Sys" + _channels.get(valueData[6])));
			}
			vs.units = _units.get(lineData[1]);
			vs.setsrc("P" + valueData[7] + ":" + _channels.get(valueData[6]));

			vs.setval(valueData[0]);
			vs.setalert(valueData[1]);
			vss.add(vs);

			vs = new VitalSign();
			vs.setname("Dia" + _channels.get(valueData[6]));
			if (DotNetToJavaStringHelper.stringsEqual(_channels.get(valueData[6]),""))
			{
				vs.setcode(_LocalNameCodes.GetCode("DiaIBP"));
			}
			else
			{
				vs.setcode(_LocalNameCodes.GetCode("Dia" + _channels.get(valueData[6])));
			}

			vs.units = _units.get(lineData[1]);
			vs.setsrc("P" + valueData[7] + ":" + _channels.get(valueData[6]));

			vs.setval(valueData[2]);
			vs.setalert(valueData[3]);
			vss.add(vs);

			vs = new VitalSign();
			vs.setname("Mean" + _channels.get(valueData[6]));
			if (DotNetToJavaStringHelper.stringsEqual(_channels.get(valueData[6]),""))
			{
				vs.setcode(_LocalNameCodes.GetCode("MeanIBP"));
			}
			else
			{
				vs.setcode(_LocalNameCodes.GetCode("Mean" + _channels.get(valueData[6])));
			}

			vs.units = _units.get(lineData[1]);
			vs.setsrc("P" + valueData[7] + ":" + _channels.get(valueData[6]));

			vs.setval(valueData[4]);
			vs.setalert(valueData[5]);
			vss.add(vs);
		}

		//ST ELEVATION/QT INTERVAL
		if (DotNetToJavaStringHelper.stringsEqual(mt, "STQT"))
		{
			VitalSign vs;
			String[] valueData = lineData[4].split("[,]", -1);

			// Each of ST1, ST2 and QT is added only when its value field is not empty by
			// VitalSign.IsEmptyValue. Index 8 is the source shared by all three, and indexes 4 and
			// 7 are the lead codes of ST1 and ST2.
			if (!VitalSign.IsEmptyValue(valueData[0]))
			{
				vs = new VitalSign();			//ST1
				vs.setname("ST1");

				vs.setcode(_LocalNameCodes.GetCode("ST elevation")); 

				vs.units = _units.get(vs.getname());
				// The source is the source label followed by the lead suffix, so source 8 with
				// lead 1 gives ECG-II.
				vs.setsrc(GetSourceType(Integer.parseInt(valueData[8])) + GetLead(Integer.parseInt(valueData[4])));

				vs.setval(valueData[0]);
				vs.setalert(valueData[1]);
				vss.add(vs);
			}

			if (!VitalSign.IsEmptyValue(valueData[5]))
			{
				vs = new VitalSign();			//ST2
				vs.setname("ST2");

				vs.setcode(_LocalNameCodes.GetCode("ST elevation")); 

				vs.units = _units.get(vs.getname());
				vs.setsrc(GetSourceType(Integer.parseInt(valueData[8])) + GetLead(Integer.parseInt(valueData[7])));

				vs.setval(valueData[5]);
				vs.setalert(valueData[6]);
				vss.add(vs);
			}

			if (!VitalSign.IsEmptyValue(valueData[2]))
			{
				vs = new VitalSign();			//QT
				vs.setname("QT");

				vs.setcode(_LocalNameCodes.GetCode("QT interval")); 

				vs.units = _units.get(vs.getname());
				vs.setsrc(GetSourceType(Integer.parseInt(valueData[8])));

				vs.setval(valueData[2]);
				vs.setalert(valueData[3]);
				vss.add(vs);
			}
		}
	}
	
	/**
	 * The last space-separated token is the stored checksum and everything before that space is
	 * the checked text; the token before it is the version, such as v2. Returns true on error.
	 */
	private boolean CheckStartupLineCheckSum(String strLine)
	{
		String strChkSumFoundInFile = "";
		String strCheckSumSourceString = "";
		String strVersionText = "";
		boolean bCheckSum_Error = false;
		int iVer = 0;
		int iIndex = strLine.lastIndexOf((char)32);
		strChkSumFoundInFile = strLine.substring(iIndex).trim();
		strCheckSumSourceString = strLine.substring(0, iIndex);
        iIndex = strCheckSumSourceString.lastIndexOf((char)32);
		strVersionText = strCheckSumSourceString.substring(iIndex).trim();
        strVersionText.substring(1);
		char[] charVer = strVersionText.toCharArray();
		// The digit after the first character is read as the version number; a 'v' (char 118) with
		// a version of 2 or more selects checksum validation.
		iVer = Character.getNumericValue(charVer[1]);
		if ((charVer[0] == (char)118) && (iVer >= 2))
		{
			//for version 2 onwards we need to read from the first letter in strLine until the complete path entry

			String cstrCheckSumComputedValue = CalculateChecksumForPatientRecord(strCheckSumSourceString);	
			
            if (cstrCheckSumComputedValue.compareTo(strChkSumFoundInFile) != 0)
			{
				bCheckSum_Error = true;
			}
		}
		else if(DotNetToJavaStringHelper.stringsEqual(strChkSumFoundInFile,"v1"))
		{
			bCheckSum_Error = false;
			iVer = 1;
		}
		else
		{
			bCheckSum_Error = true;
			iVer = 0;
		}
		// Recorded on every call, so it always reflects the most recently checked startup line.
		global_iVer = iVer;
		return bCheckSum_Error;
	}

	/**
	 * The last comma separates the record from its checksum, which is compared with the computed
	 * hex text as a case-sensitive string. A line with no comma makes substring throw, which
	 * ProcessMessage catches by abandoning the file.
	 */
	private boolean CheckLineCheckSum( String strLine)
	{
		String strCheckSumSourceString = "";
		String strCheckSumOrgValue = "";
		String strCheckSumComputedValue = "";
		boolean bCheckSum_Error = false;
		int iIndex = strLine.lastIndexOf((char)44);
		strCheckSumSourceString = strLine.substring(0, iIndex);
		strCheckSumOrgValue = strLine.substring(iIndex + 1);
		strCheckSumComputedValue = CalculateChecksumForPatientRecord(strCheckSumSourceString);
		if (strCheckSumComputedValue.compareTo(strCheckSumOrgValue) != 0)
		{
			bCheckSum_Error = true;
		}
		return bCheckSum_Error;
	}

	/// <returns>Hex-Decimal format</returns>
	private String CalculateChecksumForPatientRecord( String strPatientRecord)
	{
		int iLineLength = 0;
		byte szChecksum = 0;
		try
		{
			iLineLength = strPatientRecord.length();
			char[] chr = strPatientRecord.toCharArray();
            for (int i = 0; i < iLineLength; i++)
			{
				szChecksum += (byte)(chr[i]);
			}
		}
		catch (Exception ex)
		{
			log.LogMessage(ex.getMessage(), LogType.ErrorLog);
		}
		String strCheckSum;
		strCheckSum = "";
        // For a negative byte, %02x prints the unsigned value, so the result is always exactly two
        // hex digits.
        strCheckSum = String.format("%1$s", String.format("%02x", szChecksum));
		return strCheckSum;
	}

	/// <summary>
	/// 
	/// </summary>
	/// <param name="strFileName">File name without the .txt extension</param>
	/// <param name="strLogType">OffLineLog</param>
	/// <param name="strStartupLine">Startup hearder</param>
	/// <param name="vmDeviceID">DeviceID</param>
	/// <param name="currentIncidentGUID">Incident GUID</param>
	private void ParseFileToGetDeviceIdAndIncidentNo(String strFileName, String strLogType, String strStartupLine, RefObject<Integer> vmDeviceID, RefObject<String> currentIncidentGUID)
	{
		String strFileNameMinusLogType = "";
		// Strips the log type prefix, so OffLineLog12.ab becomes 12.ab; the device number is the
		// text before the last dot.
		strFileNameMinusLogType = strFileName.substring(strLogType.length());
		int dotPos = 0;
		vmDeviceID.argValue = 0;
		currentIncidentGUID.argValue = "";
		if ((DotNetToJavaStringHelper.isNullOrEmpty(strFileNameMinusLogType) == false))
		{
			dotPos = strFileNameMinusLogType.lastIndexOf(".");
		}
		// With no dot, the outputs stay at 0 and "". An empty remainder leaves dotPos at 0, so
		// parseInt gets "" and throws NumberFormatException, which abandons the file in
		// ProcessMessage.
		if (dotPos != -1)
		{
            String strDeviceID = strFileNameMinusLogType.substring(0, dotPos);
            int iHashOrTempusGuid = dotPos + 1;
            String strHashOrTempusGuid_InFileName = strFileNameMinusLogType.substring(iHashOrTempusGuid);

            vmDeviceID.argValue = Integer.parseInt(strDeviceID);
			String[] lineData = strStartupLine.split("\\s+");
			// The incident GUID comes from startup line field 6, not from the file name.
			currentIncidentGUID.argValue = lineData[6];
		}
	}


}
