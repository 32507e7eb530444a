/*
 * Represents one measured vital sign whose value is kept as raw text, so it can carry either a
 * number or a text marker. Numeric callers use GetValue and SetValue, which parse and write that
 * text. getval turns the text into display form, replacing device sentinel numbers with fixed
 * messages and choosing the number format from the sign's name. The name must therefore be set
 * before getval runs, since its branches read it. Alarm state, module source and vital type are
 * kept as separate fields beside the value.
 */
package GARDETEC.Model;

import tangible.DotNetToJavaStringHelper;
import tangible.RefObject;
import tangible.TryParseHelper;

/**
 * Holds a single vital sign value with its name, source and alarm state.
 */

public class VitalSign {

	public static final int EVENT_VERSION_NO_1 = 1;
	public static final int EVENT_VERSION_NO_2 = 2;
	public static final int EVENT_VERSION_NO_3 = 3;
	public static final int EVENT_VERSION_NO_4 = 4;
	public static final int EVENT_VERSION_NO_5 = 5;
	public static final int EVENT_VERSION_NO_6 = 6;
	public static final int EVENT_VERSION_NO_7 = 7;
	public static final int EVENT_VERSION_NO_8 = 8;
	public static final int EVENT_VERSION_NO_9 = 9;
	public static final int EVENT_VERSION_NO_10 = 10;
	public static final int EVENT_VERSION_NO_11 = 11;
	public static final int EVENT_VERSION_NO_12 = 12;
	public static final int EVENT_VERSION_NO_13 = 13;
	/**
	 * Alias for EVENT_VERSION_NO_13, the highest of the numbered constants.
	 */
	public static final int EVENT_VERSION_NO = EVENT_VERSION_NO_13;
	
	
	//Value that marks a vital sign as empty.
	public static final double VITAL_EMPTY_VALUE = -9999;
	
	
    public static final int NUMBER_OF_ST_CHANNEL = 2;

    /// <summary>
	/// A string for vital sign that is out of range
	/// </summary>
	public static final String outOfRange = "Out of range";

    /// <summary>
	/// A string for capno vital sign that is no breathe
	/// </summary>
	public static final String noBreadthes = "No breathes";

    //HR value that is shown as out of range
    public static final int ECG_RATE_ALARM_INDICATOR_VALUE = 65535;
    /**
     * getval shows this value as "No breathes" for names containing RESP.
     */
    public static final int CAPNO_NO_BREATHS_DETECTED_INDICATOR_VALUE = 255;
    /**
     * getval shows ST readings at -99 and QT readings at -999 as "Out of range".
     */
    public static final int ECG_ST_INITIAL_VALUE = -99;
    public static final int ECG_QT_INITIAL_VALUE = -999;
	public String units;	
	/**
	 * Holds the value as text. SetValue writes String.valueOf, setval stores any string unchanged,
	 * and the getters parse the text again on each call.
	 */
	private String rawValue;
    // <summary>
    // Whether the vital sign is in alarm.
    // </summary>
    private boolean alarm;
    /**
     * Both constructors overwrite this with ModuleType.UNKNOWN.
     */
    private ModuleType moduleSource = ModuleType.values()[0];
    private VitalSignType vitalType;
    private String source;
    private String name;
    private String codeName;
    private String agent;
    private String atmPressure;
    
    public VitalSign() {
        alarm = false;
        moduleSource = ModuleType.UNKNOWN;
        vitalType = VitalSignType.VT_Unknown;
        agent = "";
        atmPressure = "";
        units = "";
        this.rawValue = "";
    }

    
    
    /**
     * Leaves units, agent and atmPressure null, where the no-argument constructor makes them empty
     * strings. Name and source stay null with either constructor.
     */
    public VitalSign(double value) {
        alarm = false;
        moduleSource = ModuleType.UNKNOWN;
        vitalType = VitalSignType.VT_Unknown;
        this.rawValue = String.valueOf(value);
    }

    
    
	// <summary>
	// Code name of the vital sign.
	// </summary>
	public final String getcode()
	{
	    return this.getCodeName();
	}
	public final void setcode(String value)
	{
	    this.setCodeName(value);
	}
	

	// <summary>
	// Measurement name of the vital sign.
	// </summary>
	public final String getname()
	{
		return this.name;
	}
	public final void setname(String value)
	{
		this.name = value;
	}

