/*
 * Parses trend log files from a directory into Vital records, one per sequence number, each
 * holding a list of VitalSign values. parseFile scans the .txt files whose names start with
 * OffLineLog or OnLineLog and checks each header with verifyHeaderChecksum. It takes the device
 * number from the file name and the incident GUID from the header through readFileHeader, then
 * checks each data line with verifyLineChecksum and passes it to addSigns. addSigns maps each
 * measurement type to named signs, looking up codes in the ListenerConfig table and units and
 * pressure labels in the maps the constructor builds. A file whose reader was opened is deleted
 * afterwards, whether it parsed or failed, and errors are logged rather than thrown.
 */
package GARDETEC.config;

import GARDETEC.Core.ArrayList;
import GARDETEC.Core.Date;
import GARDETEC.Core.File;
import GARDETEC.Core.LineReader;
import GARDETEC.Model.Vital;
import GARDETEC.Model.VitalSign;

import QuateTo.Common.ListConverter;
import QuateTo.Common.ValueFormatter;
import QuateTo.ErrorState;
import QuateTo.MessageHandler;
import QuateTo.Log.ILog;
import QuateTo.Log.LogType;
import QuateTo.Log.TempusLogger;
import QuateTo.chunk.UdpListener;

import java.util.Calendar;
import java.util.HashMap;

import tangible.DotNetToJavaDateHelper;
import tangible.DotNetToJavaStringHelper;
import tangible.RefObject;

/**
 * One parser holds the code table and lookup maps, so it can be reused for several parseFile
 * calls; checksumVersion is overwritten by each header it checks.
 */
public class TrendFileParser {
    /**
     * Blood-pressure measures in fixed order, so the indexes are Sys 0, Dia 1 and Mean 2.
     */
    private enum BpMeasure {
        Sys,
        Dia,
        Mean;
        public int index()
        {
            return ordinal();
        }

        public static BpMeasure fromIndex(int value)
        {
            // Values outside 0 to 2 throw ArrayIndexOutOfBoundsException.
            return values()[value];
        }
    }
  
    // Members
    private HashMap<String, String> units = null;
    /**
     * Maps the pressure label index from field 6 of an IBP value list, kept as a string, to its
     * label; index 0 maps to an empty label, which addSigns treats as the generic IBP case.
     */
    private HashMap<String, String> sourceNames = null;
    /**
     * Logger taken from the TempusLogger singleton when the parser is created; all parse errors
     * are written here.
     */
    private ILog logger = TempusLogger.GetInstance().GetLogger();
    /**
     * Code table loaded from the ini file; addSigns asks it for the code of each sign by a name or
     * fixed key.
     */
    private ListenerConfig codeTable = null;
    /**
     * Kept from the constructor; the Vital records built in parseFile take their GUID from each
     * file's header instead.
     */
    private String incidentGuid = "";
    /**
     * Kept from the constructor; the Vital records take their device number from each file's name
     * instead.
     */
    private int deviceId = 0;

    /**
     * Set by verifyHeaderChecksum: the header's version digit when it starts with v and is 2 or
     * more, 1 for a v1 trailer, 0 for an unknown format; left unchanged when the header has no
     * version token.
     */
    private int checksumVersion = 0;

    // Constructors
    public TrendFileParser(String IniFilePath,String strIncidentGuid, int DeviceID)
    {
        // read the table here
        codeTable = new ListenerConfig(IniFilePath);

        // Units keyed by the measurement type in field 1 of a data line; for STQT lines addSigns
        // looks up ST1, ST2 or QT by sign name instead, since STQT has no entry.
        units = new HashMap<String, String>();
        units.put("HR", "/min");
        units.put("PULSE", "/min");
        units.put("SPO2", "%");
        units.put("RESP", "/min");
        units.put("ETCO2", "mm[Hg]");
        units.put("CTEMP1", "C");
        units.put("CTEMP2", "C");
        units.put("IBP", "mm[Hg]");
        units.put("PI", "%");
        units.put("PVI", "%");
        units.put("MEAN", "mm[Hg]");
        units.put("SYSTOL", "mm[Hg]");
        units.put("DIASTOL", "mm[Hg]");
        units.put("ST1", "mm");
        units.put("ST2", "mm");
        units.put("QT", "ms");
        units.put("SPOC", "ml/dl");
        units.put("SPHB", "g/dl");
        units.put("SPMET", "%");
        units.put("SPCO", "%");

        sourceNames = new HashMap<String, String>();
        sourceNames.put("0", "");
        sourceNames.put("1", "ART");
        sourceNames.put("2", "ABP");
        sourceNames.put("3", "AO");
        sourceNames.put("4", "BAP");
        sourceNames.put("5", "FAP");
        sourceNames.put("6", "PAP");
        sourceNames.put("7", "LAP");
        sourceNames.put("8", "RAP");
        sourceNames.put("9", "UAP");
        sourceNames.put("10", "CVP");
        sourceNames.put("11", "UVP");
        sourceNames.put("12", "ICP");
        sourceNames.put("13", "BDR");

        incidentGuid = strIncidentGuid;
        deviceId = DeviceID;
    }

