package GARDETEC.Reader;

import GARDETEC.Core.File;
import GARDETEC.Core.InputStreamReader;

import QuateTo.Common.TPLUtility;
import QuateTo.Log.ILog;
import QuateTo.Log.LogType;
import QuateTo.Log.TempusLogger;

import java.util.HashMap;
import java.util.Map;

import tangible.DotNetToJavaStringHelper;
import tangible.RefObject;

public class LocalNameCodes
{
	private HashMap<String, String> BaseIniKeyCodeValuePair = null;
	private String strIniFilePath;

	/* 
	 * Purpose = To construct The Object and load the key codes
	 * Input   = Directory holding the Ini files
	 * Output  = None
	 */
	public LocalNameCodes(String strIniFilePath)
	{
		this.strIniFilePath = strIniFilePath;
		// The reader puts entries into this map, so it must exist before GetVlitalKeyCodeValue
		// runs.
		BaseIniKeyCodeValuePair = new HashMap<String, String>();
		BaseIniKeyCodeValuePair = GetVlitalKeyCodeValue();
	}

	public final void ClearAllVitalCodesInfo()
	{
		if (BaseIniKeyCodeValuePair != null)
		{
			BaseIniKeyCodeValuePair.clear();
			// After this, GetCode returns "" for every key.
			BaseIniKeyCodeValuePair = null;
		}
	}
	/*
	 * Purpose = To Configure The Destination Path of Ini files
	 * Input = Destination Path Output = None
	 */
	public final void SetDestinationPath(String strDestinationPath)
	{
		// Codes are loaded only in the constructor. Changing the path here does not reload them.
		strIniFilePath = strDestinationPath;
	}
	public final String GetCode(String key)
	{
		try
		{
			if (null == BaseIniKeyCodeValuePair)
			{
				return "";
			}
			if (BaseIniKeyCodeValuePair.size() == 0)
			{
				return "";
			}

			// A null key throws here; the catch logs it and returns "". Keys are matched after
			// trimming, the same way stored keys were trimmed.
			key = key.trim();
			if (!BaseIniKeyCodeValuePair.containsKey(key))
			{
				return "";
			}
			else
			{
				return BaseIniKeyCodeValuePair.get(key);
			}
		}
		catch (Exception e)
		{
			ILog log = TempusLogger.GetInstance().GetLogger();
			log.LogMessage("Exception: " + e.getMessage(), LogType.ErrorLog);
			return "";
		}
	}
	public static String GetCode(String key, String code)
	{
		return "";
	}

