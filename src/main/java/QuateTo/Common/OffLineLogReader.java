/*
 * Loads the lines of the offline log text files in a directory into one list in memory, then works
 * out a file's logged date and time from them. The constructor fills the shared entries list.
 * getEntryDateTime takes the base time from a STARTUP line, then adds the offset found on the
 * first line that names the file. Each lookup returns null when a step finds nothing or fails, and
 * errors are logged rather than thrown.
 */
package QuateTo.Common;

import GARDETEC.Core.ArrayList;
import GARDETEC.Core.Date;
import GARDETEC.Core.File;
import GARDETEC.Core.LineReader;

import QuateTo.RegexCursor;
import QuateTo.EmptyStrings;
import QuateTo.Log.ILog;
import QuateTo.Log.LogType;
import QuateTo.Log.TempusLogger;
import QuateTo.Regex;

import java.io.FileInputStream;
import java.util.Calendar;

import tangible.DotNetToJavaDateHelper;
import tangible.DotNetToJavaStringHelper;

public class OffLineLogReader {

	private ILog log = TempusLogger.GetInstance().GetLogger();
	/**
	 * The constructor reads only files whose full path contains this text.
	 */
	public static final String OFFLINE_FILE_LOG = "OffLineFileLog";
	/**
	 * Two-digit day, two-digit month, four-digit year, then a 24-hour time, matching the format
	 * passed to ParseExact.
	 */
	private final String dateTimePattern = "[0-3][0-9]/[0-1][0-9]/[0-9]{4} [0-9]{2}:[0-9]{2}:[0-9]{2}";
	/**
	 * Matches the "+DDD:+HH:+MM:+SS" layout, which DateOffset reads by fixed character positions.
	 */
	private final String offsetPattern = "\\+[0-9]{3}:\\+[0-9]{2}:\\+[0-9]{2}:\\+[0-9]{2}";

	private String directory;

	/**
	 * Holds the lines of every matching file, in the order the files were listed and the lines
	 * were read.
	 */
	private ArrayList<String> entries;

	public OffLineLogReader(String sFilePath) {
		try {

			// Created before anything can fail, so lookups see an empty list, not null, when the
			// directory yields nothing.
			entries = new ArrayList<String>();

			directory = (new File(sFilePath)).getAbsolutePath();
			File diFileParentDir = new File(directory);

			String filter = "*.txt";

			File[] files = diFileParentDir.GetFiles(filter, EmptyStrings.empty);

			// When no text files are found, the throw goes to the catch below, which only logs, so
			// the reader stays usable but empty.
			if (files == null || files.length < 1) {
				throw new Exception("OffLineFileLogXXX.txt file not found.");
			}

			for (File file : files) {
				String strFileFullName = file.getPath();

				if (strFileFullName.contains(OFFLINE_FILE_LOG)) {
					readLogFile(strFileFullName);
				}
			}
		} catch (Exception ex) {
			log.LogMessage(ex.getMessage(), LogType.ErrorLog);
		}
	}

	/**
	 * This method reads the file from the passed in argument.
	 * 
	 * @param strFileFullName
	 */
	private void readLogFile(String strFileFullName) {
		// Appends each non-null line to entries. When reading fails partway, the lines read before
		// the failure stay in the list.
		FileInputStream fileStream = null;
		LineReader reader = null;
		try {
			fileStream = new FileInputStream(strFileFullName);
			reader = new LineReader(fileStream);

			while (!reader.endOfFile) {
				String line = reader.readLine();
				if (line != null) {
					entries.add(line);
				}
			}

			reader.close();
			fileStream.close();

			fileStream = null;
			reader = null;
		} catch (Exception ex) {
			log.LogMessage(ex.getMessage(), LogType.ErrorLog);
		} finally {
			try {
				if (reader != null) {
					reader.close();
				}
			} catch (Exception ex) {
				log.LogMessage(ex.getMessage(), LogType.ErrorLog);
			}
			try {
				if (fileStream != null) {
					fileStream.close();
				}
			} catch (Exception ex) {
				log.LogMessage(ex.getMessage(), LogType.ErrorLog);
			}
		}
	}