    // Functions
    public final ArrayList<Vital> parseFile(String fileLocation, UdpListener objEDSListener, MessageHandler objMessageEventListener)
    {
        String key = fileLocation.substring(fileLocation.lastIndexOf('/') + 1);
        key = key.substring(key.lastIndexOf('-') + 1);
        // fileLocation is read as a directory; only its *.txt entries are parsed, and messages
        // gathers the Vital records of all of them in the order GetFiles returns them.
        File diTop = new File(fileLocation);
        ArrayList<Vital> messages = new ArrayList<Vital>();

        LineReader sr =  null;
        try {
            File[] allTextFiles = diTop.GetFiles("*.txt");

            // Each file has its own try, so one bad file is logged and the loop moves on; the
            // finally block closes and deletes it if the reader is still open.
            for (File fi : allTextFiles) {
                try {

                    String strlogtype = "";
                    // Only names starting with one of the two log prefixes are read; any other
                    // .txt file is neither parsed nor deleted.
                    if (fi.getName().startsWith("OffLineLog")) {
                        strlogtype = "OffLineLog";
                    } else if (fi.getName().startsWith("OnLineLog")) {
                        strlogtype = "OnLineLog";
                    }

                    if(!(DotNetToJavaStringHelper.isNullOrEmpty(strlogtype))){
                    	sr = new LineReader(fi.getPath());
                        String line = "";

                        // Reading of the Header of the Trend File
                        String strStartupLine = sr.readLine();
                        // VERIFY File CheckSum
                        boolean bCheckSum_Error = verifyHeaderChecksum(strStartupLine);
                        // verifyHeaderChecksum returns true on error, so false means the header is
                        // accepted. An empty file gives a null header line, which makes the check
                        // throw and lands in the per-file catch.
                        if (bCheckSum_Error == false)
                        {
                            String[] separator = { " " };
                            // Header tokens 1 and 2 are the start date and time; token 6, read in
                            // readFileHeader, is the incident GUID.
                            String[] firstLineData = strStartupLine.split("\\s+");
                            Vital vm = null;
                            ArrayList<VitalSign> vss = null;

                            String st = firstLineData[1] + " " + firstLineData[2]; // format dd/MM/yyyy HH:mm:ss
                            Date startTime = Date.ParseExact(st, "dd/MM/yyyy HH:mm:ss", "");
                            // A second, unrounded copy of the start is kept because NIBP rows are
                            // timed to the second from it, while the other rows use the rounded
                            // start.
                            Date startTimeWithSeconds = Date.ParseExact(st, "dd/MM/yyyy HH:mm:ss", "");

                            int vmDeviceNum = 0;
                            int vmIncidentNum = 0;
                            // device number from the file name, incident GUID from the header
                            String strFileName = fi.getPath().substring(fi.getPath().lastIndexOf("/") + 1);
                            int iFileExtension = strFileName.indexOf(".txt");
                            strFileName = strFileName.substring(0, iFileExtension);

                            String currentIncidentGUID = null;
                            // RefObject holders let readFileHeader hand back two values, which are
                            // copied out right after the call.
                            RefObject<Integer> tempRef_vmDeviceNum = new RefObject<Integer>(vmDeviceNum);
                            RefObject<String> tempRef_currentIncidentGUID = new RefObject<String>(currentIncidentGUID);
                            readFileHeader(strFileName, strlogtype, strStartupLine,  tempRef_vmDeviceNum, tempRef_currentIncidentGUID);
                            vmDeviceNum = tempRef_vmDeviceNum.argValue;
                            currentIncidentGUID = tempRef_currentIncidentGUID.argValue;

                            // round the startup time up to the next minute
                            if (DotNetToJavaDateHelper.datePart(Calendar.SECOND, startTime) > 0)
                            {
                                // Example: 10:15:42 drops to 10:15:00, then one minute is added,
                                // giving 10:16:00; a start already on the minute is left as it is.
                                startTime = startTime.AddSeconds(-1 * DotNetToJavaDateHelper.datePart(Calendar.SECOND, startTime));
                                startTime = startTime.AddMinutes(1);
                            }

                            // currentSeq holds field 0 of the last line that parsed; a change in
                            // it closes the current Vital and opens a new one. bIsNIBPPresent is
                            // set only when the first line of a sequence is MEAN, SYSTOL or
                            // DIASTOL.
                            String currentSeq = "";
                            boolean bIsNIBPPresent = false;
                            // Each data line is handled in its own try, so a malformed line is
                            // logged and skipped while the rest of the file is still read.
                            while ((line = sr.readLine()) != null)
                            {
                                try{
                                // VERIFY Line Check Sum
                                boolean bCheckSumLine_Error = verifyLineChecksum(line);
                                // True means a checksum mismatch or no comma; the line is skipped
                                // without touching currentSeq.
                                if (bCheckSumLine_Error == true)
                                {
                                    logger.LogMessage("Line check sum error for " + line, LogType.ErrorLog);
                                    continue;
                                }

                                // Fields: 0 sequence number, 1 measurement type, 2 time offset as
                                // days:hours:minutes:seconds with optional leading plus signs, 4
                                // the comma-separated value list read by addSigns.
                                String[] lineData = line.split("\\s+");
                                // The first good line always differs from the initial empty
                                // currentSeq, so it opens the first Vital.
                                if (!(currentSeq.equals(lineData[0])))
                                {
                                    // add vitals vitalsign to vitallist
                                    if (vm != null && vss != null)
                                    {
                                        // Closing the previous record: its signs are copied into
                                        // an array, and a record whose sequence began with an NIBP
                                        // line is kept only if IsValidNIBPPresent accepts it.
                                        vm.signs = ListConverter.toVitalSignArray(vss);
                                        // add vitals to message
                                        // dont add NIBP-values with error
                                        if (bIsNIBPPresent)
                                        {
                                            if (vm.IsValidNIBPPresent())
                                                messages.add(vm);
                                        }
                                        else
                                        {

                                            messages.add(vm);
                                        }
                                    }
                                    bIsNIBPPresent = false;

                                    vm = new Vital();
                                    // The new record takes the device number from the file name
                                    // and the GUID from the header.
                                    vm.tempusNumber = vmDeviceNum;

                                    vm.incidentGUID =currentIncidentGUID;
                                    vm.type = "Trend";
                                    // setting the Capture Time in the Vital Message
                                    String[] timeDiff = lineData[2].split("[:]", -1); // format dd:HH:mm:ss
                                    for (int index = 0; index < timeDiff.length; index++)
                                    {
                                        if (timeDiff[index].indexOf("+") == 0)
                                        {
                                            // Only a plus at the very start of a part is removed,
                                            // so +01 becomes 01.
                                            timeDiff[index] = timeDiff[index].substring(1);
                                        }
                                    }

                                    // Ordinary rows are timed from the minute-aligned start plus
                                    // the offset's days, hours and minutes; the offset seconds are
                                    // not used. Example: start 10:15:42 becomes 10:16:00, and
                                    // offset 0:01:30:20 gives 11:46:00.
                                    Date newDate = startTime.AddDays(Integer.parseInt(timeDiff[0]));
                                    // Re-parsed from the header text for every new sequence, so
                                    // each NIBP time starts again from the unrounded start.
                                    startTimeWithSeconds = Date.ParseExact(st, "dd/MM/yyyy HH:mm:ss", "");

                                    // the seconds field must be numeric for every row
                                    Integer.parseInt(timeDiff[3]);

                                    // NIBP rows replace the date with the unrounded start plus
                                    // days and seconds; both kinds then add minutes and hours.
                                    // Example: start 10:15:42 and offset 0:01:30:20 give 11:46:02
                                    // for an NIBP row.
                                    if (lineData[1].trim().equals("MEAN") || lineData[1].trim().equals("SYSTOL") || lineData[1].trim().equals("DIASTOL"))
                                    {
                                        newDate = startTimeWithSeconds.AddDays(Integer.parseInt(timeDiff[0])).AddSeconds(Integer.parseInt(timeDiff[3]));
                                        bIsNIBPPresent = true;
                                    }

                                    newDate = newDate.AddMinutes(Integer.parseInt(timeDiff[2]));
                                    newDate = newDate.AddHours(Integer.parseInt(timeDiff[1]));
                                    // captureTime comes from the first line of the sequence only;
                                    // later lines of the same sequence add signs but leave it.
                                    // startupTime is the rounded start, the same for every record
                                    // of the file.
                                    vm.captureTime = ValueFormatter.formatDate("yyyy-MM-dd HH:mm:ss", newDate);
                                    vm.startupTime = ValueFormatter.formatDate("yyyy-MM-dd HH:mm:ss", startTime);
                                    // creating a new vital sign list
                                    vss = new ArrayList<VitalSign>();
                                    addSigns(vss, lineData);
                                }
                                else
                                {
                                    // add vitalsigns to vitallist
                                    addSigns(vss, lineData);
                                }

                                // after seq values read
                                currentSeq = lineData[0];
                            }catch(Exception ex)
                                {

                                    // A failed line leaves currentSeq unchanged, so the next line
                                    // is compared with the last sequence that parsed.
                                    logger.LogMessage("Failed to Parse Vitals data for " + fi.getPath() + "in "+line +". Reasons: " + ex.getMessage(), LogType.ErrorLog);
                                }
                            }
                                // after While loop end
                            if (vm != null && vss != null)
                            {
                                // add that vitals vitalsign to vitallist
                                vm.signs = ListConverter.toVitalSignArray(vss);
                                // add vitals to message
                                if (bIsNIBPPresent)
                                {
                                    // The last sequence has no following line to close it, so it
                                    // is finished here with the same NIBP rule.
                                    if (vm.IsValidNIBPPresent())
                                        messages.add(vm);
                                }
                                else
                                {
                                    messages.add(vm);
                                }
                            }
                            // The reader is closed and nulled before the delete so the finally
                            // block does not close and delete the file again.
                            sr.close();
                            sr = null;
                            // delete the file once the processing is over
                            fi.delete();
                        }
                        else{
                            // A rejected header means no lines are parsed, yet the file is still
                            // deleted, so only the log keeps its path.
                            sr.close();
                            sr = null;
                            fi.delete();
                            logger.LogMessage("Start up check sum error for " + fi.getPath(), LogType.ErrorLog);
                        }
                    } // IF LOG-Type
                } catch (Exception UnAuthTop) {
                    // Catches failures of one file, such as a missing header token or an
                    // unparseable start date; records already added, including earlier sequences
                    // of this file, stay in messages.
                    logger.LogMessage("Failed to Parse Vitals data for " + fi.getPath() + ". Reasons: " + UnAuthTop.getMessage(), LogType.ErrorLog);
                } finally {
                    // when exception raised made sure close the reader
                    if (sr != null) {
                        // Runs only when an exception left the reader open; the file is deleted
                        // even though its remaining lines were not read.
                        sr.close();
                        fi.delete();
                        sr = null;
                    }
                }

                sr = null;
            }
        } catch (Exception ex) {
            // Reached only when something outside the per-file try fails, such as listing the
            // directory. The listener is told of an unhandled system error, its packet handler is
            // stopped and removed, and the error code is stored; records gathered before the
            // failure are still returned.
            logger.LogMessage("Failed to Parse Vitals data. Reasons: " + ex.getMessage(), LogType.ErrorLog);
            // report the error to the caller for further actions to be taken
            objEDSListener.notifyErrorState(ErrorState.UnhandledSystemException);
            objMessageEventListener.packetHandler.stopped = true;
            objEDSListener.removeConnection(objMessageEventListener.packetHandler);
            objMessageEventListener.lastErrorCode = String.valueOf(ErrorState.UnhandledSystemException.Code);
        }

        sr = null;
        return messages;
    }

