/*
 * Unpacks a zipped incident transfer, received as bytes, into a timestamped data folder under a
 * destination path. ExportPatientData writes the bytes to a temporary zip and extracts it. It then
 * runs a fixed chain of handlers (patient data, event files, video images, snapshots, ECG,
 * ultrasound, vitals); each moves, renames or decrypts its own files and deletes the sources, and
 * the leftover files are copied unchanged at the end. A failing handler reports to the EDS
 * listener, stops the receive-packet handler and overwrites the shared last-error code, which
 * blocks the completion marker. The constructor's export time and device ID name both the folder
 * and the marker, so DeletePatientData can find them again.
 */
package QuateTo.Common;

import GARDETEC.Core.ArrayList;
import GARDETEC.Core.Date;
import GARDETEC.Core.Directory;
import GARDETEC.Core.File;
import GARDETEC.Core.Files;
import GARDETEC.Core.JSONParser;
import GARDETEC.Core.JsonReaderException;
import GARDETEC.Core.OutputStreamWriter;
import GARDETEC.Core.Parser;
import GARDETEC.Core.Path;
import GARDETEC.Core.StandardCopyOption;
import GARDETEC.Core.ZipFile;
import GARDETEC.Model.PatientData;
import GARDETEC.Model.Vital;
import GARDETEC.Model.VitalSign;
import GARDETEC.Model.Vitals;
import GARDETEC.Reader.VitalReader;

import QuateTo.EDS.EDSListener;
import QuateTo.Encoding;
import QuateTo.EncryptDecrypt;
import QuateTo.ErrorState;
import QuateTo.Log.ILog;
import QuateTo.Log.LogType;
import QuateTo.Log.TempusLogger;
import QuateTo.Log.TransferError;
import QuateTo.MessageEventListener;
import QuateTo.SearchOption;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import tangible.DotNetToJavaStringHelper;
import tangible.RefObject;

public class TempusExportManager {
	/**
	 * Used only where DeleteOffLineFileLogs reports its error; most other methods report through
	 * mEDSListener instead.
	 */
	private ILog log = TempusLogger.GetInstance().GetLogger();
	private String strZipFileName = "";
	private String strPatient = "";
	public final Date getDataExportTime() {
		return DataExportTime;
	}
	private void setDataExportTime(Date value) {
		DataExportTime = value;
	}
	/**
	 * Stays at new Date(0) unless the full constructor sets it. It feeds the data folder name and
	 * the completion marker name, and it is the fallback time for any file whose own time cannot
	 * be parsed.
	 */
	private Date DataExportTime = new Date(0);
	public final String getDeviceId() {
		return DeviceId;
	}
	private void setDeviceId(String value) {
		DeviceId = value;
	}
	private String DeviceId;
	public final String getPatientId() {
		return PatientId;
	}
	private void setPatientId(String value) {
		PatientId = value;
	}
	private String PatientId;
	public final String getIncidentGuid() {
		return IncidentGuid;
	}
	private void setIncidentGuid(String value) {
		IncidentGuid = value;
	}
	private String IncidentGuid;

	/**
	 * Device number handed to VitalReader. It stays 0 until CopyPatientIDFile copies it from the
	 * connection start message, which is one reason the patient data step must run before the
	 * vitals step.
	 */
	private int _deviceID = 0;
	
	private EDSListener mEDSListener = null;

	private MessageEventListener mMessageEventListener;