	/**
	 * Searches for the passed in argument in the raw-entries collection list that
	 * was populated at the start.
	 * 
	 * @param sSearchString
	 * @return
	 */
	private String findEntry(String sSearchString) {
		// Returns the first line containing the text, or null when there is none. It returns an
		// empty string when the search throws, and a later pattern match on that string fails.
		try {
			for (String logEntry : entries) {
				if (logEntry.contains(sSearchString)) {
					return logEntry;
				}
			}

			return null;
		} catch (Exception ex) {
			log.LogMessage(ex.getMessage(), LogType.ErrorLog);
			return "";
		}
	}

	/**
	 * MatchPattern
	 * 
	 * @param source
	 * @param pattern
	 * @param value
	 * @return When user passes in some valid RegEx pattern to matchPattern it should
	 *         simply return true, if supplied sourced has that RegEx embedded.
	 *         Else it should return false. The out value should contain the
	 *         RegEx matched sub string, if successful.
	 */
	private boolean matchPattern(String source, String pattern, tangible.RefObject<String> value) {
		// Cleared first, so a failed match leaves an empty string for the caller.
		value.argValue = "";
		Regex regex = new Regex(pattern);
		RegexCursor match = regex.Match(source);

		if (!match.found) {
			return false;
		}

		// The matched text is read from the static field RegexCursor.lastGroup, not from the match
		// object.
		value.argValue = RegexCursor.lastGroup;

		regex = null;

		return true;
	}

	public final Date getBaseDateTime(String sFileNameWithoutExtension) {
		try {
			String strBaseDateTimeEntry = null;

			// Keeps the most recent STARTUP line and stops at the first line naming the file. A
			// STARTUP line that also names the file does not stop the scan. If no line names the
			// file, the last STARTUP line in the list is used.
			for (String str : entries) {
				if (str.startsWith("STARTUP")) {
					strBaseDateTimeEntry = str;
					continue;
				}
				if (str.contains(sFileNameWithoutExtension)) {
					break;
				}
			}

			if (DotNetToJavaStringHelper.isNullOrEmpty(strBaseDateTimeEntry)) {
				return null;
			}

			String sBaseDateTime = null;
			tangible.RefObject<String> tempRef_sBaseDateTime = new tangible.RefObject<String>(sBaseDateTime);
			matchPattern(strBaseDateTimeEntry, dateTimePattern, tempRef_sBaseDateTime);
			sBaseDateTime = tempRef_sBaseDateTime.argValue;

			if (DotNetToJavaStringHelper.isNullOrEmpty(sBaseDateTime)) {
				return null;
			}

			Date dtBaseDateTime = Date.ParseExact(sBaseDateTime, "dd/MM/yyyy HH:mm:ss", "");

			// Subtracts the seconds component, so the base time falls on a whole minute: 14:07:09
			// becomes 14:07:00.
			return dtBaseDateTime.AddSeconds(-DotNetToJavaDateHelper.datePart(Calendar.SECOND, dtBaseDateTime));
		} catch (Exception ex) {
			log.LogMessage(ex.getMessage(), LogType.ErrorLog);
			return null;
		}
	}

	public final Date getEntryDateTime(String sFileNameWithoutExtension) {
		try {
			Date dtBaseBateTime = getBaseDateTime(sFileNameWithoutExtension);

			if (dtBaseBateTime == null) {
				return null;
			}

			// This is the first line naming the file, which is the same line that ended the base
			// scan when it is not a STARTUP line.
			String sLogEntry = findEntry(sFileNameWithoutExtension);

			if (sLogEntry == null) {
				return null;
			}
			String sDateTimeOffset = "";

			tangible.RefObject<String> tempRef_sDateTimeOffset = new tangible.RefObject<String>(
					sDateTimeOffset);
			if (!matchPattern(sLogEntry, offsetPattern, tempRef_sDateTimeOffset)) {
				return null;
			}
			sDateTimeOffset = tempRef_sDateTimeOffset.argValue;

			DateOffset offset = new DateOffset(sDateTimeOffset);

			return offset.applyOffset(dtBaseBateTime);
		} catch (Exception ex) {
			log.LogMessage(ex.getMessage(), LogType.ErrorLog);
			return null;
		}
	}
}