    /**
     * Maps the numeric source type from a value list to a label; 3 and 10 both give PULSE, and any
     * value outside 0 to 11, negatives included, gives an empty string.
     */
    public static String sourceTypeName(int sourceType)
    {
        switch (sourceType)
        {
            case 0:
                {
                    return "NONE";
                }
            case 1:
                {
                    return "TEMP";
                }
            case 2:
                {
                    return "NIBP";
                }
            case 3:
                {
                    return "PULSE";
                }
            case 4:
                {
                    return "CAPNO";
                }
            case 5:
                {
                    return "GLUCO";
                }
            case 6:
                {
                    return "T1";
                }
            case 7:
                {
                    return "T2";
                }
            case 8:
                {
                    return "ECG";
                }
            case 9:
                {
                    return "IBP";
                }
            case 10:
                {
                    return "PULSE";
                }
            case 11:
                {
                    return "AA";
                }
            default:
                {
                    return "";
                }
        }
    }

    /**
     * Maps an ECG lead index to a suffix with a leading hyphen; indexes outside 0 to 11 give an
     * empty suffix.
     */
    public static String leadName(int leadType)
    {
        switch (leadType)
        {
            case 0:
                {
                    return "-I";
                }
            case 1:
                {
                    return "-II";
                }
            case 2:
                {
                    return "-III";
                }
            case 3:
                {
                    return "-aVr";
                }
            case 4:
                {
                    return "-aVl";
                }
            case 5:
                {
                    return "-aVf";
                }
            case 6:
                {
                    return "-V1";
                }
            case 7:
                {
                    return "-V2";
                }
            case 8:
                {
                    return "-V3";
                }
            case 9:
                {
                    return "-V4";
                }
            case 10:
                {
                    return "-V5";
                }
            case 11:
                {
                    return "-V6";
                }
            default:
                {
                    return "";
                }
        }
    }

