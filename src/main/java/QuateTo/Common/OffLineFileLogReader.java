package QuateTo.Common;

import GARDETEC.Core.ArrayList;
import GARDETEC.Core.Date;
import GARDETEC.Core.File;
import GARDETEC.Core.InputStreamReader;

import QuateTo.Log.ILog;
import QuateTo.Log.LogType;
import QuateTo.Log.TempusLogger;
import QuateTo.Match;
import QuateTo.Regex;
import QuateTo.SearchOption;

import java.io.FileInputStream;
import java.io.IOException;

import tangible.DotNetToJavaDateHelper;
import tangible.DotNetToJavaStringHelper;
import tangible.RefObject;

public class OffLineFileLogReader
{

   private ILog log;

   {
	   //Get the log instance
	   log = TempusLogger.GetInstance().GetLogger();
   }
   
	//File name identifier of offline log file.
	public static final String mFileNameIdentifier = "OffLineFileLog";

	//Regular expression patterns
	private final String REGEXPAT_DATETIME = "[0-3][0-9]/[0-1][0-9]/[0-9]{4} [0-9]{2}:[0-9]{2}:[0-9]{2}";
	/**
	 * Offsets look like "+012:+04:+24:+19", the exact layout DateTimeOffset slices by position.
	 * The date pattern above expects the day first, matching the dd/MM/yyyy parse in
	 * GetBaseDateTime.
	 */
	private final String REGEXPAT_DATETIME_OFFSET = "\\+[0-9]{3}:\\+[0-9]{2}:\\+[0-9]{2}:\\+[0-9]{2}";

	//File path
	private String mFilePath;

	//List to hold log entries
	private ArrayList<String> mLogEntryList;

	/**
	 * Loads every .txt file in the given directory whose path contains the identifier. Any failure
	 * is logged, which leaves the entry list empty or partly filled.
	 */
	public OffLineFileLogReader(String sFilePath)
	{
		try
		{
			//Create list
			mLogEntryList = new ArrayList<String>();

			//Set file path
			mFilePath = new File(sFilePath).getAbsolutePath();

			//Get the directory
			File diFileParentDir = new File(mFilePath);

			//Get the file list
			String filter = "*.txt";
			// sFilePath must name the directory itself, and only its top level is searched.
			File[] files = diFileParentDir.GetFiles(filter, SearchOption.TopDirectoryOnly);
			if (files == null || files.length < 1)
			{
				// Thrown only to reach the catch below, which logs it; construction still
				// completes with an empty list.
				throw new Exception("OffLineFileLogXXX.txt file not found.");
			}

			//Variable for file's full name
			String strFileFullName;

			//Read local info files one by one
			for (File file : files)
			{
				//Set full name of file
				strFileFullName = file.getPath();
				// Tests the full path, so a directory name containing the identifier makes every
				// file match.
				if (strFileFullName.contains(mFileNameIdentifier))
				{
					Read(strFileFullName);
				}
			}
		}
		catch (Exception ex)
		{
		   log.LogMessage(ex.getMessage(), LogType.ErrorLog);
		}

	}