	/**
	 * Invoked with a TransferError when the zip cannot be extracted or when JSON parsing fails.
	 * There is no null check, so the caller must assign it before calling ExportPatientData.
	 */
	public TransferStatusDelegate TransferStatusWriter;
	public TempusExportManager()
	{
	}
	/**
	 * Only this constructor sets the export time, device ID, incident GUID and both listeners. The
	 * no-argument constructor leaves the listeners null, yet almost every error path in the class
	 * dereferences them.
	 */
	public TempusExportManager(Date sCaptureTime, String sDeviceId, String idIncidentGuid, EDSListener pEDSListener, MessageEventListener messageEventListener) {
		try
		{
			setDataExportTime(sCaptureTime);
			setDeviceId(sDeviceId);
			setIncidentGuid(idIncidentGuid);

			mEDSListener = pEDSListener;

			mMessageEventListener = messageEventListener;
		}
		catch (Exception _oException)
		{
			mEDSListener.UpdateHostApp(_oException.getMessage(), LogType.ErrorLog);
		}
	}
	private String GetDataFolderName()
	{
		// Produces Data_ followed by the export time as yyyy-MM-dd_HH-mm-ss and then the device
		// ID, e.g. Data_<stamp>_D7 for device D7. DeletePatientData rebuilds the same name, so
		// both values must be unchanged between the export and the delete.
		String sDataFolderName = String.format("Data_%1$s_%2$s", getDataExportTime().toString("yyyy-MM-dd_HH-mm-ss"),  getDeviceId());
		return sDataFolderName;
	}
	/**
	 * Builds a base file name, without extension, from a data type, a capture time and the device
	 * ID; a null time falls back to the export time. The type is matched case-insensitively. ECG
	 * and IMAGE keep the type as a prefix, ULTRASOUND has no prefix because its caller adds one,
	 * WAVEFORM becomes Snapshot plus a four-digit sequence, and any other type gets Unknown.
	 * Example: ("Waveform", t, 7) gives Snapshot_0007_<t>_<device>. If an exception occurs, the
	 * listener is told and null is returned.
	 */
	private String GetFormatedFileName(String sDataType, Date dtCaptureTime, int iSequenceNumber)
	{
		String sFileName = null;		

		try
		{
			Date dtCaptureTimeNew = dtCaptureTime == null ? getDataExportTime() : dtCaptureTime;
			

			switch (sDataType.toUpperCase())
			{
				case "ECG":
					sFileName = String.format("%1$s_%2$s_%3$s", sDataType, dtCaptureTimeNew.toString("yyyy-MM-dd_HH-mm-ss"), getDeviceId());
					break;
				case "ULTRASOUND":
					sFileName = String.format("%1$s_%2$s", dtCaptureTimeNew.toString("yyyy-MM-dd_HH-mm-ss"), getDeviceId());
					break;
				case "IMAGE":
					sFileName = String.format("%1$s_%2$s_%3$s", sDataType, dtCaptureTimeNew.toString("yyyy-MM-dd_HH-mm-ss"), getDeviceId());
					break;
				case "WAVEFORM":
					// %04d pads the sequence number to four digits: 7 becomes 0007, while 12345
					// stays 12345. Only this branch uses iSequenceNumber.
					sFileName = String.format("%1$s_%2$s_%3$s_%4$s", "Snapshot", String.format("%04d", iSequenceNumber), dtCaptureTimeNew.toString("yyyy-MM-dd_HH-mm-ss"), getDeviceId());
					break;
				default:
					sFileName = String.format("%1$s_%2$s_%3$s", "Unknown", dtCaptureTimeNew.toString("yyyy-MM-dd_HH-mm-ss"), getDeviceId());
					break;
			}
		}
		catch (Exception _oException)
		{
			mEDSListener.UpdateHostApp(_oException.getMessage(), LogType.ErrorLog);
			mEDSListener.UpdateStatus(ErrorState.UnhandledSystemException);			
		}

		return sFileName;
	}
	/**
	 * Recovers a capture time from the first 20 characters of a base file name shaped
	 * YYYY-MM-DD-HHhMMmSSs. It returns null when the name is shorter or does not parse;
	 * GetFormatedFileName then falls back to the export time.
	 */
	private Date GetDateTimeFromECGFileName(String sFileName)
	{
		Date dtCaptureTime = null;
		int intDateTimeLength = 20;

		try {
			String strCaptureTime = sFileName.substring(0, intDateTimeLength);
			// Trace: YYYY-MM-DD-HHhMMmSSs becomes YYYY-MM-DD-HH:MM:SS plus a trailing space. After
			// trimming, that is 19 characters, and the hour is still joined to the day by a dash.
			strCaptureTime = strCaptureTime.replace('h', ':').replace('m', ':').replace('s', ' ').trim();

			// The last dash is the one between day and hour (index 10 in the example). Removing it
			// and inserting a space at the same index yields YYYY-MM-DD HH:MM:SS, which matches
			// the ParseExact pattern.
			int Place = strCaptureTime.lastIndexOf('-');
			
			strCaptureTime = DotNetToJavaStringHelper.remove(strCaptureTime, Place, "-".length());
			StringBuilder builder = new StringBuilder(strCaptureTime);
			builder.insert(Place, ' ');
			dtCaptureTime = Date.ParseExact(builder.toString(), "yyyy-MM-dd HH:mm:ss", "");
		} catch (Exception oException) {
			mEDSListener.UpdateHostApp(oException.getMessage(), LogType.ErrorLog);
		}
		return dtCaptureTime;
	}
	/**
	 * Writes the marker <location>/<export stamp>_<device>_complete.txt holding a single line
	 * separator, replacing any earlier marker. The marker sits in the destination root beside the
	 * data folder, not inside it. ExportPatientData writes it only after every step succeeded, and
	 * DeletePatientData removes it again.
	 */
	private void WriteTransferCompletion(String sLocation)
	{
		OutputStreamWriter file = null;

		try
		{
			String fileLocation = String.format("%1$s/%2$s_%3$s_complete.txt", sLocation, getDataExportTime().toString("yyyy-MM-dd_HH-mm-ss"),getDeviceId());

			if (new File(fileLocation).isFile())
			{
				new File(fileLocation).delete();
			}

			file = new OutputStreamWriter(fileLocation);
			file.write(System.lineSeparator());
		}
		catch(Exception ex)
		{
			mEDSListener.UpdateHostApp(ex.getMessage(), LogType.ErrorLog);
			mEDSListener.UpdateStatus(ErrorState.UnhandledSystemException);			
			// Same failure handling as the other handlers: report to the host, set the listener
			// status, flag the receive-packet thread to stop, drop the handler instance, and store
			// the unhandled-exception code as the last error. Storing that code is what later
			// makes ExportPatientData skip the completion marker.
			mMessageEventListener.mReceivePacketHandler.stopThread = true;
			mEDSListener.RemoveTempusHandlerInstance(mMessageEventListener.mReceivePacketHandler);
			mMessageEventListener.mLastError = String.valueOf(ErrorState.UnhandledSystemException.Code);
		}
		finally
		{
			if (file != null)
			{
				file.close();
			}
		}
	}
	/**
	 * Extracts a zip into strUnzipPath after removing any directory already there, so leftovers
	 * from an earlier run cannot mix with the new contents. Any exception, including a missing or
	 * unreadable archive, returns false. Unlike the other handlers, it does not stop the receive
	 * handler; the caller decides how to report the failure.
	 */
	public final boolean UnzipFile(String strSourceZipFile, String strUnzipPath)
	{
		boolean bResult = false;

		try
		{
			if(new File(strUnzipPath).isDirectory())
			{
				File di = new File(strUnzipPath);
				di.Delete(true);
			}

			ZipFile.ExtractToDirectory(strSourceZipFile, strUnzipPath);
			bResult = true;
		}
		catch (Exception ex)
		{
			mEDSListener.UpdateHostApp("Failed to unzip zip files to folder.", LogType.ErrorLog);
			mEDSListener.UpdateHostApp(ex.getMessage(), LogType.ErrorLog);
			mEDSListener.UpdateStatus(ErrorState.UnhandledSystemException);
		}
		return bResult;
	}
	/**
	 * Unpacks the received incident zip data and exports its contents to the destination path.
	 * 
	 * @return true on success, false otherwise.
	 */
	public final boolean ExportPatientData(byte[] bytData, String sDestinationPath, String stringEncriptionType, String stringKey, String stringIV, String cryptMode)
	{
		
		// The random part keeps repeated exports from sharing a zip name. The extraction folder
		// reuses the zip's base name: TPL_PD_<random>.zip extracts into Data/TPL_PD_<random> under
		// the temp path.
		String strFileName = String.format("%1$s_%2$s.zip", "TPL_PD", Path.GetRandomFileName());
		String strTempZipFilePath = Path.Combine(Path.GetTempPath(), "QuateTo/Zip");
		String strTempZipFileFullName = Path.Combine(strTempZipFilePath, strFileName);
		String strTempDataPath = Path.Combine(Path.GetTempPath(), "QuateTo/Data", Path.GetFileNameWithoutExtension(strTempZipFileFullName));
		String sDestinationDataPath = null;

		try {
			new File(strTempZipFilePath).mkdirs();
			new File(strTempDataPath).mkdirs();
			new File(sDestinationPath).mkdirs();
			long lSizeInKB = bytData.length / 1024;
			// Creates a zip file to store incoming data file from byte data.

			RefObject<Long> fileLenRef = new RefObject<>(0L);
			// ByteArrayToFile reports the written length through fileLenRef. A false return ends
			// the export before anything is extracted, though the finally block still removes the
			// temp paths.
			boolean zipFileWriteFailed = TPLUtility.ByteArrayToFile(strTempZipFileFullName, bytData, fileLenRef) == false;
			lSizeInKB = fileLenRef.argValue;

			if (zipFileWriteFailed) {
				mEDSListener.UpdateHostApp("Unable to create zip file from byte array!", LogType.WarnLog, false);
				return false;
			} else {
				lSizeInKB = lSizeInKB / 1024;
			}
			// Unzip patient data
			if (UnzipFile(strTempZipFileFullName, strTempDataPath) == false) {
				// An archive that fails to extract is reported through TransferStatusWriter as
				// InvalidIncidentDataZipFile, and that code is stored as the last error. On this
				// path the receive handler is left running.
				mEDSListener.UpdateHostApp("Unable to unzip patient data file or Empty Zip file!", LogType.WarnLog, false);
				
				TransferError errorCode = TransferError.InvalidIncidentDataZipFile;
				this.TransferStatusWriter.invoke(TransferError.InvalidIncidentDataZipFile);
				mMessageEventListener.mLastError = errorCode.getCode();
				return false;
			}
			
			// Create a folder to store PatientData file and related JPG and SCP ECG file.
			String sDataFolderName = GetDataFolderName();
			// The folder name comes only from the export time and device ID, so two exports with
			// the same values write into the same folder.
			sDestinationDataPath = Path.Combine(sDestinationPath, sDataFolderName);
			new File(sDestinationDataPath).mkdirs(); //TODO Confirm if this should be outside of here
			
			// Move unzipped patient data to destination path;
			String strDestinationPatientDataFullFilePath = Path.Combine(sDestinationDataPath, "PatientData.txt");
			// Patient data is handled first because it sets _deviceID for the vitals reader and
			// returns the status that decides whether the manual event files are handled.
			PatientDataReturnType patientDataReturnType = CopyPatientIDFile(strTempDataPath, sDestinationDataPath, stringKey,stringIV,stringEncriptionType,cryptMode);		

			boolean successStatus;
			successStatus = true;
			// PDRT_Fail marks the export as failed but still lets the manual event files be
			// copied; only PDRT_ManualCorrupt skips them.
			if (patientDataReturnType == PatientDataReturnType.PDRT_Fail)
			{
				successStatus = false;
			}
			// Manual event files are not processed when their CRC is corrupted.
			if (patientDataReturnType != PatientDataReturnType.PDRT_ManualCorrupt)
			{
				// The &= operator does not short-circuit, so every later step still runs after an
				// earlier one fails; the flag only records that something failed.
				successStatus &= CreateEventsFileManual(strTempDataPath, sDestinationDataPath, stringKey, stringIV, stringEncriptionType, cryptMode,patientDataReturnType);
			}

			successStatus &= CreateEventsFileAuto(strTempDataPath, sDestinationDataPath, stringKey, stringIV, stringEncriptionType, cryptMode);

			// Transfer Image from a file
			successStatus &= ImageDecrypt(strTempDataPath, sDestinationDataPath, stringKey, stringIV, stringEncriptionType, cryptMode);
			
			successStatus &= CopySnapshotFiles(strTempDataPath, sDestinationDataPath, stringKey, stringIV, stringEncriptionType, cryptMode);

			successStatus &= EcgFileImport(strTempDataPath, sDestinationDataPath, getIncidentGuid().toString(), stringKey, stringIV, stringEncriptionType, cryptMode);
		
			successStatus &= UltrasoundFileImport(strTempDataPath, sDestinationDataPath, getIncidentGuid().toString(), stringKey, stringIV, stringEncriptionType, cryptMode);

			successStatus &= ReadOfflineOnlineIncidentData(strTempDataPath, sDestinationDataPath, getIncidentGuid().toString(), stringKey, stringIV, stringEncriptionType, cryptMode);

			// The ini files and offline logs are removed only at this point: after ImageDecrypt
			// has read the offline logs for image times, and before CopyFolderContents, so none of
			// them reaches the destination.
			DeleteIniFiles(strTempDataPath);
			
			DeleteOffLineFileLogs(strTempDataPath);

			// Every earlier handler deletes the sources it took, so this step copies only the
			// files still left in the extraction folder under their original names.
			successStatus &= CopyFolderContents(strTempDataPath, sDestinationDataPath, stringKey, stringIV, stringEncriptionType, cryptMode);
			
			// The marker needs both the combined flag and a last error that is still "000". Any
			// handler's catch block overwrites that code, so a failure handled inside a handler
			// also suppresses the marker.
			if (successStatus && mMessageEventListener.mLastError.equals("000")) {
				WriteTransferCompletion(sDestinationPath);
			}
			if (!successStatus) {
				return false;
			}
			
		} 
		catch (JsonReaderException exJSON)
		{
			// mLastError is first set to the JSON error code and then replaced by the
			// unhandled-exception code, so the latter is what the listener keeps. Both catch paths
			// delete the partly written data folder.
			TransferError errorCode = TransferError.InvalidJSONFormatForData;
			mMessageEventListener.mLastError = errorCode.getCode();
			this.TransferStatusWriter.invoke(TransferError.InvalidJSONFormatForData);
			if(new File(sDestinationDataPath).isDirectory())
			{
				new File(sDestinationDataPath, true).delete();
			}
			mEDSListener.UpdateHostApp("Failed to export data. " + exJSON.getMessage(), LogType.ErrorLog);
			mEDSListener.UpdateStatus(ErrorState.UnhandledSystemException);
			mMessageEventListener.mReceivePacketHandler.stopThread = true;
			mEDSListener.RemoveTempusHandlerInstance(mMessageEventListener.mReceivePacketHandler);
			mMessageEventListener.mLastError = String.valueOf(ErrorState.UnhandledSystemException.Code);
			return false;
		}
		catch (Exception oException) 
		{
			if(new File(sDestinationDataPath).isDirectory())
			{
				new File(sDestinationDataPath, true).delete();
			}
			mEDSListener.UpdateHostApp("Failed to export data.", LogType.ErrorLog);
			mEDSListener.UpdateHostApp(oException.getMessage(), LogType.ErrorLog);
			mEDSListener.UpdateStatus(ErrorState.UnhandledSystemException);
			mMessageEventListener.mReceivePacketHandler.stopThread = true;
			mEDSListener.RemoveTempusHandlerInstance(mMessageEventListener.mReceivePacketHandler);
			mMessageEventListener.mLastError = String.valueOf(ErrorState.UnhandledSystemException.Code);
			return false;
		}
		finally {
			// Delete zip patient data files
			new File(strTempZipFileFullName).delete();
			// The temp zip and the extraction folder are deleted on every exit path, success or
			// failure, so nothing from this transfer is meant to stay under the temp path.
			if(new File(strTempDataPath).isDirectory())
			{
				new File(strTempDataPath, true).delete();
			}
		}
		return true;
	}

