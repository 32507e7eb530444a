/*
 * Loads key/value codes from two INI files in one directory, a baseline file and a user file, and
 * serves them by key. The constructor runs loadConfig, which reads each file through loadIniFile.
 * loadIniFile first checks the file's CRC with verifyCrc, then collects the lines under [CODES]
 * using splitKeyValue. If either file is missing, fails its CRC or throws, the shared codeValues
 * map ends up empty; otherwise mergeUserOverrides copies the user entries over the baseline.
 * getValue answers lookups from that map and returns an empty string whenever nothing is found.
 */
package GARDETEC.config;

import GARDETEC.Core.File;
import GARDETEC.Core.LineReader;

import QuateTo.Common.TPLUtility;
import QuateTo.Log.ILog;
import QuateTo.Log.LogType;
import QuateTo.Log.TempusLogger;

import java.util.HashMap;
import java.util.Map;

import tangible.DotNetToJavaStringHelper;
import tangible.RefObject;

public class ListenerConfig {

	/**
	 * Holds the merged codes; it is null after clearValues and empty after any failed load.
	 */
	private java.util.HashMap<String, String> codeValues = null;
	private String configDirectory;

	public ListenerConfig(String strIniFilePath) {

		configDirectory = strIniFilePath;
		// The map must exist before loadConfig, because the baseline file is read into this same
		// instance through a RefObject.
		codeValues = new HashMap<String, String>();
		codeValues = loadConfig();

	}

	/**
	 * Afterwards getValue returns "" for every key, and nothing in this class reloads the map.
	 */
	public final void clearValues() {

		if (codeValues != null) {
			codeValues.clear();
			codeValues = null;
		}

	}

	/**
	 * Only changes the path: files are read only from the constructor, so a new directory does not
	 * change values already loaded.
	 */
	public final void setConfigDirectory(String strDestinationPath) {
		configDirectory = strDestinationPath;
	}

	public final String getValue(String key) {

		try {
			// Validate data set
			if (codeValues == null)
				return "";

			// Check collection is empty or not
			if (codeValues.size() == 0)
				return "";

			// Keys are stored trimmed by splitKeyValue, so trimming lets " A " find "A". A null
			// key throws here, and the catch below turns that into "".
			key = key.trim();
			if (!codeValues.containsKey(key))
				return "";

			return codeValues.get(key);

		} catch (Exception e) {
			ILog log = TempusLogger.GetInstance().GetLogger();
			log.LogMessage("Exception: " + e.getMessage(), LogType.ErrorLog);
			return "";
		}
	}

	public static String fetchCode(String key, String code) {

		return "";

	}

	private HashMap<String, String> loadConfig() {

		String srcDstFile = configDirectory + "/" + "ListenerConfigBaseline.ini";
		RefObject<HashMap<String, String>> tempRef_BaseIniKeyCodeValuePair = new RefObject<HashMap<String, String>>(codeValues);
		boolean bRetVal = loadIniFile(srcDstFile, tempRef_BaseIniKeyCodeValuePair);
		codeValues = tempRef_BaseIniKeyCodeValuePair.argValue;

		// A baseline failure empties the map, so no codes are available at all.
		if (!bRetVal) {
			if (codeValues != null) {
				codeValues.clear();
			}
			return codeValues;
		}

		HashMap<String, String> UserListenerIniKeyCodeValuePair = new HashMap<String, String>();

		srcDstFile = configDirectory + "/" + "UserListenerConfig.ini";
		RefObject<HashMap<String, String>> tempRef_UserListenerIniKeyCodeValuePair = new RefObject<HashMap<String, String>>(UserListenerIniKeyCodeValuePair);
		bRetVal = loadIniFile(srcDstFile, tempRef_UserListenerIniKeyCodeValuePair);
		UserListenerIniKeyCodeValuePair = tempRef_UserListenerIniKeyCodeValuePair.argValue;

		// The user file is required too: if it is absent or invalid, the baseline already loaded
		// is discarded and an empty map is returned.
		if (!bRetVal) {
			if (UserListenerIniKeyCodeValuePair != null) {
				UserListenerIniKeyCodeValuePair.clear();

			}
			if (codeValues != null) {
				codeValues.clear();
			}
			return codeValues;
		}

		RefObject<HashMap<String, String>> tempRef_UserListenerIniKeyCodeValuePair2 = new RefObject<HashMap<String, String>>(UserListenerIniKeyCodeValuePair);
		HashMap<String, String> tempVar = mergeUserOverrides(tempRef_UserListenerIniKeyCodeValuePair2);
		UserListenerIniKeyCodeValuePair = tempRef_UserListenerIniKeyCodeValuePair2.argValue;
		return tempVar;

	}