    /**
     * Turns an NIBP measurement type into the prefix of its sign name, so SYSTOL leads to SysNIBP
     * in addSigns; any other type gives an empty string and null throws.
     */
    public static String measureLabel(String measureType)
    {
        if (measureType.equals("MEAN"))
        {
            return "Mean";
        }
        else if (measureType.equals("SYSTOL"))
        {
            return "Sys";
        }
        else if (measureType.equals("DIASTOL"))
        {
            return "Dia";
        }

        return "";
    }

    /**
     * Appends the signs of one data line to vss. The type in field 1 selects the branch, and since
     * all tested names differ, at most one branch runs; an unknown type adds nothing. For the
     * single-value types the value list holds the value at index 0, the alert at 1 and the source
     * type at 2; a missing index or non-numeric source throws to parseFile's per-line handler.
     */
    private void addSigns(ArrayList<VitalSign> vss, String[] lineData)
    {
        VitalSign vs;
        String[] valueData;
        String mt = lineData[1];
        // NIBP lines carry one measure each; the sign name becomes MeanNIBP, SysNIBP or DiaNIBP
        // and doubles as the code-table key.
        if (DotNetToJavaStringHelper.stringsEqual(mt, "MEAN") || DotNetToJavaStringHelper.stringsEqual(mt, "SYSTOL") || DotNetToJavaStringHelper.stringsEqual(mt, "DIASTOL"))
        // NIBP Mean/Sys and Dia values
        {
            vs = new VitalSign();
            valueData = lineData[4].split("[,]", -1);
            vs.setname(measureLabel(lineData[1]) + "NIBP");

            vs.setcode(codeTable.getValue(vs.getname()));
            vs.units = units.get(lineData[1]);
            vs.setsrc(sourceTypeName(Integer.parseInt(valueData[2]))); // source type based on the index
            vs.setval(valueData[0]);
            vs.setalert(valueData[1]);
            vss.add(vs);
        }

        if (DotNetToJavaStringHelper.stringsEqual(mt, "PULSE") || DotNetToJavaStringHelper.stringsEqual(mt, "SPO2") ||
            DotNetToJavaStringHelper.stringsEqual(mt, "ETCO2") || DotNetToJavaStringHelper.stringsEqual(mt, "RESP") ||
            DotNetToJavaStringHelper.stringsEqual(mt, "PVI") || DotNetToJavaStringHelper.stringsEqual(mt, "SPOC") ||
            DotNetToJavaStringHelper.stringsEqual(mt, "SPHB") || DotNetToJavaStringHelper.stringsEqual(mt, "SPMET") ||
            DotNetToJavaStringHelper.stringsEqual(mt, "SPCO"))
        // Pulse Rate, SPO2, ETCO2, Resp, PVI and the SP* values
        {
            vs = new VitalSign();
            valueData = lineData[4].split("[,]", -1);
            // setting the vitalsign name
            if (DotNetToJavaStringHelper.stringsEqual(mt, "PULSE") && DotNetToJavaStringHelper.stringsEqual(valueData[2], "8"))
            // pulse from the ECG source is the heart rate
            {
                vs.setname("HR");
            }
            else
            {
                vs.setname(mt);
            }

            // setting Codename for pulse rate
            if (DotNetToJavaStringHelper.stringsEqual(mt, "PULSE") && DotNetToJavaStringHelper.stringsEqual(vs.getname(), mt)) // pulse rate
            {
                vs.setcode(codeTable.getValue("Pulse rate"));
            }
            else if (DotNetToJavaStringHelper.stringsEqual(mt, "SPO2"))
            {
                vs.setcode(codeTable.getValue("SpO2"));
            }
            else if (DotNetToJavaStringHelper.stringsEqual(mt, "RESP") && DotNetToJavaStringHelper.stringsEqual(valueData[2], "4"))
            {
                vs.setcode(codeTable.getValue("Respiration Capno"));
            }
            else if (DotNetToJavaStringHelper.stringsEqual(mt, "RESP") && DotNetToJavaStringHelper.stringsEqual(valueData[2], "8"))
            {
                vs.setcode(codeTable.getValue("Respiration Impedance"));
            }
            else if (DotNetToJavaStringHelper.stringsEqual(mt, "SPMET"))
            {
                vs.setcode(codeTable.getValue("SpMet"));
            }
            else if (DotNetToJavaStringHelper.stringsEqual(mt, "SPOC"))
            {
                vs.setcode(codeTable.getValue("SpOC"));
            }
            else if (DotNetToJavaStringHelper.stringsEqual(mt, "SPHB"))
            {
                vs.setcode(codeTable.getValue("SpHb"));
            }
            else if (DotNetToJavaStringHelper.stringsEqual(mt, "SPCO"))
            {
                vs.setcode(codeTable.getValue("SpCO"));
            }
            else
            {
                vs.setcode(codeTable.getValue(vs.getname()));
            }

            // Units follow the line's type, so a pulse renamed HR still gets the PULSE unit /min.
            vs.units = units.get(lineData[1]);
            vs.setsrc(sourceTypeName(Integer.parseInt(valueData[2]))); // source type based on the index
            vs.setval(valueData[0]);
            vs.setalert(valueData[1]);
            vss.add(vs);
        }

        if (DotNetToJavaStringHelper.stringsEqual(mt, "PI")) // Perfusion Index
        {
            vs = new VitalSign();
            valueData = lineData[4].split("[,]", -1);
            // setting the vitalsign name
            vs.setname(mt);
            vs.setcode(codeTable.getValue(mt));
            vs.units = units.get(lineData[1]);
            vs.setsrc(sourceTypeName(Integer.parseInt(valueData[2]))); // source type based on the index
            // The raw value is divided by 1000, so 2500 is stored as 2.5; a non-numeric value
            // throws NumberFormatException and the line is logged by parseFile.
            vs.setval(String.valueOf(Double.parseDouble(valueData[0]) / 1000.0));
            vs.setalert(valueData[1]);
            vss.add(vs);
        }
        if (DotNetToJavaStringHelper.stringsEqual(mt, "CTEMP1")) // Temperature 1
        {
            vs = new VitalSign();
            valueData = lineData[4].split("[,]", -1);
            // setting the vitalsign name
            vs.setname("Temperature1");
            // Both temperature channels share the Temperature code and differ only in the sign
            // name.
            vs.setcode(codeTable.getValue("Temperature"));
            vs.units = units.get(lineData[1]);
            vs.setsrc(sourceTypeName(Integer.parseInt(valueData[2]))); // source type based on the index
            vs.setval(valueData[0]);
            vs.setalert(valueData[1]);
            vss.add(vs);
        }
        if (DotNetToJavaStringHelper.stringsEqual(mt, "CTEMP2")) // Temperature 2
        {
            vs = new VitalSign();
            valueData = lineData[4].split("[,]", -1);
            // setting the vitalsign name
            vs.setname("Temperature2");
            vs.setcode(codeTable.getValue("Temperature"));
            vs.units = units.get(lineData[1]);
            vs.setsrc(sourceTypeName(Integer.parseInt(valueData[2]))); // source type based on the index
            vs.setval(valueData[0]);
            vs.setalert(valueData[1]);
            vss.add(vs);
        }

        if (DotNetToJavaStringHelper.stringsEqual(mt, "IBP"))
        {
            // The value list holds systolic, diastolic and mean values each followed by its alert
            // at indexes 0 to 5, the pressure label index at 6 and the channel number at 7.
            valueData = lineData[4].split("[,]", -1);
            //BP measures for the pressure channel
            //Sys
            {
                vs = new VitalSign();
                vs.setname("Sys" + sourceNames.get(valueData[6])); // [6] - pressure label index
                // Label index 0 gives an empty label, so the name is plain Sys and the code key
                // falls back to SysIBP; with label index 1 and channel 2 the name and key are
                // SysART and the source is P2:ART.
                if (DotNetToJavaStringHelper.stringsEqual(sourceNames.get(valueData[6]), ""))
                {
                    vs.setcode(codeTable.getValue("SysIBP"));
                }
                else
                {
                    vs.setcode(codeTable.getValue("Sys" + sourceNames.get(valueData[6])));
                }

                vs.units = units.get(lineData[1]);
                vs.setsrc("P" + valueData[7] + ":" + sourceNames.get(valueData[6])); //P1:ART
                vs.setval(valueData[0]); // pressure value
                vs.setalert(valueData[1]);
                vss.add(vs);

                //Dia
                vs = new VitalSign();
                // Dia repeats the Sys pattern using value and alert at indexes 2 and 3.
                vs.setname("Dia" + sourceNames.get(valueData[6]));
                if (DotNetToJavaStringHelper.stringsEqual(sourceNames.get(valueData[6]), ""))
                {
                    vs.setcode(codeTable.getValue("DiaIBP"));
                }
                else
                {
                    vs.setcode(codeTable.getValue("Dia" + sourceNames.get(valueData[6])));
                }

                vs.units = units.get(lineData[1]);
                vs.setsrc("P" + valueData[7] + ":" + sourceNames.get(valueData[6])); //P1:ART
                vs.setval(valueData[2]); // pressure value
                vs.setalert(valueData[3]);
                vss.add(vs);

                //Mean
                vs = new VitalSign();
                // Mean repeats the pattern using indexes 4 and 5.
                vs.setname("Mean" + sourceNames.get(valueData[6]));
                if (DotNetToJavaStringHelper.stringsEqual(sourceNames.get(valueData[6]), ""))
                {
                    vs.setcode(codeTable.getValue("MeanIBP"));
                }
                else
                {
                    vs.setcode(codeTable.getValue("Mean" + sourceNames.get(valueData[6])));
                }

                vs.units = units.get(lineData[1]);
                vs.setsrc("P" + valueData[7] + ":" + sourceNames.get(valueData[6])); //P1:ART
                vs.setval(valueData[4]); // pressure value
                vs.setalert(valueData[5]);
                vss.add(vs);
            }
        }
        // The value list holds ST1 value and alert at 0 and 1, QT at 2 and 3, the ST1 lead at 4,
        // ST2 at 5 and 6, the ST2 lead at 7 and the source type at 8. Each sign is added only when
        // VitalSign.IsEmptyValue reports its value as not empty.
        if (DotNetToJavaStringHelper.stringsEqual(mt, "STQT")) //ST1 in mm,ST2 in mm,QT interval in ms
        {
            valueData = lineData[4].split("[,]", -1);

            if (!VitalSign.IsEmptyValue(valueData[0]))
            {
                vs = new VitalSign();
                vs.setname("ST1");
                vs.setcode(codeTable.getValue("ST elevation"));
                // STQT has no unit entry, so units are looked up by sign name: mm for ST1 and ST2,
                // ms for QT.
                vs.units = units.get(vs.getname());
                // Source is the source label plus the lead suffix, so source 8 with lead 1 gives
                // ECG-II.
                vs.setsrc(sourceTypeName(Integer.parseInt(valueData[8])) + leadName(Integer.parseInt(valueData[4])));
                vs.setval(valueData[0]);
                vs.setalert(valueData[1]);
                vss.add(vs);
            }


            if (!VitalSign.IsEmptyValue(valueData[5]))
            {
                vs = new VitalSign();
                vs.setname("ST2");
                vs.setcode(codeTable.getValue("ST elevation"));
                vs.units = units.get(vs.getname());
                vs.setsrc(sourceTypeName(Integer.parseInt(valueData[8])) + leadName(Integer.parseInt(valueData[7])));
                vs.setval(valueData[5]);
                vs.setalert(valueData[6]);
                vss.add(vs);
            }

            if (!VitalSign.IsEmptyValue(valueData[2]))
            {
                vs = new VitalSign();
                vs.setname("QT");
                vs.setcode(codeTable.getValue("QT interval"));
                vs.units = units.get(vs.getname());
                vs.setsrc(sourceTypeName(Integer.parseInt(valueData[8])));
                vs.setval(valueData[2]);
                vs.setalert(valueData[3]);
                vss.add(vs);
            }
        }
    }