	/**
	 * Appends each line of the file in order, after the lines of files read earlier.
	 */
	private void Read(String strFileFullName)
	{
		FileInputStream fileStream = null;
        InputStreamReader reader = null;

		try
		{
			//Set the file stream
            fileStream = new FileInputStream(strFileFullName);

			//Open file
			reader = new InputStreamReader(fileStream);

			while (!(reader.EndOfStream))
			{
				//Read line
				mLogEntryList.add(reader.ReadLine());
			}
		}
		catch (Exception ex) {
			log.LogMessage(ex.getMessage(), LogType.ErrorLog);
		} finally{
			// The stream is closed directly only when the reader was never created.
			if (reader != null) {
                reader.close();
			} else if (fileStream != null) {
                try {
                    fileStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
		}
	}

	/**
	 * Returns the first entry that contains sSearchString, null if none does, or an empty string
	 * if the scan throws.
	 */
	private String GetLogEntry(String sSearchString)
	{
		try
		{
			for (String sLogEntry : mLogEntryList)
			{
				if (sLogEntry.contains(sSearchString))
				{
					return sLogEntry;
				}
			}

			return null;
		}
		catch (Exception ex)
		{
			log.LogMessage(ex.getMessage(), LogType.ErrorLog);

			return "";
		}

	}

	/**
	 * value is reset to empty first, so a failed match leaves an empty string rather than the
	 * caller's earlier value.
	 */
	private boolean GetFirstMatch(String source, String pattern, RefObject<String> value)
	{
		value.argValue = "";

		Regex regex = new Regex(pattern);

		Match match = regex.Match(source);

		if (!match.Success)
		{
			return false;
		}

		value.argValue = Match.Value;

		return true;
	}

	/**
	 * Uses the last STARTUP entry before the first line that names the file. If the file never
	 * appears, the last STARTUP entry in the whole log is used.
	 */
	public final Date GetBaseDateTime(String sFileNameWithoutExtension)
	{
		try
		{
			//Set the return value
			Date dtBaseDateTime;

			//Last startup log entry before the entry of the passive file.
			String strBaseDateTimeEntry = null;

			//Iterate through the list
			for(String str : mLogEntryList)
			{
				//Remember this log entry if it is startup info
				if (str.startsWith("STARTUP"))
				{
					strBaseDateTimeEntry = str;
					continue;
				}

				//Break this for loop if this log entry contains passive file name
				if (str.contains(sFileNameWithoutExtension))
				{
					break;
				}
			}

			// No STARTUP line before the file's entry means there is no base time.
			if (DotNetToJavaStringHelper.isNullOrEmpty(strBaseDateTimeEntry))
			{
				return null;
			}

			//Get the date time from this string.
			String sBaseDateTime = null;
			RefObject<String> sBaseDateTimeRef = new RefObject<String>(sBaseDateTime);
			GetFirstMatch(strBaseDateTimeEntry, REGEXPAT_DATETIME, sBaseDateTimeRef);
			sBaseDateTime = sBaseDateTimeRef.argValue;
			if (DotNetToJavaStringHelper.isNullOrEmpty(sBaseDateTime))
			{
				return null;
			}

			//Get datetime from string.
			dtBaseDateTime = Date.ParseExact(sBaseDateTime, "dd/MM/yyyy HH:mm:ss", "");

			return dtBaseDateTime.AddSeconds(-DotNetToJavaDateHelper.datePart(13, dtBaseDateTime));

		}
		catch (Exception ex)
		{
			log.LogMessage(ex.getMessage(), LogType.ErrorLog);

			return null;
		}

	}

	/**
	 * Creation time is the base STARTUP time plus the offset found on the file's first log line.
	 * Returns null if either part is missing or cannot be parsed.
	 */
	public final Date GetCreationDateByFileName(String sFileNameWithoutExtension)
	{
		try
		{
			//Get the base date time of info file.
			Date dtBaseBateTime = GetBaseDateTime(sFileNameWithoutExtension);
			if (dtBaseBateTime == null)
			{
				return null;
			}

			//Get the log entry corresponding to filename.
			String sLogEntry = GetLogEntry(sFileNameWithoutExtension);
			// An empty string from a failed scan passes this check but then fails the offset match
			// below.
			if (sLogEntry == null)
			{
				return null;
			}

			//Get the date time offset from this string.
			String sDateTimeOffset = "";
			RefObject<String> sDateTimeOffsetRef = new RefObject<String>(sDateTimeOffset);
			if (!GetFirstMatch(sLogEntry, REGEXPAT_DATETIME_OFFSET, sDateTimeOffsetRef))
			{
				return null;
			}
			sDateTimeOffset = sDateTimeOffsetRef.argValue;

			//Get creation date
			DateTimeOffset objDateTimeOffset = new DateTimeOffset(sDateTimeOffset);

			//Return the creation date
			return objDateTimeOffset.GetDateTime(dtBaseBateTime);
		}
		catch (Exception ex)
		{
			log.LogMessage(ex.getMessage(), LogType.ErrorLog);

			return null;
		}
	}
}