	private boolean loadIniFile(String FilePath, RefObject<HashMap<String, String>> KeyCodeValue) {
		LineReader StreamData = null;
		boolean IsKeyCodeAvilable = false;
		try {
			// Validate file is exist or not
			File fi = new File(FilePath);

			// A missing file returns false without logging anything.
			if (!fi.isFile())
				return false;

			StreamData = new LineReader(FilePath);

			if (StreamData == null)
				return false;
			RefObject<LineReader> tempRef_StreamData = new RefObject<LineReader>(StreamData);
			// verifyCrc reads the entire content through this same reader, which is why the
			// position is reset before reading lines.
			boolean tempVar = !verifyCrc(tempRef_StreamData);
			StreamData = tempRef_StreamData.argValue;
			if (tempVar) {
				ILog log = TempusLogger.GetInstance().GetLogger();
				log.LogMessage("CRC is not Matching for " + FilePath, LogType.InfoLog);
				StreamData.close();
				return false;
			}
			String line = "";
			// Re-set the position
			StreamData.counter.count = 0;
			// Lines before [CODES] are skipped, and the flag is set only after the put check, so
			// the header itself is never stored. Reading stops at the first later line containing
			// "CRC". A repeated key overwrites its earlier value, and a line without '=' is stored
			// under an empty key with an empty value.
			while ((line = StreamData.readLine()) != null) {
				// Validate what we are reading
				if (IsKeyCodeAvilable == true && line.contains("CRC")) {
					IsKeyCodeAvilable = false;
					break;
				}

				// Main While Loop condition
				if (StreamData.endOfFile == true)
					break;

				// Code Defination Data
				if (IsKeyCodeAvilable) {
					String Key = "";
					String Value = "";

					RefObject<String> tempRef_Key = new RefObject<String>(Key);
					RefObject<String> tempRef_Value = new RefObject<String>(Value);
					splitKeyValue(line, '=', tempRef_Key, tempRef_Value);
					Key = tempRef_Key.argValue;
					Value = tempRef_Value.argValue;

					KeyCodeValue.argValue.put(Key, Value);

				}

				// Set the flag to StartReading
				if (DotNetToJavaStringHelper.stringsEqual(line, "[CODES]") && IsKeyCodeAvilable == false)
					IsKeyCodeAvilable = true;
			}
			StreamData.close();

		} catch (Exception ex) {
			if (StreamData != null) {
				StreamData.close();
			}
			// Partial entries are discarded, so a file that throws contributes nothing.
			KeyCodeValue.argValue.clear();
			ILog log = TempusLogger.GetInstance().GetLogger();
			log.LogMessage("Exception: " + ex.getMessage(), LogType.ErrorLog);
			return false;
		} finally {
			StreamData = null;
		}

		return true;
	}