    /**
     * Returns true when the header is rejected. The last space-separated token is the stored
     * checksum, everything before that space is the text it covers, and the token before it is the
     * version. A version starting with v whose second character is 2 or more requires a matching
     * checksum, a header ending in v1 is accepted unchecked, and anything else is rejected.
     */
    private boolean verifyHeaderChecksum(String strLine)
    {
        boolean bCheckSum_Error = false;
        String strChkSumFoundInFile = "";
        String strCheckSumSourceString = "";
        // the last token of the header is the checksum, the one before it the version
        int iIndex = strLine.lastIndexOf(' ');
        // A header without any space makes lastIndexOf return -1 and substring throw, which
        // parseFile logs as a failed file.
        strChkSumFoundInFile = strLine.substring(iIndex).trim();
        strCheckSumSourceString = strLine.substring(0, 0 + iIndex);

        iIndex = strCheckSumSourceString.lastIndexOf(' ');
        // get the Version Number Here
        if (iIndex > 0)
        {
            String strVersionText = strCheckSumSourceString.substring(iIndex).trim();
            strVersionText.substring(1);
            char[] charVer = strVersionText.toCharArray();
            char cVerMajor = charVer[0];
            // Character.getNumericValue reads the digit after the v, so v2 gives 2; a
            // one-character version token makes this index throw.
            int iVer = Character.getNumericValue(charVer[1]);
            if (cVerMajor == 'v' && iVer >= 2)
            {
                // versioned header: verify the checksum
                String cstrCheckSumComputedValue = computeChecksum(strCheckSumSourceString);

                // The comparison is exact and case-sensitive against the two lowercase hex digits
                // computeChecksum returns.
                if ((cstrCheckSumComputedValue.compareTo(strChkSumFoundInFile) == 0) == false)
                {
                    // check sum did not match
                    bCheckSum_Error = true;
                }
            }
            else if (DotNetToJavaStringHelper.stringsEqual(strChkSumFoundInFile, "v1"))
            {
                // no check sum validation
                bCheckSum_Error = false;
                // With a v1 trailer the last token is the version itself, so there is no checksum
                // to compare.
                iVer = 1;
            }
            else
            {
                // unknown format
                bCheckSum_Error = true;
                iVer = 0;
            }
            // store the current checksum version
            checksumVersion = iVer;
        }
        else
        {
            // got invalid header
            bCheckSum_Error = true;
        }

        return bCheckSum_Error;
    }