    // <summary>
    // Value formatted for display; out-of-range markers are returned as text.
    // </summary>
	public final String getval()
	{
    	double doubleValue = 0.0;
    	
    	  // The parsed number comes back through the RefObject. Text that does not parse is
    	  // returned unchanged, so stored markers such as "Out of range" pass straight through.
    	  RefObject<Double> tempRef_doubleValue = new RefObject<Double>(doubleValue);
     boolean validValue = TryParseHelper.tryParseDouble(
                this.rawValue,tempRef_doubleValue);
    	  doubleValue =  tempRef_doubleValue.argValue.doubleValue();
        if (!validValue) {
		    return this.rawValue;
		}
    	// The checks run in order and the first match wins, and comparing within Double.MIN_VALUE
    	// amounts to exact equality. For example, a name containing RESP shows "Out of range" at
    	// 155, "No breathes" at 255, and at 18 falls through to the formatting below. Temperature
    	// bounds are exclusive, so 20.0 and 45.0 are still shown as numbers.
    	if (this.getname().contains("HR") && Math.abs(doubleValue - ECG_RATE_ALARM_INDICATOR_VALUE)<=Double.MIN_VALUE)
    	{
    		return VitalSign.outOfRange;
    	}
    	else if (this.getname().contains("RESP") && Math.abs(doubleValue - 155.0)<=Double.MIN_VALUE)
		{
			return VitalSign.outOfRange;
		}
		else if (this.getname().contains("RESP") && Math.abs(doubleValue - CAPNO_NO_BREATHS_DETECTED_INDICATOR_VALUE)<=Double.MIN_VALUE)
		{
			return VitalSign.noBreadthes;
		}
		else if (this.getname().contains("ETCO2") && Math.abs(doubleValue - 200.0)<=Double.MIN_VALUE)
		{
			return VitalSign.outOfRange;
		}
		else if (this.getname().contains("Temperature") && (doubleValue < 20.0 || doubleValue > 45.0))
		{
			return VitalSign.outOfRange;
		}
		else if (!this.getname().contains("NIBP") && (this.getname().contains("Sys") || this.getname().contains("Dia") || this.getname().contains("Mean")) && 
				 Math.abs(doubleValue - -100.0)<=Double.MIN_VALUE)
		{
			// Reached only for names containing Sys, Dia or Mean but not NIBP, at exactly -100.
			return VitalSign.outOfRange;
		}
		else if (this.getname().contains("PULSE") && Math.abs(doubleValue - 240.0)<=Double.MIN_VALUE)
		{
			return VitalSign.outOfRange;
		}
		else if (this.getname().contains("ST") && Math.abs(doubleValue - ECG_ST_INITIAL_VALUE)<=Double.MIN_VALUE)
		{
			return VitalSign.outOfRange;
		}
		else if (this.getname().contains("QT") && Math.abs(doubleValue - ECG_QT_INITIAL_VALUE)<=Double.MIN_VALUE)
		{
			return VitalSign.outOfRange;
		}
		else if (this.getname().contains("SPO2") && Math.abs(doubleValue)<=Double.MIN_VALUE)
		{
			// An SPO2 of exactly 0 is treated as out of range, while other names show 0 as a
			// number.
			return VitalSign.outOfRange;
		}
		// CheckInt tests prefixes and runs before the PI test, so a name such as PVI gets
		// whole-number format here and never reaches the PI branch.
		if (CheckInt(this.getname()))
		{
			return QuateTo.Common.ValueFormatter.formatDouble("#0", doubleValue);
		}
		else if (this.getname().equals("AAResp") ||
				 this.getname().equals("N2OFi") ||
				 this.getname().equals("N2OEt") ||
				 this.getname().equals("O2Fi") ||
				 this.getname().equals("O2Et"))
		{
			return QuateTo.Common.ValueFormatter.formatDouble("#0", doubleValue);
		}
		else if (this.getname().contains("PI"))
		{
			return QuateTo.Common.VitalsMapper.formatPulseValue(doubleValue, this.getsrc());
		}
		else if (this.getname().equals("AAMAC") ||
				 this.getname().equals("AA1Et") ||
				 this.getname().equals("AA1Fi") ||
				 this.getname().equals("CO2Et") || 
				 this.getname().equals("CO2Fi"))
		{
			// These gas names allow up to six decimals; every other name falls through to the
			// two-decimal pattern below.
			return QuateTo.Common.ValueFormatter.formatDouble("#0.######", doubleValue);
		}
		else 
		{
			return QuateTo.Common.ValueFormatter.formatDouble("#0.##", doubleValue);
		}		
	}
	public final void setval(String value)
	{
    	// No parsing happens here: invalid text is stored as is and later returned unchanged by
    	// getval.
    	this.rawValue = value;
	}

    // <summary>
    // Alarm state as a string: "1" when in alarm, otherwise "0".
    // Only "1" sets the alarm.
	// </summary>
	
	public final String getalert()
	{
		return GetAlarm() ? "1" : "0";
	}
	public final void setalert(String value)
	{
	    SetAlarm(DotNetToJavaStringHelper.stringsEqual(value , "1"));
	}
	
	// <summary>
	// Source of the vital sign.
	// </summary>
	public final String getsrc() {
		return this.source;
	}
	public final void setsrc(String value) {
		this.source = value;
	}
	
	// <summary>
	// Agent of the vital sign.
	// </summary>
	public final String getagent() {
		return this.agent;
	}
	public final void setagent(String value) {
	    this.agent = value;
	}
	