	/// <summary>
	/// Deletes the OffLineFileLog text files from the given folder.
	/// </summary>
	/// <param name="sFilePath"></param>
	public final void DeleteOffLineFileLogs(String sFilePath)
	{			

		// Only top-level .txt files whose path contains OffLineFileLog are deleted; other text
		// files stay for the final copy. A folder with no .txt file at all counts as an error and
		// takes the catch path, which stops the receive handler and sets the last error.
		try {
			ArrayList<File> listFileInfo = new ArrayList<File>();
			//	 <param name="searchPattern">
			//	 The search string to match against the names of directories in path.
			//	 This parameter can contain a combination of valid literal and
			//	 wildcard characters (* and ?), but it doesn't support regular expressions.
			//	 </param>
			String mFilePath = new File(sFilePath).getAbsolutePath();
			File diFileParentDir = new File(mFilePath);
			String filter = "*.txt";
			File[] files = diFileParentDir.GetFiles(filter, SearchOption.TopDirectoryOnly);

			if (files == null || files.length < 1) {
				throw new Exception("OffLineFileLogXXX.txt file not found.");
			}
			// Delete each offline file log.
			for (File file : files) {

				// Get file full path
				String strFileFullName = file.getPath();
				if (strFileFullName.contains("OffLineFileLog")) {
					file.delete();
				}

			}

		}
		catch (Exception _oException) {
			log.LogMessage(_oException.getMessage(), LogType.ErrorLog);
			mEDSListener.UpdateStatus(ErrorState.UnhandledSystemException);
			mMessageEventListener.mReceivePacketHandler.stopThread = true;
			mEDSListener.RemoveTempusHandlerInstance(mMessageEventListener.mReceivePacketHandler);
			mMessageEventListener.mLastError = String.valueOf(ErrorState.UnhandledSystemException.Code);
		}
	}
	/**
	 * Copies each file from the source folder into the destination, overwriting files of the same
	 * name. With FULL encryption it then encrypts every destination file with that file's
	 * extension. A missing source folder is not an error: nothing is copied and true is returned.
	 */
	private boolean CopyFolderContents(String SourcePath, String DestinationPath, String stringKey, String stringIV, String stringEncriptionType, String cryptMode)
	{
		// A slash is appended only when absent, so "dir" and "dir/" behave alike.
		SourcePath = SourcePath.endsWith("/") ? SourcePath : SourcePath + "/";
		DestinationPath = DestinationPath.endsWith("/") ? DestinationPath : DestinationPath + "/";
		try
		{
		if(new File(SourcePath).isDirectory())
		{
			if(!new File(DestinationPath).isDirectory())
			{
				new File(DestinationPath).mkdirs();
			}
			//copy files
			for(String filePath : Directory.GetFiles(SourcePath))
			{
				File fileInfo = new File(filePath);
				fileInfo.CopyTo(String.format("%1$s/%2$s", DestinationPath, fileInfo.getName()), true);
				// The comparison is exact and case-sensitive; only the string FULL triggers
				// encryption, as in every other handler here.
				if(stringEncriptionType.equals( "FULL"))
				{
					EncryptFile(DestinationPath, stringKey, stringIV, fileInfo.Extension, cryptMode);
				}
			}
		}
		return true;
		}
		catch (Exception ex)
		{
			mEDSListener.UpdateHostApp("Failed to copy folder contents. Reasons: " + ex.getMessage(), LogType.ErrorLog);
			mEDSListener.UpdateStatus(ErrorState.UnhandledSystemException);
			mMessageEventListener.mReceivePacketHandler.stopThread = true;
			mEDSListener.RemoveTempusHandlerInstance(mMessageEventListener.mReceivePacketHandler);
			mMessageEventListener.mLastError = String.valueOf(ErrorState.UnhandledSystemException.Code);
			return false;
		}
	}
	/**
	 * Removes two listener configuration files by fixed name so that CopyFolderContents does not
	 * carry them to the destination. A file that is absent is simply not deleted.
	 */
	private void DeleteIniFiles(String strIniFilePath)
	{
		String srcDstFile = strIniFilePath+"/ListenerConfigBaseline.ini";
		new File(srcDstFile).delete();
		srcDstFile = strIniFilePath+"/UserListenerConfig.ini";
		new File(srcDstFile).delete();
	}
	/**
	 * Replaces every file in the directory matching *<extension> with an AES-encrypted copy named
	 * <base name>.encr; for example, Drugs.txt becomes Drugs.encr. The plain file is deleted
	 * before the encrypted one is written. Each call scans the whole directory, so any plain file
	 * with that extension is encrypted, not only the one just written. Only cryptMode SYM_AES_256
	 * encrypts; any other mode is reported to the host.
	 */
	private void EncryptFile(String stringDestinationDataPath, String stringKey, String stringIV, String stringFileExtension, String cryptMode)
	{
		try
		{
		String stringFileName;
		File directoryInfo = new File(stringDestinationDataPath);
		File[] allFiles = directoryInfo.GetFiles("*" + stringFileExtension);
		for (File file: allFiles) {
			stringFileName = Path.GetFileNameWithoutExtension(file.getPath());
			byte[] unencriptedBytes = File.ReadAllBytes(file.getPath());
			file.delete();
			byte[] encryptedBytes = null;
			if(DotNetToJavaStringHelper.stringsEqual(cryptMode, "SYM_AES_256"))
			{
				encryptedBytes = EPCRCryptography.EncryptAES(unencriptedBytes, stringKey, stringIV);
			}else{
				mEDSListener.UpdateHostApp("This encryption algorithm not supported.", LogType.ErrorLog, false);
			}
			stringFileName = stringFileName + ".encr";
			File.WriteAllBytes(stringDestinationDataPath + "/" +stringFileName, encryptedBytes);
		}
		}
		catch (Exception ex)
		{
			mEDSListener.UpdateHostApp("Failed to encrypt data. Reasons: " + ex.getMessage(), LogType.ErrorLog);
			mEDSListener.UpdateStatus(ErrorState.UnhandledSystemException);
			mMessageEventListener.mReceivePacketHandler.stopThread = true;
			mEDSListener.RemoveTempusHandlerInstance(mMessageEventListener.mReceivePacketHandler);
			mMessageEventListener.mLastError = String.valueOf(ErrorState.UnhandledSystemException.Code);
		}
		
	}