	/*
	 * Purpose = To Get Key Code Values Input = None Output = Returns the
	 * merged Key Code Map, cleared if the Ini files could not be loaded
	 */
	private HashMap<String, String> GetVlitalKeyCodeValue()
	{
		String strFileName = strIniFilePath + "/" + "ListenerConfigBaseline.ini";
		HashMap<String, String> UserListenerIniKeyCodeValuePair = null;
		RefObject<HashMap<String, String>> tempRef_BaseIniKeyCodeValuePair = new RefObject<HashMap<String, String>>(BaseIniKeyCodeValuePair);
		boolean bRetVal = ReadKeyValuePairFromIniFile(strFileName, tempRef_BaseIniKeyCodeValuePair);
		BaseIniKeyCodeValuePair = tempRef_BaseIniKeyCodeValuePair.argValue;
		if (false == bRetVal)
		{
			if (BaseIniKeyCodeValuePair != null)
			{
				BaseIniKeyCodeValuePair.clear();
			}
			return BaseIniKeyCodeValuePair;
		}
		UserListenerIniKeyCodeValuePair = new HashMap<String, String>();
		strFileName = strIniFilePath + "/" + "UserListenerConfig.ini";
		RefObject<HashMap<String, String>> tempRef_UserListenerIniKeyCodeValuePair = new RefObject<HashMap<String, String>>(UserListenerIniKeyCodeValuePair);
		bRetVal = ReadKeyValuePairFromIniFile(strFileName, tempRef_UserListenerIniKeyCodeValuePair);
		UserListenerIniKeyCodeValuePair = tempRef_UserListenerIniKeyCodeValuePair.argValue;
		// Both files must load. If the user file is missing or fails its CRC, the baseline codes
		// are also cleared, and GetCode then returns "" for every key.
		if (false == bRetVal)
		{
			if (UserListenerIniKeyCodeValuePair != null)
			{
				UserListenerIniKeyCodeValuePair.clear();
			}
			if (BaseIniKeyCodeValuePair != null)
			{
				BaseIniKeyCodeValuePair.clear();
			}
			return BaseIniKeyCodeValuePair;
		}
		else
		{
			return MergeFilesWithBaseLine(new RefObject<HashMap<String, String>>(UserListenerIniKeyCodeValuePair));

		}

	}
	/*
	 * Purpose = To Read Key Value Pair From Ini File Object InOut Parmas =
	 * KeyCodeValue Output = Return If the File Successfully
	 * Read And Verified Or Else return False
	 */
	private boolean ReadKeyValuePairFromIniFile(String FilePath, RefObject<HashMap<String, String>> KeyCodeValue)
	{
		boolean bRetVal = false;
		InputStreamReader StreamData = null;
		boolean IsKeyCodeAvilable = false;

		try
		{
			File objInfo = new File(FilePath);

			if (objInfo.isFile() == false)
			{
				return false;
			}
			StreamData = new InputStreamReader(FilePath);

			if (StreamData != null)
			{
				bRetVal = ValidateCRC(new RefObject<InputStreamReader>(StreamData));
				if (bRetVal == false)
				{
					ILog log = TempusLogger.GetInstance().GetLogger();
					log.LogMessage("CRC is not Matching for " + FilePath, LogType.InfoLog);
					StreamData.close();
					return false;
				}
				else
				{
					// ValidateCRC has already read the stream to its end, so rewind it before
					// parsing the key lines.
					StreamData.BaseStream.Position = 0;
					String line;
					while ((line = StreamData.ReadLine()) != null)
					{
						if (IsKeyCodeAvilable && line.contains("CRC"))
						{
							IsKeyCodeAvilable = false;
							break;
						}
						// This check comes before the line is stored, so the file's last line is
						// never added to the map. The CRC line is expected to be last.
						if (StreamData.EndOfStream == true)
						{
							break;
						}
						if (IsKeyCodeAvilable == true)
						{
							String Key = "";
							String Value = "";
							RefObject<String> tempRef_Key = new RefObject<String>(Key);
							RefObject<String> tempRef_Value = new RefObject<String>(Value);
							// A line without '=' is stored under the empty key with an empty
							// value. For a repeated key, the later line wins.
							SplitKeyValuePair(line, '=', tempRef_Key, tempRef_Value);
							Key = tempRef_Key.argValue;
							Value = tempRef_Value.argValue;
							KeyCodeValue.argValue.put(Key, Value);
						}

						// The header is checked after the storing step, so the "[CODES]" line
						// itself is never stored. Only the lines after it are.
						if (DotNetToJavaStringHelper.stringsEqual(line, "[CODES]") && IsKeyCodeAvilable == false)
						{
							IsKeyCodeAvilable = true;
						}
					}
				}
				StreamData.close();
				return true;
			}
			else
			{
				return false;
			}
		}
		catch (Exception e)
		{
			if (StreamData != null)
			{
				StreamData.close();
			}
			// Clear the map so that a partly read file leaves no entries behind.
			KeyCodeValue.argValue.clear();
			ILog log = TempusLogger.GetInstance().GetLogger();
			log.LogMessage("Exception: " + e.getMessage(), LogType.ErrorLog);
			return false;
		}

	}
	/*
	 * Purpose = To Validate CRC in File Input = Stream of the File Output = Bool Value
	 */
	private boolean ValidateCRC(RefObject<InputStreamReader> StreamData)
	{
		String FileData = StreamData.argValue.ReadToEnd();
		String key = "CRC";
		String ExistingCRC = FileData.substring(FileData.indexOf(key));
		RefObject<String> tempRef_key = new RefObject<String>(key);
		RefObject<String> tempRef_ExistingCRC = new RefObject<String>(ExistingCRC);
		SplitKeyValuePair(ExistingCRC, '=', tempRef_key, tempRef_ExistingCRC);
		key = tempRef_key.argValue;
		ExistingCRC = tempRef_ExistingCRC.argValue;
				
		// The checksum covers everything before the first "CRC" in the file. For
		// "[CODES]\nA=1\nCRC=xyz", the text "[CODES]\nA=1\n" is hashed and compared with "xyz". So
		// "CRC" must not appear earlier in the file. If it is missing, indexOf gives -1 and
		// substring throws; the caller's catch turns that into a failed read.
		FileData = FileData.substring(0, FileData.indexOf("CRC"));

		String strCalculatedCRC = TPLUtility.CalculateCRC(FileData);
		if (DotNetToJavaStringHelper.stringsEqual(ExistingCRC, strCalculatedCRC))
		{
			return true;
		}

		else
		{
			return false;
		}

	}
	/*
	 * Purpose = To Split Key Value Pair from Each Line Inputs = KeyValuePair,
	 * Seperator, OUT PRAM KEY, VLAUE Output = None
	 */
	private void SplitKeyValuePair(String KeyValuePair, char Seperator, RefObject<String> Key, RefObject<String> Value)
	{
		int Index = KeyValuePair.indexOf(Seperator);
		if (Index < 0)
		{
			Key.argValue = "";
			Value.argValue = "";
			return;
		}
		Key.argValue = KeyValuePair.substring(0, Index).trim();
		Value.argValue = KeyValuePair.substring(Index + 1).trim();
	}
	/*
	 * Purpose = To Merge User Ini File with Baseline. IN OUT Param = Key Code
	 * Value Map For The User Listener Config 
	 * Output = Returns Proper Key Code Value Map
	 */
	private HashMap<String, String> MergeFilesWithBaseLine(RefObject<HashMap<String, String>> UserListenerIniKeyCodeValuePair)
	{
		// Both empty
		if (BaseIniKeyCodeValuePair.isEmpty() && UserListenerIniKeyCodeValuePair.argValue.isEmpty())
		{
			return BaseIniKeyCodeValuePair;
		}
		// Base Non empty, user empty
		else if (BaseIniKeyCodeValuePair.size() > 0 && UserListenerIniKeyCodeValuePair.argValue.isEmpty())
		{
			return BaseIniKeyCodeValuePair;
		}
		// Base empty, user non empty
		else if (BaseIniKeyCodeValuePair.isEmpty() && UserListenerIniKeyCodeValuePair.argValue.size() > 0)
		{
			for (Map.Entry<String,String> kvp : UserListenerIniKeyCodeValuePair.argValue.entrySet())
			{
				BaseIniKeyCodeValuePair.put(kvp.getKey(), kvp.getValue());
			}
			UserListenerIniKeyCodeValuePair.argValue.clear();
			return BaseIniKeyCodeValuePair;
		}
		else
		{
			//iterate user and compare with base entries
			//if matches, overwrite base with user value
			for(Map.Entry<String,String> kvpUser : UserListenerIniKeyCodeValuePair.argValue.entrySet())
			{
				if(BaseIniKeyCodeValuePair.containsKey(kvpUser.getKey()))
				{
					BaseIniKeyCodeValuePair.put(kvpUser.getKey(), kvpUser.getValue());
				}
				else
				{
					BaseIniKeyCodeValuePair.put(kvpUser.getKey(),kvpUser.getValue());
				}
			}
			UserListenerIniKeyCodeValuePair.argValue.clear();
			return BaseIniKeyCodeValuePair;
		}
	}
}