    // <summary>
    // Atmospheric pressure, formatted when numeric.
    // </summary>
	public final String getatmpressure() {
    	// Same parse-then-format steps as getval, with a two-decimal pattern and no sentinel
    	// checks.
    	double doubleValue = 0.0;
    	
    	  RefObject<Double> tempRef_doubleValue = new RefObject<Double>(doubleValue);
     boolean validValue = TryParseHelper.tryParseDouble(
                this.atmPressure,tempRef_doubleValue);
    	  doubleValue =  tempRef_doubleValue.argValue.doubleValue();
        if (!validValue) {
		    return this.atmPressure;
		}
    	return QuateTo.Common.ValueFormatter.formatDouble("#0.##", doubleValue);
	}

	
	public final void setatmpressure(String value) {
	    this.atmPressure = value;
	}

    // <summary>
    // Numeric value parsed from the raw value.
    // </summary>
    public final double GetValue() {
    	   // The success flag from tryParseDouble is discarded, so unparseable text yields
    	   // whatever the helper leaves in the reference, which starts at 0.0.
    	   double dVal=0.0;
    	   RefObject<Double> tempRef_dVal = new RefObject<Double>(
                   dVal);
    TryParseHelper.tryParseDouble(this.rawValue,
                tempRef_dVal);
    	   dVal= tempRef_dVal.argValue.doubleValue();
    		
       return dVal;
	}
	public final void SetValue(double value) {
	    this.rawValue = String.valueOf(value);
	}
	public final void SetValue(int value) {
		// Writes the integer text without a decimal point, so 72 becomes "72" rather than the
		// "72.0" the double overload writes.
		this.rawValue = String.valueOf(value);
	}
	
	 public final boolean GetAlarm() {
	        return this.alarm;
	 }  
	 public final void SetAlarm(boolean bAlarm) {
	        this.alarm = bAlarm;
	  }
	
	 public final ModuleType GetModuleSource() {
	        return this.moduleSource;
	    }
	 public final void SetModuleSource(ModuleType eSource) {
	        this.moduleSource = eSource;
	  }
	 
	 public final VitalSignType GetVitalType() {
	        return this.vitalType;
		}
	 public final void SetVitalType(VitalSignType reVitalType) {
	        this.vitalType = reVitalType;
		}

    // <summary>
    // Maps a module source to its byte code.
    // </summary>
	public final byte ConvertModuleSourceEnumToByte(ModuleType reModuleSource)
	{
	    // Uses no instance state. UNKNOWN and any constant without a case map to 0, and the others
	    // map to 1–10, for example CAPNO to 4.
	    byte eModuleSource = 0;
	    switch (reModuleSource)
	    {
	        case TEMP:                    
	        	eModuleSource = 1;
	            break;
	        case NIBP:
	            eModuleSource = 2;
	            break;
	        case PULSE:
	        	eModuleSource = 3;
	            break;
	        case CAPNO:
	        	eModuleSource = 4;
	            break;
	        case GLUCO:
	            eModuleSource = 5;
	            break;
	        case CONTACT1:
	            eModuleSource = 6;
	            break;
	        case CONTACT2:
	            eModuleSource = 7;
	            break;
	        case ECG:
	            eModuleSource = 8;
	            break;
	        case IBP:
	            eModuleSource = 9;
	            break;
	        case RAINBOW:
	            eModuleSource = 10;
	            break;
	        case UNKNOWN:
	        default:
	            eModuleSource = 0;
	            break;            
	    }
	   

	return eModuleSource;
	}

	private String getCodeName() {
		return this.codeName;
	}
	private void setCodeName(String codeName) {
		this.codeName = codeName;
	}
	public static boolean CheckInt(String name)
    {
    	 // Tests prefixes, whereas getval's sentinel checks test substrings. For example SysNIBP
    	 // and SPO2 count as integer-valued, while NIBPSys does not.
    	 if (name.startsWith("HR") ||
        	name.startsWith("PULSE") ||
             name.startsWith("Sys") ||
             name.startsWith("Dia") ||
             name.startsWith("Mean") ||
             name.startsWith("PVI") ||
             name.startsWith("RESP") ||
             name.startsWith("QT") ||
             name.startsWith("SPCO") || 
             name.startsWith("SPOC") ||
             name.startsWith("ETCO2") || 
             name.startsWith("SPO2"))
            return true;
        return false;
    }

    public static boolean IsEmptyValue(String value)
    {
    	 double doubleValue = 0.0;
     	
   	  RefObject<Double> tempRef_doubleValue = new RefObject<Double>(doubleValue);
    boolean validValue = TryParseHelper.tryParseDouble(
               value,tempRef_doubleValue);
   	  doubleValue =  tempRef_doubleValue.argValue.doubleValue();
    	  
    	  // True only when the text parses and equals VITAL_EMPTY_VALUE; unparseable text,
    	  // including the display messages, gives false.
    	  if (validValue && Math.abs(doubleValue-VITAL_EMPTY_VALUE)<=Double.MIN_VALUE)
                return true;
        return false;
    }
}
