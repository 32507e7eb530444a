/*
 * Extends java.util.Date with day-to-day arithmetic, comparison, parsing and formatting. Each Add
 * method copies the instant into a default-zone Calendar, shifts one field and returns a new Date,
 * so the receiver is never changed. ParseExact, TryParseExact and toString build a fresh
 * SimpleDateFormat from the caller's pattern. Parse(String) and Parse(Date) instead reuse four
 * shared static formats, picked by formatForValue or formatFor. Parse failures print a stack
 * trace, then yield the current time or false rather than throwing.
 */
package GARDETEC.Core;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import tangible.RefObject;

public class Date extends java.util.Date
{
    /**
     * Shared by every caller of both Parse overloads; each instance is reused, never rebuilt per
     * call.
     */
    private static SimpleDateFormat dayFirstFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
    private static SimpleDateFormat dashFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat slashFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    private static SimpleDateFormat compactFormat = new SimpleDateFormat("yyyyMMdd");
    
    public Date()
    {
    	super();
    }

	public Date(java.util.Date dt) {
		this(dt.getTime());
	}

	/**
	 * The int is widened to milliseconds since the epoch, so only instants within about 24.8 days
	 * (2^31 ms) of it can be expressed.
	 */
	public Date(int time) {
		super(time);
	}

	/**
	 * Inherited deprecated constructor: year counts from 1900 and month starts at 0.
	 */
	public Date(int year, int month, int day, int hours, int minutes, int seconds) {
		super(year, month, day, hours, minutes, seconds);	
	}

	public Date(long parse) {
		// The implicit super() first stamps the current time, then setTime replaces it with the
		// given milliseconds.
		setTime(parse);
	}

	public Date AddSeconds(int seconds){
		Calendar cal = Calendar.getInstance();
		cal.setTime(this);
		cal.add(Calendar.SECOND, seconds);
		return new Date(cal.getTime());
	}
	public Date AddMinutes(int minutes){
		Calendar cal = Calendar.getInstance();
		cal.setTime(this);
		cal.add(Calendar.MINUTE, minutes);
		return new Date(cal.getTime());
	}
	public Date AddHours(int hours){
		Calendar cal = Calendar.getInstance();
		cal.setTime(this);
		cal.add(Calendar.HOUR, hours);
		return new Date(cal.getTime());
	}
	public Date AddDays(int days){
		Calendar cal = Calendar.getInstance();
		cal.setTime(this);
		cal.add(Calendar.DATE, days);
		return new Date(cal.getTime());
	}
	/**
	 * Calendar clamps an overflowing day, so the 31st plus one month lands on the last day of a
	 * shorter month.
	 */
	public Date AddMonths(int month) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(this);
		cal.add(Calendar.MONTH, month);
		return new Date(cal.getTime());
	}	
	public int CompareTo(Date other) {
		// Millisecond comparison: negative, zero or positive.
		return this.compareTo(other);
	}
	public static Date ParseExact(String dt, String pattern, String culture) {
		try {
			// Culture is ignored. On a parse failure, the current time is returned.
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			// The format is lenient and uses the default locale; parse reads from the start and
			// may ignore trailing text.
			Date date = new Date(format.parse(dt));
			return date;
		} catch (ParseException e) {
			e.printStackTrace();
			return new Date();
		}
	}
	public String toString(String pattern) {
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		String text = format.format(this);
		format = null;
		return text;
	}
	/**
	 * Only pattern is used; the third and fourth arguments are never read. On failure the ref
	 * keeps its old value.
	 */
	public static boolean TryParseExact(String fileName, String pattern, String invariantculture, String none, RefObject<Date> tempRef_logDate) {	
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		try {
			java.util.Date date = format.parse(fileName);
			tempRef_logDate.argValue = new Date(date);
			return true;
		} catch (ParseException e) {
			e.printStackTrace();
			return false;
		}
	}
	public static Date now()
	{
		Date dt = new Date();
		return dt;	
	}
	public static String ToLongTimeString()
	{
		Date DateTime = now();
		// "h" is a 12-hour clock with no AM/PM marker, so 14:05:09 prints as 2:05:09.
		SimpleDateFormat formatter= new SimpleDateFormat("h:mm:ss");
		String output = formatter.format(DateTime);
		formatter = null;
		return output;
	}
	public static String ToLongDateString()
	{
		Date DateTime = now();
		SimpleDateFormat formatter= new SimpleDateFormat("dd MMMMM y");
		String output = formatter.format(DateTime);
		formatter = null;
		return output;
	}
	
	public static java.util.Date Parse(String DateValue) {
		// Starts at the current time so a failed parse still returns a value.
		java.util.Date ModifiedDate=new Date();
		DateFormat df = formatForValue(DateValue);
		try {
			ModifiedDate = df.parse(DateValue);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return ModifiedDate;
	}

	public static String Parse(Date dateValue) {
		// With this fixed pattern formatFor always returns dashFormat.
		DateFormat df = formatFor("yyyy-MM-dd HH:mm:ss");
		String modifiedDateTxt = df.format(dateValue);		
		return modifiedDateTxt;
	}

	private static SimpleDateFormat formatForValue(String value) {
		// The layout of the value itself selects the format.
		if (value.matches("\\d{4}/.*"))
		{
			return slashFormat;
		}
		if (value.matches("\\d{1,2}/.*"))
		{
			return dayFirstFormat;
		}
		if (value.matches("\\d{8}.*"))
		{
			return compactFormat;
		}
		return dashFormat;
	}

	/**
	 * Maps a pattern prefix to a shared format; "yyyyMMdd" misses the first three tests and
	 * reaches compactFormat, and unknown patterns get dashFormat.
	 */
	private static SimpleDateFormat formatFor(String pattern) {
		if (pattern.startsWith("yyyy-"))
		{
			return dashFormat;
		}
		if (pattern.startsWith("yyyy/"))
		{
			return slashFormat;
		}
		if (pattern.startsWith("dd"))
		{
			return dayFirstFormat;
		}
		if (pattern.startsWith("yyyyMM"))
		{
			return compactFormat;
		}
		return dashFormat;
	}
}