    /**
     * Returns true when the line is rejected. The text after the last comma is the stored checksum
     * and the text before it is what it covers; no comma, or a comma as the first character,
     * rejects the line.
     */
    private boolean verifyLineChecksum(String strLine)
    {
        boolean bCheckSum_Error = false;
        int iIndex = strLine.lastIndexOf(',');
        if (iIndex > 0)
        {
            String strCheckSumSourceString = strLine.substring(0, 0 + iIndex);
            String strCheckSumOrgValue = strLine.substring(iIndex+1);

            String strCheckSumComputedValue = computeChecksum(strCheckSumSourceString);

            if ((strCheckSumComputedValue.compareTo(strCheckSumOrgValue) == 0) == false)
            {
                // check sum did not match
                bCheckSum_Error = true;
            }
        }
        else
        {
            // no checksum
            bCheckSum_Error = true;
        }

        return bCheckSum_Error;
    }

    /**
     * Adds the characters as bytes into an 8-bit sum that wraps around and formats it as two
     * lowercase hex digits. Example: AB sums to 65 + 66 = 131, held in the signed byte as -125,
     * which prints as 83; an empty string gives 00.
     */
    private String computeChecksum(String strPatientRecord)
    {
        byte szChecksum = 0x00;
        int iLineLength = 0;
        try
        {
            iLineLength = strPatientRecord.length();

            char[] chr = strPatientRecord.toCharArray();
            for (int i = 0; i < iLineLength; i++)
            {
                // The cast keeps only the low 8 bits of each character, so a character above 255
                // adds just its low byte.
                szChecksum += (byte)chr[i];
            }
        }
        catch (Exception ex)
        {
            logger.LogMessage(ex.getMessage(), LogType.ErrorLog);
        }
        String strCheckSum = "";
        {
            // byte sum as two hex digits
            strCheckSum = String.format("%1$s", String.format("%02x", szChecksum));
        }

        return strCheckSum;
    }