	/**
	 * Undoes an export by removing the data folder and the completion marker, whose names are
	 * rebuilt from the export time and device ID. It must therefore run on an instance holding the
	 * same values as the one that exported. It returns false, after the usual failure handling,
	 * only when an exception occurs.
	 */
	public final boolean DeletePatientData(String sDestinationPath) 
	{
		String sDestinationDataPath = null;

		try {
			sDestinationDataPath = Path.Combine(sDestinationPath, GetDataFolderName());

			if(new File(sDestinationDataPath).isDirectory())
			{
				new File(sDestinationDataPath, true).delete();
			}

			String sCompleteFile = String.format("%1$s/%2$s_%3$s_complete.txt", sDestinationPath, getDataExportTime().toString("yyyy-MM-dd_HH-mm-ss"), getDeviceId());

			new File(sCompleteFile).delete();
		}
		catch (Exception ex) {
			mEDSListener.UpdateHostApp("Failed to delete data folder.", LogType.ErrorLog);
			mEDSListener.UpdateHostApp(ex.getMessage(), LogType.ErrorLog);
			mEDSListener.UpdateStatus(ErrorState.UnhandledSystemException);	
			mMessageEventListener.mReceivePacketHandler.stopThread = true;
			mEDSListener.RemoveTempusHandlerInstance(mMessageEventListener.mReceivePacketHandler);
			mMessageEventListener.mLastError = String.valueOf(ErrorState.UnhandledSystemException.Code);
			return false;
		}
		return true;
	}
	/**
	 * Turns each .rdt file in the Video subfolder whose name contains Video into a decrypted
	 * Image_<time>_<device>.jpg in the destination. The time is looked up in the offline file log
	 * by the file's base name. The log reader is built before the loop, which is why
	 * ExportPatientData deletes the logs only afterwards. A missing folder or an empty listing
	 * returns true with nothing done.
	 */
	public final boolean ImageDecrypt(String strSourceFile, String strDestinationPath, String stringKey, String stringIV, String stringEncriptionType, String cryptMode) 
	{
		boolean successStatus = true;


		try
		{
			OffLineFileLogReader offlineFileLogReader = new OffLineFileLogReader(strSourceFile);

			File direcTop = new File(strSourceFile + "/Video");
			int intSequenceNo = 1;

			if (direcTop.exists()) {
				File[] allFiles = direcTop.GetFiles("*.rdt");

				if (allFiles != null && allFiles.length > 0) {

					// Decrypt each video image file.
					for (File file : allFiles) {

						if (file.getName().toString().contains("Video"))
						{
							// intSequenceNo is passed in, but the IMAGE branch of
							// GetFormatedFileName leaves it out. The name therefore comes only
							// from the logged creation time, or the export time if none is found,
							// and the device ID.
							String strNewFileName = Path.Combine(strDestinationPath, GetFormatedFileName("Image", offlineFileLogReader.GetCreationDateByFileName(Path.GetFileNameWithoutExtension(file.getName())), intSequenceNo)) + ".jpg";

							// ImageFileDecrypt reports CRC and decryption failures itself and does
							// not throw, so the source below is deleted even when no image was
							// saved.
							ImageFileDecrypt(file.getPath(), strNewFileName);

							if(stringEncriptionType.equals("FULL"))
							{
								File newFile = new File(strNewFileName);
								EncryptFile(strDestinationPath, stringKey, stringIV, newFile.Extension, cryptMode);
							}

							file.delete();

							intSequenceNo++;
						}
					}
				}
			}
		}
		catch (Exception oException)
		{
			successStatus = false;  
			mEDSListener.UpdateHostApp("Failed to export patient data image.", LogType.ErrorLog);
			mEDSListener.UpdateHostApp(oException.getMessage(), LogType.ErrorLog);
			mEDSListener.UpdateStatus(ErrorState.UnhandledSystemException);			
			mMessageEventListener.mReceivePacketHandler.stopThread = true;
			mEDSListener.RemoveTempusHandlerInstance(mMessageEventListener.mReceivePacketHandler);
			mMessageEventListener.mLastError = String.valueOf(ErrorState.UnhandledSystemException.Code);
		}

		return successStatus;
	}
	/**
	 * Verifies and decrypts one .rdt file. Its last bytes are an ASCII trailer as long as
	 * strSampleCRC (10 characters: CRC:0x plus four hex digits). The bytes before the trailer are
	 * both the CRC input and the encrypted payload. Only when the trailer matches the computed
	 * CRC, compared case-insensitively, is the payload passed to EncryptDecrypt to be written.
	 * Files with any other extension are ignored.
	 */
	private void ImageFileDecrypt(String strSourcePath, String strDestPath)
	{
		FileInputStream fs = null;
	    
	    // The file ends with a trailer of this form.
	    String strSampleCRC = "CRC:0x" +"1234";
	
	    try
	    {
	        if (strSourcePath.endsWith(".rdt"))
	        {	            
	            File fileInfo = new File(strSourcePath);
	            fs = new FileInputStream( strSourcePath);
	            
	            int iFileSize = (int) fileInfo.length();
	            byte[] byteFileContents = new byte[iFileSize];
	            fs.read(byteFileContents, 0, iFileSize);         
	            
				fs.close();
				fs = null;
	            int iCRCSize = strSampleCRC.length();
	            // Example: a 1,000-byte file gives a 990-byte payload, with the trailer at offsets
	            // 990 to 999. A file shorter than 10 bytes makes this value negative, the array
	            // allocation throws, and control goes to the catch block.
	            int iLengthWithOutCRC = iFileSize - iCRCSize;
	            
	            String strCRCValue = Encoding.UTF8.GetString(byteFileContents, iLengthWithOutCRC, iCRCSize);
	            
	            byte[] byteFileWithOutCRC = new byte[iLengthWithOutCRC];
	            System.arraycopy(byteFileContents, 0, byteFileWithOutCRC, 0, iLengthWithOutCRC);
	
	            
                short iCRC = ComputeFileCRC(byteFileWithOutCRC);
                
                // %04X prints a short as four unsigned hex digits, because a negative Short is
                // widened by 2^16. So a register of 0xFFFF prints as FFFF, not as a signed value.
                String strCRC = "CRC:0x" + String.format("%04X", iCRC);
                
                if (strCRCValue.toUpperCase().equals(strCRC.toUpperCase()))
	            {	                
                	EncryptDecrypt objCrypto = new EncryptDecrypt();
                    boolean bDecrypted = objCrypto.DoFileDecryption(byteFileWithOutCRC, strDestPath.replace(".rdt", ".bmp"));
	                if (!bDecrypted)
	                {
	                    mEDSListener.UpdateHostApp("Decryption failed for an image. Image is not saved.", LogType.ErrorLog,false);
	                }
	            }
	            else
	            {
	                mEDSListener.UpdateHostApp("An image failed to pass CRC check. Image is not saved.", LogType.ErrorLog,false);
	            }
	        }
	
	    }
	    catch (Exception ex)
	    {
			System.out.println(ex);
			mEDSListener.UpdateStatus(ErrorState.UnhandledSystemException);			
			mMessageEventListener.mReceivePacketHandler.stopThread = true;
			mEDSListener.RemoveTempusHandlerInstance(mMessageEventListener.mReceivePacketHandler);
			mMessageEventListener.mLastError = String.valueOf(ErrorState.UnhandledSystemException.Code);
	    } finally {
			if (fs != null) {
				try {
					fs.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	
	    
	}
	/**
	 * Bit-wise CRC-16 with polynomial 0x1021 and start value 0xFFFF, feeding each byte's bits most
	 * significant first. In each of the 8 steps per byte, the register shifts left, XORs the
	 * polynomial if bit 15 was set before the shift, and then takes the next data bit into bit 0.
	 * An empty array returns the start value, which ImageFileDecrypt formats as CRC:0xFFFF.
	 */
	private short ComputeFileCRC(byte[] bytes)
	{
		int CRC = 0xFFFF;
		short iCRC = (short) CRC; 
		   short iPolynaminal = 0x1021;
		   byte cDataByte;   
		   int iCount;
		   int iIndex;
		   
		   for (iIndex = 0; iIndex < bytes.length; iIndex++)
		   {
			   cDataByte = (byte) bytes[iIndex] ;       
		       for (iCount = 1; iCount <= 8; iCount++) 
		       {
		          // iCRC is a short and is sign-extended when promoted to int, but masking with
		          // 0x8000 still isolates bit 15 alone.
		          if ((iCRC & 0x8000) != 0) 
		          {
		             iCRC = (short) (iCRC << 1);
		             iCRC ^= iPolynaminal; 
		          }
		          else
		          {
		        	  iCRC = (short) (iCRC << 1);
		          }
		          if ((cDataByte & 0x80) != 0) 
		          {
		        	  iCRC ^= 0x0001;
		          }
		          // Shifting the data byte left moves its next lower bit into the 0x80 position
		          // for the following step.
		          cDataByte = (byte) (cDataByte << 1);
		       }
		   }
		   
		   return (iCRC);     
	}
	/**
	 * Copies each .scp file from EcgImportExport to ECG_<time>_<device>.scp in the destination,
	 * then deletes the source. The time comes from the first 20 characters of the source name, or
	 * from the export time if those do not parse. A missing folder returns true, and any exception
	 * stops the whole loop.
	 */
	public final boolean EcgFileImport(String strSourceFile, String strDestinationPath, String sIncidentGuid, String stringKey, String stringIV, String stringEncriptionType, String cryptMode)
	{
		boolean successStatus = true;
	    File direcTop = new File(strSourceFile + "/EcgImportExport");
	    int intSequenceNo = 1;

	    try
	    {
	        if (direcTop.exists())
	        {
	            File[] allFiles = direcTop.GetFiles("*.scp");
	            if ((allFiles != null) && (allFiles.length > 0))
	            {
	                // Copy each files with extensions matching suported file extensions. 
	                for(File file:allFiles)
	                {
	                    if (file.exists())
	                    {
	                        String strNewFileName = Path.Combine(strDestinationPath, GetFormatedFileName("ECG", GetDateTimeFromECGFileName(Path.GetFileNameWithoutExtension(file.getPath())), 0)) + ".scp";

	                        Files.copy(file.getPath(), strNewFileName, StandardCopyOption.COPY_ATTRIBUTES);

	                        if(stringEncriptionType.equals("FULL"))
	                        {
	                        	File newFile = new File(strNewFileName);
	                            EncryptFile(strDestinationPath, stringKey, stringIV, newFile.Extension, cryptMode);
	                        }

	                        file.delete();

	                        intSequenceNo++;
	                    }
	                }
	            }
	        }
	    }
	    catch (Exception oException)
	    {
	    	successStatus = false;
			mEDSListener.UpdateHostApp("Failed to export ECG data.", LogType.ErrorLog);
			mEDSListener.UpdateHostApp(oException.getMessage(), LogType.ErrorLog);
			mEDSListener.UpdateStatus(ErrorState.UnhandledSystemException);	
			mMessageEventListener.mReceivePacketHandler.stopThread = true;
			mEDSListener.RemoveTempusHandlerInstance(mMessageEventListener.mReceivePacketHandler);
			mMessageEventListener.mLastError = String.valueOf(ErrorState.UnhandledSystemException.Code);
	    }

	    return successStatus;
	}
	/**
	 * Scans the numbered subfolder 1 under Ultrasound/FastExam and under Ultrasound/GeneralExam,
	 * copying each .bmp to <prefix><time>_<device>.bmp and deleting the source. GeneralExam files
	 * get the prefix Ultrasound_. FastExam files build their prefix from the third
	 * underscore-separated token of the name, with LP mapped to Extended. Example: x_y_LP_z
	 * becomes FastExamExtended_<time>_<device>.bmp, and x_y_ABC_z becomes
	 * FastExamABC_<time>_<device>.bmp.
	 */
	public final boolean UltrasoundFileImport(String strSourceFile, String strDestinationPath, String sIncidentGuid, String stringKey, String stringIV, String stringEncriptionType, String cryptMode)
	{
		boolean successStatus = true;
	    String fileLocation = null;
	    int intSequenceNo = 1;
	    String strUltrasound = "Ultrasound";
	    String[] arrDirec = {"FastExam", "GeneralExam"};
	     try
	    {
	        for(String InnerDirec:arrDirec)
	        {
	            strUltrasound = "Ultrasound";
	            fileLocation = strSourceFile + "/" + strUltrasound + "/" + InnerDirec + "/1";
	            File direcTop = new File(fileLocation);
	
	            if (direcTop.exists())
	            {	                
	                File[] allFiles = direcTop.GetFiles("*.bmp");
	
	                if ((allFiles != null) && (allFiles.length > 0))
	                {	
	                    // Copy each files with extensions matching suported file extensions. 
	                    for(File file : allFiles)
	                    {
	                        if (file.exists())
	                        {
	                        	String UltrasoundText = strUltrasound + "_";
	                        	
	                        	if(InnerDirec.equals("FastExam"))
	                        	{
	                        		String[] examTypes = Path.GetFileNameWithoutExtension(file.getPath()).split("[_]", -1);
	                        		// A FastExam name with fewer than three tokens throws here.
	                        		// The catch block then ends the whole method, and the
	                        		// remaining files in both folders are left unprocessed.
	                        		String strExamType = examTypes[2];
	                        		
	                        		if(strExamType.equals("LP"))
	                        		{
	                        			UltrasoundText = String.format("%1$s%2$s_", "FastExam", "Extended");
	                        		}else
	                        		{
	                        			UltrasoundText = String.format("%1$s%2$s_", "FastExam", strExamType);
	                        		}
	                        	}
	                            
	                            // The time is parsed from the first 20 characters of the name, as
	                            // for ECG files. A name that does not start with a timestamp falls
	                            // back to the export time.
	                            String strNewFileName = Path.Combine(strDestinationPath, UltrasoundText + GetFormatedFileName(strUltrasound, GetDateTimeFromECGFileName(Path.GetFileNameWithoutExtension(file.getPath())), 0)) + ".bmp";
	
					            Files.copy(file.getPath(), strNewFileName, StandardCopyOption.COPY_ATTRIBUTES);
	
	                            if(stringEncriptionType.equals("FULL"))
	                            {
	                            	File newFile = new File(strNewFileName);
	                                EncryptFile(strDestinationPath, stringKey, stringIV, newFile.Extension, cryptMode);
	                            }
	
	                            file.delete();
	
	                            intSequenceNo++;
	                        }
	                    }
	                }
	            }
	        }
	        
	    }
	    catch (Exception oException)
	    {
	    	successStatus = false;
			mEDSListener.UpdateHostApp("Failed to export Ultrasound data.", LogType.ErrorLog);
			mEDSListener.UpdateHostApp(oException.getMessage(), LogType.ErrorLog);
			mEDSListener.UpdateStatus(ErrorState.UnhandledSystemException);
			mMessageEventListener.mReceivePacketHandler.stopThread = true;
			mEDSListener.RemoveTempusHandlerInstance(mMessageEventListener.mReceivePacketHandler);
			mMessageEventListener.mLastError = String.valueOf(ErrorState.UnhandledSystemException.Code);
	    }

	    return successStatus;
	}
	/**
	 * Writes the text as UTF-8 only when no file exists at strFileName, so an existing file is
	 * kept unchanged. With FULL encryption it then encrypts that extension group in
	 * strDestinationPath.
	 */
	public final void WriteFile(String strJSONMessage, String strFileName, String strDestinationPath, String stringKey, String stringIV, String stringEncriptionType, String cryptMode)
	{
		try
		{
		String fileLocation = strFileName;

		if (!new File(fileLocation).isFile())
		{
			byte[] bytes = strJSONMessage.getBytes(StandardCharsets.UTF_8);		
			File.WriteAllBytes(fileLocation, bytes);
			if(stringEncriptionType.equals("FULL"))
			{
				File newFile = new File(strFileName);
				EncryptFile(strDestinationPath, stringKey, stringIV, newFile.Extension, cryptMode);
			}
		}	
		}
		catch (Exception ex)
		{
			mEDSListener.UpdateHostApp("Failed to write JSON string.", LogType.ErrorLog);
			mEDSListener.UpdateHostApp(ex.getMessage(), LogType.ErrorLog);
			mEDSListener.UpdateStatus(ErrorState.UnhandledSystemException);
			mMessageEventListener.mReceivePacketHandler.stopThread = true;
			mEDSListener.RemoveTempusHandlerInstance(mMessageEventListener.mReceivePacketHandler);
			mMessageEventListener.mLastError = String.valueOf(ErrorState.UnhandledSystemException.Code);
		}
	}

	/**
	 * Builds Vitals.txt in the destination from the vitals found in the extraction folder. The
	 * records are read, sorted, and merged by ProcessChartData where capture times are equal, then
	 * written one JSON object per line with a crc property added. If Vitals.txt already exists in
	 * the destination, the whole step is skipped and true is returned.
	 */
	public final boolean ReadOfflineOnlineIncidentData(String strSourceFile, String strDestinationPath, String strIncidentGuid, String stringKey, String stringIV, String stringEncriptionType, String stringcryptMode)
	{
		boolean successStatus = true;
	    String fileLocation = strSourceFile;
	    int intIndex = 0;
	    String strTransferFileName = "/Vitals.txt";

	    //Vitals
	    String srcDstFile = strDestinationPath + strTransferFileName;
	    try {
		    if (!new File(srcDstFile).isFile())
	    	{
		        VitalReader vitalReader = new VitalReader(strSourceFile, strIncidentGuid, _deviceID);
		        ArrayList<Vital> listvital = vitalReader.ProcessMessage(fileLocation);
		        
		        // ProcessChartData compares only neighbours, so records that share a capture time
		        // must end up adjacent after this sort by Vital's natural order.
		        Collections.sort(listvital);
	
		        String strJSONString = "";
		        Vitals objVitals = new Vitals();
		        
		        RefObject<ArrayList<Vital>> listvitalRef = new RefObject<ArrayList<Vital>>(listvital);
			        ProcessChartData(listvitalRef);
			    listvital = listvitalRef.argValue;
	
		       objVitals.vitals = new Vital[listvital.size()];
	
		        Parser parser = new JSONParser();
	
		        ArrayList<String> propsToExclude = new ArrayList<String>();
		        // startupTime is left out of each written line; ProcessChartData has already used
		        // it to choose between records.
		        propsToExclude.add("startupTime");
		        
		        for (Vital vitalItem : listvital) {
		            strJSONString = parser.getText(vitalItem, false, propsToExclude);
		            byte[] bytesWithoutCRC = strJSONString.getBytes(StandardCharsets.UTF_8);		
		            
		            String stringCRC = CalculateCRC(bytesWithoutCRC);		            
		            
		            String stringContent = Encoding.UTF8.GetString(bytesWithoutCRC);
		            
		            // Insert the CRC as the last property of the JSON object.
		            String crc = ",\"crc\":\""+stringCRC+"\"";
		            // The CRC is computed over the JSON without the crc property and then spliced
		            // in before the last character. Example: {"hr":60} with CRC C becomes
		            // {"hr":60,"crc":"C"} followed by CRLF. This relies on the serialized object
		            // ending with its closing brace.
		            String stringContentWithCRC = stringContent.substring(0, stringContent.length()-1)+crc+stringContent.substring(stringContent.length()-1);
		            
		            stringContentWithCRC = stringContentWithCRC + "\r\n";
		            char[] chars = stringContentWithCRC.toCharArray();
		            AppendAllChars(srcDstFile, chars, stringContentWithCRC.length());
		            
		            intIndex++;
	
		        }
	
		        // Encryption runs only after the last line is written, so the whole Vitals.txt is
		        // encrypted in one pass.
		        if(stringEncriptionType.equals("FULL"))
		        {
		        	File newFile = new File(srcDstFile);
		            EncryptFile(strDestinationPath, stringKey, stringIV, newFile.Extension, stringcryptMode);
		        }
	    	}
	    }catch (JsonReaderException exJSON)
	    {
	    	successStatus = false;
	    	mMessageEventListener.mLastError = TransferError.InvalidJSONFormatForData.getCode();
	    	TransferStatusWriter.invoke(TransferError.InvalidJSONFormatForData);
			mEDSListener.UpdateHostApp("Failed to write Vitals data.", LogType.ErrorLog);
			mEDSListener.UpdateHostApp(exJSON.getMessage(), LogType.ErrorLog);
			mEDSListener.UpdateStatus(ErrorState.UnhandledSystemException);
			mMessageEventListener.mReceivePacketHandler.stopThread = true;
			mEDSListener.RemoveTempusHandlerInstance(mMessageEventListener.mReceivePacketHandler);
			mMessageEventListener.mLastError = String.valueOf(ErrorState.UnhandledSystemException.Code);
	    } catch (Exception oException)
	    {
	    	successStatus = false;
			mEDSListener.UpdateHostApp("Failed to write Vitals data.", LogType.ErrorLog);
			mEDSListener.UpdateHostApp(oException.getMessage(), LogType.ErrorLog);
			mEDSListener.UpdateStatus(ErrorState.UnhandledSystemException);
			mMessageEventListener.mReceivePacketHandler.stopThread = true;
			mEDSListener.RemoveTempusHandlerInstance(mMessageEventListener.mReceivePacketHandler);
			mMessageEventListener.mLastError = String.valueOf(ErrorState.UnhandledSystemException.Code);
	    }

	    return successStatus;
	}
	public static void AppendAllBytes(String path, byte[] bytes) {
		}
	/**
	 * Opens a writer on path, writes the first size characters and closes the writer. The only
	 * caller passes the string length, so every character is written.
	 */
	public static void AppendAllChars(String path, char[] chars, int size) {
		OutputStreamWriter stream = new OutputStreamWriter(path);
			stream.write(chars, 0, size);
			stream.flush();
			stream.close();
		}	

	/**
	 * Walks adjacent pairs and acts only when both share a capture time, parsed as yyyy-MM-dd
	 * HH:mm:ss. A record from another incident is dropped in favour of the current incident's
	 * record. Two foreign records of the same incident merge NIBP signs when one of them has them.
	 * Two foreign records of different incidents keep the one with the later startupTime. Two
	 * current-incident records merge into the second, which is the one kept.
	 */
	private void ProcessChartData(RefObject<ArrayList<Vital>> listvital)
	{
		Vital vitalFirstToCompare, vitalSecondToCompare = null;

		// Remove non related records 
		for (int j = 0; (j < listvital.argValue.size() - 1); j++)
		{
			boolean bItemRemoved = false;
			boolean bItemAppended = false;

			vitalFirstToCompare = listvital.argValue.ElementAt(j);
			vitalSecondToCompare = listvital.argValue.ElementAt(j + 1);

			Date dtFirstToCompare = Date.ParseExact(vitalFirstToCompare.captureTime, "yyyy-MM-dd HH:mm:ss", "");
			Date dtSecondToCompare = Date.ParseExact(vitalSecondToCompare.captureTime, "yyyy-MM-dd HH:mm:ss", "");

			if (dtFirstToCompare.CompareTo(dtSecondToCompare) == 0)
			{
				if ((!vitalFirstToCompare.IsSameIncident(getIncidentGuid())) && (!vitalSecondToCompare.IsSameIncident(getIncidentGuid())))
				{
					if (vitalFirstToCompare.IsSameIncident(vitalSecondToCompare))
					{
						if (vitalSecondToCompare.IsNIBPVitalSignsPresent())
						{
							// The record holding NIBP signs donates them to the other and is then
							// removed; when both hold them, the second record is the donor.
							bItemRemoved = ProcessNIBPVitalsData(listvital.argValue, vitalFirstToCompare, vitalSecondToCompare, true);
						}
						else if (vitalFirstToCompare.IsNIBPVitalSignsPresent())
						{
							bItemRemoved = ProcessNIBPVitalsData(listvital.argValue, vitalSecondToCompare, vitalFirstToCompare, true);
						}
					}
					else
					{
						Date dtStartUp1 = Date.ParseExact(vitalFirstToCompare.startupTime, "yyyy-MM-dd HH:mm:ss", "");
						Date dtStartUp2 = Date.ParseExact(vitalSecondToCompare.startupTime, "yyyy-MM-dd HH:mm:ss", "");

						// Records with equal startup times keep the second record.
						if (dtStartUp1.CompareTo(dtStartUp2) <= 0)
						{
							bItemRemoved = listvital.argValue.remove(vitalFirstToCompare);
						}
						else
						{
							bItemRemoved = listvital.argValue.remove(vitalSecondToCompare);
						}
					}
				}
				else if (!vitalFirstToCompare.IsSameIncident(getIncidentGuid()))
				{
					bItemRemoved = listvital.argValue.remove(vitalFirstToCompare);
				}
				else if (!vitalSecondToCompare.IsSameIncident(getIncidentGuid()))
				{
					bItemRemoved = listvital.argValue.remove(vitalSecondToCompare);
				}
				else
				{
					//    Assuming that latest pulse rate (Second element of list) will have best accurate value 
					//    So, Append items if not present:-
					//[Pulse Marks (MMK) of first Element] 
					//[NIBP vital data exists in Element containing Pulse Marks (MMK) but does not exists in another element], 
					//[Elements not containing channel data (P1/P2/P3/P4) but another contain channel data],
					//[Respiration Marks (MMK) of first Element]
					//    And, remove the First Element of the Pair.
					bItemAppended = AppendVitalSignsTypeIfNotPresent(vitalSecondToCompare, vitalFirstToCompare, "PULSE");
					if (!vitalSecondToCompare.IsNIBPVitalSignsPresent() && vitalFirstToCompare.IsNIBPVitalSignsPresent())
					{
						// The flag is false here, so the first record is not removed by this call;
						// it is removed below once every sign type has been copied.
						ProcessNIBPVitalsData(listvital.argValue, vitalSecondToCompare, vitalFirstToCompare, false);
					}
					AppendSpecifiedVitalSignsTypeIfNotPresent(vitalSecondToCompare, vitalFirstToCompare);
					AppendIBPVitalsData(vitalSecondToCompare, vitalFirstToCompare);
					bItemAppended = AppendVitalSignsTypeIfNotPresent(vitalSecondToCompare, vitalFirstToCompare, "STQT");
					bItemRemoved = listvital.argValue.remove(vitalFirstToCompare);
				}

				if (bItemRemoved)
				{
					// After a removal, the index steps back so the record now in slot j is
					// compared with its new neighbour. Example: for three current-incident records
					// A, B, C with one time, A merges into B and is removed, then B merges into C,
					// leaving only C.
					j--;
				}
			}
		}
	}
	/**
	 * Copies each of the eleven listed sign types from vitalFrom into vitalTo, but only those
	 * vitalTo does not already have.
	 */
	private void AppendSpecifiedVitalSignsTypeIfNotPresent(Vital vitalTo, Vital vitalFrom)
	{
		boolean bItemAppended;
		bItemAppended = AppendVitalSignsTypeIfNotPresent(vitalTo, vitalFrom, "SPO2");
		bItemAppended = AppendVitalSignsTypeIfNotPresent(vitalTo, vitalFrom, "RESP");
		bItemAppended = AppendVitalSignsTypeIfNotPresent(vitalTo, vitalFrom, "ETCO2");
		bItemAppended = AppendVitalSignsTypeIfNotPresent(vitalTo, vitalFrom, "CTEMP1");
		bItemAppended = AppendVitalSignsTypeIfNotPresent(vitalTo, vitalFrom, "CTEMP2");
		bItemAppended = AppendVitalSignsTypeIfNotPresent(vitalTo, vitalFrom, "PI");
		bItemAppended = AppendVitalSignsTypeIfNotPresent(vitalTo, vitalFrom, "PVI");
		bItemAppended = AppendVitalSignsTypeIfNotPresent(vitalTo, vitalFrom, "SPOC");
		bItemAppended = AppendVitalSignsTypeIfNotPresent(vitalTo, vitalFrom, "SPCO");
		bItemAppended = AppendVitalSignsTypeIfNotPresent(vitalTo, vitalFrom, "SPMET");
		bItemAppended = AppendVitalSignsTypeIfNotPresent(vitalTo, vitalFrom, "SPHB");
	}
	/**
	 * When vitalTo lacks the type and vitalFrom has it, vitalTo's signs become vitalFrom's signs
	 * of that type followed by vitalTo's own, so added signs come first. A type already present in
	 * vitalTo is never overwritten. Returns whether anything was added.
	 */
	private boolean AppendVitalSignsTypeIfNotPresent(Vital vitalTo, Vital vitalFrom, String measurementType)
	{
		boolean bRet = false;

		if (!vitalTo.IsVitalSignsPresent(measurementType) && vitalFrom.IsVitalSignsPresent(measurementType))
		{
			VitalSign[] arrvitalSign = vitalFrom.GetVitalSigns(measurementType);
			ArrayList<VitalSign> listvitalsign = new ArrayList<VitalSign>();

			for (VitalSign vs : arrvitalSign)
			{
				listvitalsign.add(vs);
			}

			for (VitalSign vs : vitalTo.signs)
			{
				listvitalsign.add(vs);
			}

			vitalTo.signs = Utility.ConvertToArray(listvitalsign);

			bRet = true;
		}

		return bRet;
	}
	/**
	 * Prepends all of vitalFrom's NIBP signs to vitalTo without checking whether vitalTo already
	 * has NIBP signs; callers make that choice. When bTobeRemoved is set, vitalFrom is also
	 * removed from vitalList and the result of that removal is returned; otherwise false is
	 * returned.
	 */
	private boolean ProcessNIBPVitalsData(ArrayList<Vital> vitalList, Vital vitalTo, Vital vitalFrom, boolean bTobeRemoved)
	{
		boolean bRemoved = false;

		if (vitalFrom.IsNIBPVitalSignsPresent())
		{
			VitalSign[] arrvitalSignTobeAddedFrom = vitalFrom.GetNIBPVitalSigns();
			ArrayList<VitalSign> vss = new ArrayList<>();

			for (VitalSign vs : arrvitalSignTobeAddedFrom)
			{
				vss.add(vs);
			}

			VitalSign[] arrvitalSignTobeAddedTo = vitalTo.signs;
			for (VitalSign vs : arrvitalSignTobeAddedTo)
			{
				vss.add(vs);
			}

			vitalTo.signs = Utility.ConvertToArray(vss);

			if (bTobeRemoved)
			{
				bRemoved = vitalList.remove(vitalFrom);
			}
		}

		return bRemoved;
	}
	/**
	 * Handles the four pressure channels P1: to P4: one at a time, so a channel vitalTo already
	 * has is kept while each missing one is prepended from vitalFrom.
	 */
	private void AppendIBPVitalsData(Vital vitalTo, Vital vitalFrom)
	{
		for (int iIBPChannel = 1; iIBPChannel <= 4; iIBPChannel++)
		{
			String strChannel = "P" + String.valueOf(iIBPChannel) + ":"; //Example "P1:" 
			if (!vitalTo.IsIBPVitalSignsPresent(strChannel) && vitalFrom.IsIBPVitalSignsPresent(strChannel))
			{
				VitalSign[] arrvitalSignTobeAddedFrom = vitalFrom.GetIBPVitalSigns(strChannel);

				ArrayList<VitalSign> vss = new ArrayList<VitalSign>();

				for (VitalSign vs : arrvitalSignTobeAddedFrom)
				{
					vss.add(vs);
				}

				VitalSign[] arrvitalSignTobeAddedTo = vitalTo.signs;
				for (VitalSign vs : arrvitalSignTobeAddedTo)
				{
					vss.add(vs);
				}

				vitalTo.signs = Utility.ConvertToArray(vss);
			}
		}
	}
	/**
	 * On failure this returns an empty string. The record is still written, with an empty crc
	 * property, but the failure handling marks the transfer as failed.
	 */
	private String CalculateCRC(byte[] fileContent)
	{
		String strCalculatedCRC = "";

		try
		{
			strCalculatedCRC = TPLUtility.CalculateCRC(fileContent);
		}
		catch (Exception e)
		{
			strCalculatedCRC = "";
			mEDSListener.UpdateHostApp("Failed to calculate CRC for Vitals.txt. Reasons: " + e.getMessage(), LogType.ErrorLog);		
			mEDSListener.UpdateStatus(ErrorState.UnhandledSystemException);
			mMessageEventListener.mReceivePacketHandler.stopThread = true;
			mEDSListener.RemoveTempusHandlerInstance(mMessageEventListener.mReceivePacketHandler);
			mMessageEventListener.mLastError = String.valueOf(ErrorState.UnhandledSystemException.Code);
		}

		return strCalculatedCRC;
	}
	/**
	 * Reads PatientData.txt from the extraction folder, decoding it with the Unicode encoding
	 * rather than UTF-8, and parses it into PatientData. It rebuilds the output through TPLUtility
	 * for the given encryption type, writes it to the destination as UTF-8 and deletes the source.
	 * Returns PDRT_Fail when the file is absent or any step throws, PDRT_ManualCorrupt when the
	 * event CRC flag is false, and PDRT_Success otherwise.
	 */
	public final PatientDataReturnType CopyPatientIDFile(String strSourceFilePath, String strDestinationPath, String stringKey, String stringIV, String stringEncriptionType, String cryptMode)
	{
		PatientDataReturnType patientDataReturnType = PatientDataReturnType.PDRT_Success; //returnType could be PDRT_ManualCorrupt
		String strSrcPatientIDFile = Path.Combine(strSourceFilePath, "PatientData.txt");
		String strDesPatientIDFile = Path.Combine(strDestinationPath, "PatientData.txt");

		try
		{
			if (new File(strSrcPatientIDFile).isFile())
			{
				String jsonString = "";
				byte[] bytes = File.ReadAllBytes(strSrcPatientIDFile);
				jsonString = Encoding.Unicode.GetString(bytes);
				Parser parser = new JSONParser();				
				PatientData pd = (PatientData) parser.parseText(jsonString)  ;
				if (!pd.EventCRCValid)
				{
					//the event CRC is not correct : Manual file corrupted
					patientDataReturnType = PatientDataReturnType.PDRT_ManualCorrupt;
				}
				// The device number is taken from the connection start message here, before the
				// vitals step reads _deviceID.
				_deviceID = mMessageEventListener.mConnectionStartMsg.device;
				String stringContentWithCRC =  TPLUtility.GetEPCRPatientDataJSON(pd, stringEncriptionType);
				
				// write the stringContentWithCRCToWrite in the same format as other trasnfers
				WriteFile(stringContentWithCRC, strDesPatientIDFile);
				// The two-argument WriteFile handles its own errors and skips existing files, so
				// the destination is checked here to turn a failed write into an exception.
				if (!new File(strDesPatientIDFile).isFile())
				{
					throw new Exception("PatientData.txt was not written to destination path.");
				}
				
				// The extension comes from the source file, but encryption runs over the
				// destination folder, where the written PatientData file has the same extension.
				if(stringEncriptionType.equals("FULL"))
				{
					File newFile = new File(strSrcPatientIDFile);
					EncryptFile(strDestinationPath, stringKey, stringIV, newFile.Extension, cryptMode);
				}
				
				new File(strSrcPatientIDFile).delete();
			}
			else
			{
				//file does not exists, just return fail
				patientDataReturnType = patientDataReturnType.PDRT_Fail;
			}
		}
		catch (Exception ex)
		{
			patientDataReturnType = PatientDataReturnType.PDRT_Fail;
			mEDSListener.UpdateHostApp("Failed to copy PatientID.txt file into destination path.", LogType.ErrorLog);
			mEDSListener.UpdateHostApp(ex.getMessage(), LogType.ErrorLog);
			mEDSListener.UpdateStatus(ErrorState.UnhandledSystemException);	
			mMessageEventListener.mReceivePacketHandler.stopThread = true;
			mEDSListener.RemoveTempusHandlerInstance(mMessageEventListener.mReceivePacketHandler);
			mMessageEventListener.mLastError = String.valueOf(ErrorState.UnhandledSystemException.Code);
		}

		return patientDataReturnType;
	}
	/**
	 * Copies top-level files matching Waveforms*.jpg under their own names and deletes each
	 * source. Each file has its own try block, so one failure marks the result false while the
	 * remaining files are still tried.
	 */
	public final boolean CopySnapshotFiles(String strSourceFilePath, String strDestinationPath, String stringKey, String stringIV, String stringEncriptionType, String cryptMode)
	{
		boolean successStatus = true;
		File diFileParentDir = new File(strSourceFilePath);
		File[] files = diFileParentDir.GetFiles("Waveforms*.jpg", SearchOption.TopDirectoryOnly);

		if ((files != null) && (files.length > 0))
		{
			// Copy each files with extensions matching suported file extensions. 
			for(File file : files)
			{
				// Get file full path
				String strFileFullName = file.getPath();
				String strDesPatientIDFile = Path.Combine(strDestinationPath, file.getName());

				try
				{
					if (new File(strFileFullName).isFile())
					{
						Files.copy(strFileFullName, strDesPatientIDFile, StandardCopyOption.COPY_ATTRIBUTES);
						if(stringEncriptionType.equals("FULL"))
						{
							File newFile = new File(strFileFullName);
							EncryptFile(strDestinationPath, stringKey, stringIV, newFile.Extension, cryptMode);
						}
						new File(strFileFullName).delete();
					}
				}
				catch (Exception ex)
				{
					successStatus = false;
					mEDSListener.UpdateHostApp("Failed to copy snapshot files into destination path.", LogType.ErrorLog);
					mEDSListener.UpdateHostApp(ex.getMessage(), LogType.ErrorLog);
					mEDSListener.UpdateStatus(ErrorState.UnhandledSystemException);
					mMessageEventListener.mReceivePacketHandler.stopThread = true;
					mEDSListener.RemoveTempusHandlerInstance(mMessageEventListener.mReceivePacketHandler);
					mMessageEventListener.mLastError = String.valueOf(ErrorState.UnhandledSystemException.Code);
				}
			}
		}

		return successStatus;
	}
	/**
	 * Like the seven-argument overload, but without encryption and with only a host report on
	 * failure. It neither stops the receive handler nor changes the last error.
	 */
	public final void WriteFile(String strJSONMessage, String strFileName) 
	{
		try
		{
			String fileLocation = strFileName;

			if (!new File(fileLocation).isFile())
			{
				byte[] bytes = strJSONMessage.getBytes(StandardCharsets.UTF_8);		
				File.WriteAllBytes(fileLocation, bytes);
			}	
		}
		catch (Exception ex)
		{
			mEDSListener.UpdateHostApp("Failed to write JSON string.", LogType.ErrorLog);
			mEDSListener.UpdateHostApp(ex.getMessage(), LogType.ErrorLog);
		}
	}
	/**
	 * Moves up to ten fixed-name manual event files. With PDRT_ManualCorrupt the sources are
	 * deleted without being copied. With NOPI, Medics.txt is dropped the same way while the other
	 * files are copied. Errors are handled per file, so the loop continues after a failure.
	 */
	public final boolean CreateEventsFileManual(String strSourceFilePath, String strDestinationPath, String stringKey, String stringIV, String stringEncriptionType, String cryptMode,PatientDataReturnType patientDataReturnType)
	{
		boolean successStatus = true;
		String strSrcFile;
		String strDesFile;
		String[] strEventFileName  = {"Drugs.txt", "Fluids.txt", "Assessments.txt", "Interventions.txt", "Notes.txt", "Medics.txt", "BodyMaps.txt", "GCS.txt", "TQMaps.txt", "AVPUPain.txt"};
		int iCtr = strEventFileName.length;

		for (int i = 0; i < iCtr; i++)
		{
			strSrcFile = Path.Combine(strSourceFilePath, strEventFileName[i]);
			strDesFile = Path.Combine(strDestinationPath, strEventFileName[i]);

			try
			{
				if (new File(strSrcFile).isFile())
				{
					if (patientDataReturnType != PatientDataReturnType.PDRT_ManualCorrupt)
					{
            if(!strEventFileName[i].equals("Medics.txt") || !stringEncriptionType.equals("NOPI")) //Don't copy Medics.txt file if NOPI is explicitly mentioned
            {
              Files.copy(strSrcFile, strDesFile, StandardCopyOption.COPY_ATTRIBUTES);
            }

            if(stringEncriptionType.equals("FULL"))
            {
                File newFile = new File(strSrcFile);
                EncryptFile(strDestinationPath, stringKey, stringIV, newFile.Extension, cryptMode);
            }
					}

					// The source is deleted whether or not it was copied, so a corrupt or
					// NOPI-dropped file never reaches the final CopyFolderContents step.
					new File(strSrcFile).delete();
				}
			}
			catch (Exception ex)
			{
				successStatus = false;
				mEDSListener.UpdateHostApp("Failed to copy " + strEventFileName[i] + " file into destination path.", LogType.ErrorLog);
				mEDSListener.UpdateHostApp(ex.getMessage(), LogType.ErrorLog);
				mEDSListener.UpdateStatus(ErrorState.UnhandledSystemException);		
				mMessageEventListener.mReceivePacketHandler.stopThread = true;
				mEDSListener.RemoveTempusHandlerInstance(mMessageEventListener.mReceivePacketHandler);
				mMessageEventListener.mLastError = String.valueOf(ErrorState.UnhandledSystemException.Code);
			}
		}

		return successStatus;
	}
	/**
	 * Performs the same per-file move as the manual list for six fixed file names, without the
	 * corruption or NOPI rules. A missing file is skipped and does not count as a failure.
	 */
	public final boolean CreateEventsFileAuto(String strSourceFilePath, String strDestinationPath, String stringKey, String stringIV, String stringEncriptionType, String cryptMode)
	{
		boolean successStatus = true;
		String strSrcFile;
		String strDesFile;
		String[] strEventFileName  = {"Waveforms.txt", "Images.txt", "ECGs.txt", "Ultrasounds.txt", "PatientAlarms.txt", "FastExamQuestions.txt"};
		int iCtr = strEventFileName.length;

		for (int i = 0; i < iCtr; i++)
		{
			strSrcFile = Path.Combine(strSourceFilePath, strEventFileName[i]);
			strDesFile = Path.Combine(strDestinationPath, strEventFileName[i]);

			try
			{
				if (new File(strSrcFile).isFile())
				{
					Files.copy(strSrcFile, strDesFile, StandardCopyOption.COPY_ATTRIBUTES);

					if(stringEncriptionType.equals( "FULL"))
					{
						File newFile = new File(strSrcFile);
						EncryptFile(strDestinationPath, stringKey, stringIV, newFile.Extension, cryptMode);
					}
					// Deleting the top-level source keeps the final CopyFolderContents step from
					// copying the plain file into the destination a second time.
					new File(strSrcFile).delete();
				}
			}
			catch (Exception ex)
			{
				successStatus = false;
				mEDSListener.UpdateHostApp("Failed to copy " + strEventFileName[i] + " file into destination path.", LogType.ErrorLog);
				mEDSListener.UpdateHostApp(ex.getMessage(), LogType.ErrorLog);
				mEDSListener.UpdateStatus(ErrorState.UnhandledSystemException);	
				mMessageEventListener.mReceivePacketHandler.stopThread = true;
				mEDSListener.RemoveTempusHandlerInstance(mMessageEventListener.mReceivePacketHandler);
				mMessageEventListener.mLastError = String.valueOf(ErrorState.UnhandledSystemException.Code);
			}
		}

		return successStatus;
	}	
}