	private boolean verifyCrc(RefObject<LineReader> StreamData) {
		String key;
		String ExistingCRC;
		boolean bIsValid = false;
		try {

			String FileData = StreamData.argValue.readContent();
			key = "CRC";
			// If "CRC" is absent, indexOf gives -1 and substring throws; the catch then returns
			// false, so a file without a CRC line never loads.
			ExistingCRC = FileData.substring(FileData.indexOf(key));

			RefObject<String> tempRef_key = new RefObject<String>(key);
			RefObject<String> tempRef_ExistingCRC = new RefObject<String>(ExistingCRC);
			// Example: for content "[CODES]\nA=1\nCRC=X", the text after the first '=' becomes
			// ExistingCRC "X", trimmed.
			splitKeyValue(ExistingCRC, '=', tempRef_key, tempRef_ExistingCRC);
			key = tempRef_key.argValue;
			ExistingCRC = tempRef_ExistingCRC.argValue;
			
			//To remove the CRC data from Original Data for calculating the CRC
			FileData = FileData.substring(0,FileData.indexOf("CRC"));

			// Calculate CRC
			String strCalculatedCRC = TPLUtility.CalculateCRC(FileData);

			if (DotNetToJavaStringHelper.stringsEqual(ExistingCRC, strCalculatedCRC))
				bIsValid = true;
			else
				bIsValid = false;

			return bIsValid;
		} catch (Exception ex) {
			ILog log = TempusLogger.GetInstance().GetLogger();
			log.LogMessage("Exception: " + ex.getMessage(), LogType.ErrorLog);
			return bIsValid;
		}
	}

	/**
	 * Splits at the first separator only, so "A=b=c" gives key "A" and value "b=c"; both parts are
	 * trimmed.
	 */
	private void splitKeyValue(String KeyValuePair, char Seperator, RefObject<String> Key, RefObject<String> Value) {
		// Retrieve the Key from the KeyValue pair string
		int Index = KeyValuePair.indexOf(Seperator);

		if (Index < 0) {
			// -1 indicate no separator found
			Key.argValue = "";
			Value.argValue = "";
			return;
		}

		Key.argValue = KeyValuePair.substring(0, Index).trim();
		Value.argValue = KeyValuePair.substring(Index + 1).trim();

	}

	/**
	 * In each branch that copies anything, user entries are put into codeValues and override
	 * baseline values with the same key. For example, baseline {A=1,B=2} and user {B=5,C=3} give
	 * {A=1,B=5,C=3}. The user map is emptied afterwards, and the map returned is codeValues
	 * itself.
	 */
	private HashMap<String, String> mergeUserOverrides(RefObject<HashMap<String, String>> UserListenerIniKeyCodeValuePair) {
		// If the both the collection are empty
		// then it is fine to return the baseline collection
		if (codeValues.isEmpty() && UserListenerIniKeyCodeValuePair.argValue.isEmpty()) {
			return codeValues;
		}

		// If user override is empty,
		// then it is fine to return the baseline collection
		if (codeValues.size() > 0 && UserListenerIniKeyCodeValuePair.argValue.isEmpty()) {
			return codeValues;
		}

		// if baseline is empty then user override will act
		// as a baseline.
		else if (codeValues.isEmpty() && UserListenerIniKeyCodeValuePair.argValue.size() > 0) {
			for (Map.Entry<String, String> kvp : UserListenerIniKeyCodeValuePair.argValue.entrySet()) {
				codeValues.put(kvp.getKey(), kvp.getValue());
			}
			UserListenerIniKeyCodeValuePair.argValue.clear();
			return codeValues;
		} else // Merge two collection
		{
			// Both branches do the same put, because HashMap.put replaces an existing key or adds
			// a new one.
			for (Map.Entry<String, String> kvpUser : UserListenerIniKeyCodeValuePair.argValue.entrySet()) {
				// Overwrite the existing key value
				if (codeValues.containsKey(kvpUser.getKey())) {
					codeValues.put(kvpUser.getKey(), kvpUser.getValue());
				}
				// Add new entry from user override file
				else {
					codeValues.put(kvpUser.getKey(), kvpUser.getValue());
				}
			}
			UserListenerIniKeyCodeValuePair.argValue.clear();
			return codeValues;
		}
	}

}