    /**
     * Sets the device number from the file name and the incident GUID from header token 6,
     * starting from 0 and an empty string. The log-type prefix is cut from the name and the part
     * before its last dot is parsed as the number, so OnLineLog12.3 gives 12; with no dot in the
     * rest, both defaults stay.
     */
    private void readFileHeader(String strFileName, String strLogType, String strStartupLine, RefObject<Integer> vmDeviceID, RefObject<String> currentIncidentGUID)
    {
        String strFileNameMinusLogType = "";
        strFileNameMinusLogType = strFileName.substring(strLogType.length());
        int dotPos = 0;
        vmDeviceID.argValue = 0;
        currentIncidentGUID.argValue = "";

        // An empty remainder leaves dotPos at 0, so the device text is empty and Integer.parseInt
        // throws, which parseFile logs as a failed file.
        if (DotNetToJavaStringHelper.isNullOrEmpty(strFileNameMinusLogType) == false)
        {
            dotPos = strFileNameMinusLogType.lastIndexOf(".");
        }
        if (dotPos != -1)
        {
            {
                String strDeviceID = strFileNameMinusLogType.substring(0, dotPos);
                strFileNameMinusLogType.substring(dotPos + 1);
                vmDeviceID.argValue = Integer.parseInt(strDeviceID);
            }
            String[] lineData = strStartupLine.split("\\s+");
            // The GUID is read only when the file name held a dot; a header with fewer than seven
            // tokens throws here.
            currentIncidentGUID.argValue = lineData[6];
        }
    }
}
