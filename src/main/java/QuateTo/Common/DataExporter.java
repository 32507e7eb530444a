package QuateTo.Common;

import GARDETEC.Core.ArrayList;
import GARDETEC.Core.CopyOption;
import GARDETEC.Core.Date;
import GARDETEC.Core.File;
import GARDETEC.Core.FileCopier;
import GARDETEC.Core.FileLister;
import GARDETEC.Core.JSONParser;
import GARDETEC.Core.Parser;
import GARDETEC.Core.PathUtils;
import GARDETEC.Core.TextWriter;
import GARDETEC.Core.UncheckedException;
import GARDETEC.Core.ZipExtractor;
import GARDETEC.Model.PatientData;
import GARDETEC.Model.RDTMessage;
import GARDETEC.Model.Vital;
import GARDETEC.Model.VitalSign;
import GARDETEC.Model.Vitals;
import GARDETEC.config.TrendFileParser;

import QuateTo.ErrorState;
import QuateTo.AesCrypto;
import QuateTo.Codecs;
import QuateTo.MessageHandler;
import QuateTo.EmptyStrings;
import QuateTo.Log.ErrorCode;
import QuateTo.Log.ILog;
import QuateTo.Log.LogType;
import QuateTo.Log.TempusLogger;
import QuateTo.chunk.UdpListener;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import tangible.DotNetToJavaStringHelper;
import tangible.RefObject;

/**
 * Exports one record received as a zip. It extracts to a temp folder, moves each known kind of
 * file into Data_<capture time>_<deviceId> under the destination, optionally encrypts, then writes
 * a complete marker beside that folder. Every failure path reports through edsListener and
 * messageListener, so both must be set; the no-argument constructor leaves them null.
 */
public class DataExporter
{
        
//#region Private Members        
    private ILog logger = TempusLogger.GetInstance().GetLogger();
    private String dataFolderPrefix = ""; 
    private String dataFolderSuffix = "";
    /**
     * Every folder, file and marker name is built from this value, so it must be set before an
     * export.
     */
    private Date captureTime = new Date(0);
    private String deviceId;
    private String recordId;
    private String incidentGuid;	
    /**
     * Must be assigned before exportData or exportVitals reach an INVALID_ZIP or INVALID_JSON
     * path.
     */
    public ResultCallback resultCallback;
    
    public final Date getCaptureTime(){
    	return captureTime;
    }
    private void setCaptureTime(Date value){
    	this.captureTime = value;
    }
    public final String getDeviceId(){
    	return deviceId;
    }
    private void setDeviceId(String value){
    	this.deviceId = value;
    }
    public final String getRecordId(){
    	return recordId;
    }
    private void setRecordId(String value){
    	this.recordId = value;
    }
    public final String getIncidentGuid(){
    	return incidentGuid;
    }
    private void setIncidentGuid(String value){
    	this.incidentGuid = value;
    }
    /**
     * Filled from device settings by exportPatientData and passed to TrendFileParser in
     * exportVitals. It is 0 until then.
     */
    private int measurementSource = 0;
    private UdpListener edsListener;
    private MessageHandler messageListener;
//#endregion

//#region Ctor        
    public DataExporter(){
    	
    }
    /**
    * Constructor
    * captureTime
    * deviceNo
    * eventGuid
    * udpListener
    * msgListener
    */
    public DataExporter(Date captureTime, String deviceNo, String eventGuid,UdpListener udpListener,MessageHandler msgListener )
    {
    	try {
	    		setCaptureTime(captureTime);
				setDeviceId(deviceNo);
				setIncidentGuid(eventGuid);
				this.edsListener = udpListener;
				this.messageListener = msgListener;
		}
		catch(Exception ex){
			edsListener.log(ex.getMessage(), LogType.ErrorLog);
		}
    }  
// #endregion

//#region Private Helper Methods        
    /**
    * Build the name for data folder.
    */
    private String buildDataFolderName()
    {
    	// The time pattern uses only '-' and '_', with no ':', which Windows does not allow in
    	// file names.
    	String dataFolderName = String.format("Data_%1$s_%2$s",getCaptureTime().toString("yyyy-MM-dd_HH-mm-ss"), getDeviceId());
    	return dataFolderName;
    }

    /**        	
    * Build the file name of medical data file.
    */
    private String buildFileName(String dataType, Date captureTimeOverride, int sequenceNumber)
    {            
    	// dataType is matched ignoring case but written as given. With <t> the capture time, the
    	// results are: ECG gives "ECG_<t>_<id>"; Image gives "Image_<t>_<id>"; Ultrasound gives
    	// "<t>_<id>", and the caller adds its own prefix; Waveform gives "Snapshot_0007_<t>_<id>"
    	// for sequenceNumber 7; anything else gives "Unknown_<t>_<id>". sequenceNumber is used
    	// only for waveforms: %04d pads to four digits and grows past 9999. Returns null if an
    	// exception was caught.
    	String fileName = null;
	    	try{
	            // A null override, such as parseCaptureTime returns on failure, falls back to the
	            // record's capture time.
	            Date captureTimeNew = (captureTimeOverride == null) ? getCaptureTime() : captureTimeOverride;
	            String upperType = dataType.toUpperCase();
	            
	            if (DotNetToJavaStringHelper.stringsEqual(upperType, "ECG"))
	            {               
	                fileName = String.format("%1$s_%2$s_%3$s", dataType, captureTimeNew.toString("yyyy-MM-dd_HH-mm-ss"), getDeviceId());
	            }
	            else if (DotNetToJavaStringHelper.stringsEqual(upperType, "ULTRASOUND"))
	            {                                    
	                fileName = String.format("%1$s_%2$s", captureTimeNew.toString("yyyy-MM-dd_HH-mm-ss"), getDeviceId());
	            }
	            else if (DotNetToJavaStringHelper.stringsEqual(upperType, "IMAGE"))
	            {                
	                fileName = String.format("%1$s_%2$s_%3$s", dataType, captureTimeNew.toString("yyyy-MM-dd_HH-mm-ss"), getDeviceId());
	            }
	            else if (DotNetToJavaStringHelper.stringsEqual(upperType, "WAVEFORM"))
	            {
	                //Snapshot_####_yyyy-MM-dd_HH-mm-ss_deviceId
	            	
	                //File name format.
	            	fileName = String.format("%1$s_%2$s_%3$s_%4$s", "Snapshot", String.format("%04d", sequenceNumber), captureTimeNew.toString("yyyy-MM-dd_HH-mm-ss"), getDeviceId());
	            }
	            else
	            {                
	                fileName = String.format("%1$s_%2$s_%3$s", "Unknown", captureTimeNew.toString("yyyy-MM-dd_HH-mm-ss"), getDeviceId());
	            }
	    	}
	    	catch(Exception ex)
	        {
	            this.edsListener.log(ex.getMessage(), LogType.ErrorLog);
	            this.edsListener.notifyErrorState(ErrorState.UnhandledSystemException);
	        }
            return fileName;
    }
    /**
    * Parse capture time from given image name.
    * fileName
    */
    private Date parseCaptureTime(String fileName)
    {
    	Date captureTimeValue = null;
        int dateTimeLength = 20;
        try
        {
        	// Get Date and Time from File Name
	        String captureTimeText = fileName.substring(0, dateTimeLength);
	        
	        //Replace time markers with ':' and 's' with a space.
	        captureTimeText = captureTimeText.replace('h', ':').replace('m', ':').replace('s', ' ').trim();
	         
	        //Remove unwanted '-' character from date text.
	        int place = captureTimeText.lastIndexOf('-');
	        captureTimeText = DotNetToJavaStringHelper.remove(captureTimeText,place, "-".length());
	        
            //Insert space character.
            StringBuilder builder = new StringBuilder(captureTimeText);
            // place is the index the '-' was removed from, so the space lands exactly where it
            // was.
            builder.insert(place, ' ');
	        captureTimeValue = Date.ParseExact(builder.toString(), "yyyy-MM-dd HH:mm:ss", "");            	       
        }
        catch(Exception ex)
        {
            this.edsListener.log(ex.getMessage(), LogType.ErrorLog);
        }
        return captureTimeValue;
    }
		
	public final boolean unzipSource(String sourceZipFile, String unzipPath)
    {
        // An existing folder at unzipPath is deleted with its contents first, so leftovers from an
        // earlier extraction are not exported again. Returns false after logging and notifying the
        // error state if the delete or the extraction throws.
        boolean result = false;
        try
        {
            //Delete the directory with name exists.
            if (new File(unzipPath).isDirectory())
            {
                File di = new File(unzipPath);
                di.Delete(true);
            }

            //Unzip the file.
            ZipExtractor.extract(sourceZipFile, unzipPath);
            result = true;
        }
        catch (Exception ex)
        {
        	edsListener.log("Failed to unzip zip files to folder.", LogType.ErrorLog);
     		edsListener.log(ex.getMessage(), LogType.ErrorLog);
     		
     		//Send error status.
     		edsListener.notifyErrorState(ErrorState.UnhandledSystemException);
        }
        return result;
    }
    
    //Writes the complete marker file for the exported data.
    private void writeCompleteFile(String location)
    {
        // The marker is "<capture time>_<deviceId>_complete.txt" in the folder that holds the data
        // folder, and it holds only one line separator. Any earlier marker is deleted first. A
        // failure here stops the connection and sets lastErrorCode like the export steps.
        TextWriter file = null;
        try
        {
        	String fileLocation = String.format("%1$s/%2$s_%3$s_complete.txt", location, getCaptureTime().toString("yyyy-MM-dd_HH-mm-ss"), getDeviceId());
            if (new File(fileLocation).isFile())
            {
                new File(fileLocation).delete();
            }
            file = new TextWriter(fileLocation);
            file.writeString(System.lineSeparator());
        }
        catch (Exception ex)
        {
        	edsListener.log(ex.getMessage(), LogType.ErrorLog);
    		edsListener.notifyErrorState(ErrorState.UnhandledSystemException);
    		messageListener.packetHandler.stopped = true;
    		edsListener.removeConnection(messageListener.packetHandler);
    		messageListener.lastErrorCode = String.valueOf(ErrorState.UnhandledSystemException.Code);
    	}
        finally
        {
            if (file != null)
                file.close();
        }
    }
    //Deletes the exported data folder and its complete file.
    public final boolean deleteExportedData(String destinationPath)
    {
        // Builds the same folder and marker names as exportData and writeCompleteFile. If either
        // format changes, this must change with it, or old exports stay behind. Returns false only
        // when an exception was caught.
        String destinationDataPath = null; 
        try
        {
            //Set destination data path.
        	destinationDataPath = PathUtils.joinPath(destinationPath,buildDataFolderName());   
            //Delete the directory with name exists.
            if (new File(destinationDataPath).isDirectory())
            {   
            	new File(destinationDataPath, true).delete();
            }
            //Delete the Complete file.
            String completeFile = String.format("%1$s/%2$s_%3$s_complete.txt", destinationPath, getCaptureTime().toString("yyyy-MM-dd_HH-mm-ss"), getDeviceId());
            // The marker sits in destinationPath beside the data folder, not inside it.
            new File(completeFile).delete(); 
        }
        catch (Exception ex)
        {
        	edsListener.log("Failed to delete data folder.", LogType.ErrorLog);
    		edsListener.log(ex.getMessage(), LogType.ErrorLog); 
     		edsListener.notifyErrorState(ErrorState.UnhandledSystemException);
    		messageListener.packetHandler.stopped = true;
    		edsListener.removeConnection(messageListener.packetHandler);
            messageListener.lastErrorCode = String.valueOf(ErrorState.UnhandledSystemException.Code);
            return false;
        }
        return true;
    }
//#endregion
    
	//#region Public Methods
    //</summary>
    //Exports data.
    //</summary>
    //<param name="data">Zipped archive containing data files for the record.</param>
    //<param name="destinationPath">Export destination path.</param>
    public final boolean exportData(byte[] data, String destinationPath, String encryptionType, String key, String iv, String cryptMode)
    {   
        String tempDataPath = null;
        String destinationDataPath = null;
        //Create a random zip file.
        String zipFileName = String.format("%1$s_%2$s.zip", "TPL_PD", PathUtils.generateRandomId());
        String tempZipFilePath = PathUtils.joinPath(PathUtils.getTempDirectory(), "QuateTo/Zip");
        String tempZipFileFullName = PathUtils.joinPath(tempZipFilePath, zipFileName);
        //Creates a unique folder name to extract zip file.
        tempDataPath = PathUtils.joinPathWithSuffix(PathUtils.getTempDirectory(), "QuateTo/Data", PathUtils.getBaseName(tempZipFileFullName));
        // The finally removes the temp zip and the extraction folder on every exit, including the
        // early returns.
        try
        {
            //Create temp zip folder.
            new File(tempZipFilePath).mkdirs();

            //Create temp extract folder.
            new File(tempDataPath).mkdirs();

            //Create the destination folder.
            new File(destinationPath).mkdirs();

            long sizeInKB = data.length / 1024;
            //convert byte array to file.
            long fileLen = 0;
            RefObject<Long> fileLenRef = new RefObject<Long>(fileLen);
            // ByteArrayToFile reports the written length back through the RefObject.
            boolean zipNotCreated = !TPLUtility.ByteArrayToFile(tempZipFileFullName, data, fileLenRef);
            fileLen = fileLenRef.argValue.longValue();
            if (zipNotCreated)
            {
            	edsListener.logWithOptionalClient("Unable to create zip file from byte array!",LogType.WarnLog,false);     
                return false;
            }
            fileLen /= 1024;
            //Unzip files to temp folder.        
            if (!unzipSource(tempZipFileFullName, tempDataPath))
            {
            	edsListener.logWithOptionalClient("Unable to unzip patient data file or Empty Zip file!",LogType.WarnLog,false);     	
            	//This error code is called for Empty Zip.
                resultCallback.onResult(ErrorCode.INVALID_ZIP);
                ErrorCode errorCode = ErrorCode.INVALID_ZIP;
                messageListener.lastErrorCode = errorCode.getCode();
                return false;
            }
            //Set destination data path.
            String dataFolderName = buildDataFolderName();
            // One folder per record, named Data_<capture time>_<deviceId>. deleteExportedData
            // rebuilds the same name to remove it.
            destinationDataPath = PathUtils.joinPath(destinationPath, dataFolderName);
            
            //Create destination folder. We will keep one folder per incident data.
            new File(destinationDataPath).mkdirs();
            PathUtils.joinPath(destinationDataPath, "PatientData.txt");
            //Write patient history file.
            PdrtResult patientDataReturnType = exportPatientData(tempDataPath, destinationDataPath, key, iv, encryptionType, cryptMode);                
            boolean successStatus = true;
            if (patientDataReturnType == PdrtResult.PDRT_Fail)
            {
                successStatus = false;
            }
            //Event files are not exported for a manually corrupted event; exportEventFiles skips
            //the copy for such a record and still removes the files from the temp folder.
            //Write event related files
            successStatus &= exportEventFiles(tempDataPath, destinationDataPath, key, iv, encryptionType, cryptMode, patientDataReturnType);
            //Write all other files.
            successStatus &= exportDataFiles(tempDataPath, destinationDataPath, key, iv, encryptionType, cryptMode);
            //Write images.
            successStatus &= exportImages(tempDataPath, destinationDataPath, key, iv, encryptionType, cryptMode);
            //Write a snapshot file containing only captured waveforms data.
            successStatus &= exportSnapshots(tempDataPath, destinationDataPath, key, iv, encryptionType, cryptMode);
            //Write ECG collection.
            successStatus &= exportEcg(tempDataPath, destinationDataPath, getIncidentGuid().toString(), key, iv, encryptionType, cryptMode);
            //Write ultrasound collection.
            successStatus &= exportUltrasound(tempDataPath, destinationDataPath, getIncidentGuid().toString(), key, iv, encryptionType, cryptMode);
            //Write trending data.
            successStatus &= exportVitals(tempDataPath, destinationDataPath, getIncidentGuid().toString(), key, iv, encryptionType, cryptMode);
            //Deletes configuration files from export folder.
            deleteIniFiles(tempDataPath);
            //Deleted Debug files (OffLineFileLogXXXX.txt)
            deleteOffLineFileLogs(tempDataPath);
            //Copy folder contents.
            successStatus &= copyFolderContents(tempDataPath, destinationDataPath, key, iv, encryptionType, cryptMode);
            //Write complete file based on key file name.                
            if (successStatus && messageListener.lastErrorCode.equals("000"))
            {
            	// The marker is written only when every step succeeded and lastErrorCode still
            	// reads "000". Every failure handler in this class replaces that value, so any
            	// failed step above leaves the export without a marker. Writing it last means it
            	// never exists before the data folder is filled.
            	writeCompleteFile(destinationPath);
            }                
            if (!successStatus)
            {
                return false;
            }
        }
        catch (UncheckedException exJSON) {
            // Must stay ahead of the general handler. It sees only JSON errors that escape the
            // export steps, because exportPatientData and exportVitals catch their own. The
            // callback receives INVALID_JSON.
            ErrorCode errorCode = ErrorCode.INVALID_JSON;      
            messageListener.lastErrorCode = errorCode.getCode();
            resultCallback.onResult(ErrorCode.INVALID_JSON);
            if (new File(destinationDataPath).isDirectory())
            {                            
            	new File(destinationDataPath, true).delete();
            }
            edsListener.log("Failed to export data. " + exJSON.getMessage(), LogType.ErrorLog); 
            edsListener.notifyErrorState(ErrorState.UnhandledSystemException);
            messageListener.packetHandler.stopped = true;
            edsListener.removeConnection(messageListener.packetHandler);
            messageListener.lastErrorCode = String.valueOf(ErrorState.UnhandledSystemException.Code);
            return false;
        }
        catch (Exception ex)
        {
            // Removes the partly written data folder so the destination keeps no incomplete
            // record. The complete marker is never written on this path.
            if (new File(destinationDataPath).isDirectory())
            {                            
            	new File(destinationDataPath, true).delete();
            }
            
            edsListener.log("Failed to export data.", LogType.ErrorLog);
            edsListener.log(ex.getMessage(), LogType.ErrorLog); 
            edsListener.notifyErrorState(ErrorState.UnhandledSystemException);
            messageListener.packetHandler.stopped = true;
            edsListener.removeConnection(messageListener.packetHandler);
            messageListener.lastErrorCode = String.valueOf(ErrorState.UnhandledSystemException.Code);
            return false;
        }
        finally
        {
            //Delete the tempZipFile.
            new File(tempZipFileFullName).delete();
            //Delete the temp directory.
            if (new File(tempDataPath).isDirectory())
            {                    
            	new File(tempDataPath, true).delete();
            }
        }
        return true;
    }
//#endregion

    //</summary>    
    //This function deletes OffLineFileLog.txt files from EdgeDataStore folder.
    //</summary>    
    public final void deleteOffLineFileLogs(String filePath)
    {
        // Deletes the .txt files returned by GetFiles whose path contains "OffLineFileLog". A
        // folder with no .txt file at all counts as an error: it stops the connection and sets lastErrorCode,
        // which keeps exportData from writing the complete marker.
        try
        {
        	ArrayList<String> listFiles = new ArrayList<String>();
            String parentPath = new File(filePath).getAbsolutePath();
            File parentDir = new File(parentPath);
            File[] files = parentDir.GetFiles("*.txt", EmptyStrings.empty);
            if (files != null && files.length >= 1)
            {
                for(File file : files) {
                    String fullFileName = file.getPath();
                    if ((fullFileName.contains("OffLineFileLog")))
                    {
                        file.delete();
                    }
                }  
            }
            else
            {
                //throw exception to catch block
                throw new Exception("OffLineFileLogXXX.txt file not found.");
            }
        }
        catch (Exception ex)
        {
        	logger.LogMessage(ex.getMessage(), LogType.ErrorLog);
    		edsListener.notifyErrorState(ErrorState.UnhandledSystemException);            
    		messageListener.packetHandler.stopped = true;
    		edsListener.removeConnection(messageListener.packetHandler);
            messageListener.lastErrorCode = String.valueOf(ErrorState.UnhandledSystemException.Code);
        }
    }
    
    /**
     * Copies whatever the export steps left in the extraction folder, under the same file names.
     * It runs after deleteIniFiles and deleteOffLineFileLogs, so those files are not carried over.
     * Also returns true when the source is not a directory.
     */
    private boolean copyFolderContents(String SourcePath, String DestinationPath, String key, String iv, String encryptionType, String cryptMode)
    {
        //Append Folder Separator For Both Source And Destination Paths If Its Not Exist.
        SourcePath = SourcePath.endsWith("/") ? SourcePath : SourcePath + "/";
        DestinationPath = DestinationPath.endsWith("/") ? DestinationPath : DestinationPath + "/";
        try
        {
        	//Negative Validation.
            if (new File(SourcePath).isDirectory() == true)
            {                
                //Positive Validation.
                //Create The New Directory If Its Not Exist.
                if ((new File(DestinationPath).isDirectory() == false))
                {
                    new File(DestinationPath).mkdirs();
                }                
              //Start Copying Files
                for(String files : FileLister.listFiles(SourcePath))
                    {
                    if (files != null)
                    {
                    	File fileInfo = new File(files);                
                        //Copy the File To Destination Path With Same Name.
                    	fileInfo.CopyTo(String.format("%1$s/%2$s", DestinationPath, fileInfo.getName()), true);
                        if (encryptionType.equals("FULL"))
                        {
                            //Encrypt Copied Files.
                            encryptFilesByExtension(DestinationPath, key, iv, fileInfo.Extension, cryptMode);
                        }
                    }                                                                                                                   
                }
                return true;
            }
            return true;
        }
        catch (Exception ex)
        {
        	edsListener.log("Failed to copy folder contents. Reasons: " + ex.getMessage(), LogType.ErrorLog);
            edsListener.notifyErrorState(ErrorState.UnhandledSystemException);
            messageListener.packetHandler.stopped = true;
            edsListener.removeConnection(messageListener.packetHandler);
            messageListener.lastErrorCode = String.valueOf(ErrorState.UnhandledSystemException.Code);
            return false;
        }
    }
    
    /// <summary>
    /// Deleted two config files from Export Folder.
    /// 1)ListenerConfigBaseline.ini
    //2)UserListenerConfig.ini
    /// </summary>
    /// <param name="iniFilePath"></param>
    private void deleteIniFiles(String iniFilePath) {
        // Runs before copyFolderContents so these two configuration files never reach the export.
        String srcDstFile = iniFilePath + "/ListenerConfigBaseline.ini";
        new File(srcDstFile).delete();        
        srcDstFile = iniFilePath + "/UserListenerConfig.ini";
        new File(srcDstFile).delete();
    }
    
    /**
     * Processes every file in the folder whose name ends in fileExtension, not just the file the
     * caller wrote last. Each is replaced by its PathUtils base name plus ".encr". The encrypted
     * names no longer match the pattern, so a later call for the same extension skips them.
     */
    private void encryptFilesByExtension(String destinationDataPath, String key, String iv, String fileExtension, String cryptMode)
    {            
        try
        {
        	File directoryInfo = new File(destinationDataPath);
            File[] allFiles = directoryInfo.GetFiles("*" + fileExtension);
            for (File file : allFiles)
            {                
                //Get the old file name.
                String fileName = PathUtils.getBaseName(file.getPath());                
                //Get File in Bytes.
                byte[] unencriptedBytes = File.ReadAllBytes(file.getPath());
                // The plain file is deleted before the encrypted one is written. Until the write
                // below, its data exists only in memory.
                file.delete();
                byte[] encryptedBytes = null;
                // Only "SYM_AES_256" produces encrypted bytes, and the mode string must match
                // exactly.
                if (DotNetToJavaStringHelper.stringsEqual(cryptMode, "SYM_AES_256"))//Check type of algorithm                            
                    encryptedBytes = EPCRCryptography.EncryptAES(unencriptedBytes, key, iv);
                //To add new algorithms here.
                else
                {
                	edsListener.logWithOptionalClient("This encryption algorithm not supported.",LogType.ErrorLog,false);  
                }
                //Prepare new encrypted file name.
                fileName = fileName + ".encr";
                //Create new file.
                File.WriteAllBytes(destinationDataPath + "/" + fileName, encryptedBytes);
                encryptedBytes = null;
                unencriptedBytes = null;
                fileName = null;
            }
            allFiles = null;
            directoryInfo = null;
        }
        catch (Exception ex)
        {
        	edsListener.log("Failed to encrypt data. Reasons: " + ex.getMessage(), LogType.ErrorLog);
            edsListener.notifyErrorState(ErrorState.UnhandledSystemException);
            messageListener.packetHandler.stopped = true;
            edsListener.removeConnection(messageListener.packetHandler);
            messageListener.lastErrorCode = String.valueOf(ErrorState.UnhandledSystemException.Code);
        }
    }

//#region Export Procedures        
   
        /**
        * Moves and encrypts image files from CF to specified export path.
        * sourceFile
        * destinationPath
        */
        public final boolean exportImages(String sourceFile, String destinationPath, String key, String iv, String encryptionType, String cryptMode)
        {
            boolean successStatus = true;                        
            try
            {              
                // Handles only the .rdt files in the Video subfolder whose names contain "Video".
                // Each is CRC-checked, decrypted to a .jpg name in destinationPath, and its source
                // deleted. The time comes from the offline log entry for the file's base name; if
                // that is null, buildFileName uses the record's capture time.
                OffLineLogReader offlineFileLogReader = new OffLineLogReader(sourceFile);                
                File direcTop = new File(sourceFile + "/Video");   
                int sequenceNo = 1;   
                if(direcTop.exists()){
                	File[] allFiles = direcTop.GetFiles("*.rdt");
                	if(allFiles != null && allFiles.length > 0){
                		for(File file: allFiles)
                    	  {   
                              if(file.getName().toString().contains("Video"))
                              {                    	                     	  
                            	  String newFileName = PathUtils.joinPath(destinationPath, buildFileName("Image", offlineFileLogReader.getEntryDateTime(PathUtils.getBaseName(file.getName())), sequenceNo)) + ".jpg";                  
                            	  //Create valid BMP Image.
                                  convertRdtToBmp(file.getPath(), newFileName);
                                  
                                  if(encryptionType.equals("FULL"))
                          		{   		                          		    
                          			//Encrypt copied files.
                                      File newFile = new File(newFileName);
                                      encryptFilesByExtension(destinationPath, key, iv, newFile.Extension, cryptMode);
                          		} 
                          		file.delete();
                          		sequenceNo++;                            
                              }
                    	  }                	  
                	}  
                }                         
            }
            catch (Exception ex)
            {   
            	successStatus = false;
            	edsListener.log("Failed to export patient data image.", LogType.ErrorLog);
    			edsListener.log(ex.getMessage(), LogType.ErrorLog);
    			edsListener.notifyErrorState(ErrorState.UnhandledSystemException);
    			messageListener.packetHandler.stopped = true;
	    		edsListener.removeConnection(messageListener.packetHandler);
	            messageListener.lastErrorCode = String.valueOf(ErrorState.UnhandledSystemException.Code);
            }
            return successStatus;
        }
      
        /**
        * Generate the .bmp file from the rdt file.Decrypt the rdt file and create bmp.
        * sourcepath
        * destpath
        */
        private void convertRdtToBmp(String sourcePath, String destPath)
        {   
            FileInputStream fs = null;
         	try{
		        if(sourcePath.endsWith(".rdt")){           
		            File fileInfo = new File(sourcePath);
		            fs = new FileInputStream(sourcePath);
		            int fileSize = (int)fileInfo.length();
		            byte[] fileContents = new byte[fileSize];		           
		            fs.read(fileContents, 0, fileSize);
		            fs.close();
		            fs = null;
                    // Only the length of this sample is used: the trailer is taken to be the last
                    // 10 bytes of the file. For a 1,000-byte file, bytes 0 to 989 are checked and
                    // decrypted, and bytes 990 to 999 are read as the CRC text. A file shorter
                    // than 10 bytes gives a negative length and ends in the catch block.
                    String sampleCRC = "CRC:0x1234";
		            int lengthWithOutCRC = fileSize - sampleCRC.length();
		            String crcValue = Codecs.stringCodec.decode(fileContents, lengthWithOutCRC, sampleCRC.length());
		            byte[] fileWithOutCRC = new byte[lengthWithOutCRC];
		            System.arraycopy(fileContents, 0, fileWithOutCRC, 0, lengthWithOutCRC);
		           
		            // Calculate CRC for the data without the trailing CRC text.       
                    short crc16 = computeCrc16(fileWithOutCRC);
                    // %X on a Short formats negative values in their unsigned 16-bit form, so
                    // (short)0xFFFF gives "FFFF". The result is always "CRC:0x" plus four hex
                    // digits.
                    String crc = "CRC:0x" + String.format("%04X", crc16);
		            // Compare Generated CRC With Received CRC.       
                    if (crcValue.toUpperCase().equals(crc.toUpperCase()))
		            {
                        // If Same, Verification And Checks Done.                     
                    	AesCrypto objCrypto = new AesCrypto();                    	                        
                        // Only an ".rdt" inside destPath is renamed. The names exportImages passes
                        // end in ".jpg" and are used as they are.
                        boolean decrypted = objCrypto.writeDecryptedFile(fileWithOutCRC, destPath.replace(".rdt", ".bmp"));
                        // A failed decryption, like a CRC mismatch, is only logged and
                        // lastErrorCode stays unchanged. exportImages still deletes the source
                        // .rdt afterwards, so copyFolderContents will not pick that image up
                        // later.
                        if(!decrypted)
                        {
                        	edsListener.logWithOptionalClient("Decryption failed for an image. Image is not saved.",LogType.ErrorLog,false);
                           }	                		
		            }
		            else
		            {
                    	//If Not Same Log An Error.
                    	edsListener.logWithOptionalClient("An image failed to pass CRC check. Image is not saved.",LogType.ErrorLog,false);
		            }                   
		        }		        
         	}
         	catch(Exception ex){
        	  System.out.println(ex);    
        	  edsListener.notifyErrorState(ErrorState.UnhandledSystemException);
		      messageListener.packetHandler.stopped = true;
		      edsListener.removeConnection(messageListener.packetHandler);
	          messageListener.lastErrorCode = String.valueOf(ErrorState.UnhandledSystemException.Code);
           }              
        }
        
        /**
         * Bitwise CRC-16 over the whole array with polynomial 0x1021 and start value 0xFFFF. After
         * each register shift, the next input bit (most significant first) is fed into bit 0, and
         * no zero bits are appended at the end. The value only matches a sender that computes it
         * the same way. An empty array returns 0xFFFF, which convertRdtToBmp formats as
         * "CRC:0xFFFF".
         */
        private short computeCrc16(byte[] bytes)
        {
            int CRC = 0xFFFF;
            int POLY = 0x1021;
            short crc16 = (short)CRC;
            for (int i = 0; i < bytes.length; i++)
            {
                byte b = bytes[i];
                for (int j = 1; j <= 8; j++)
                {
                    // crc16 is sign-extended to int before the mask, but the mask keeps only bit
                    // 15, so negative register values are tested correctly.
                    if ((crc16 & 0x8000) != 0)
                    {
                        // The compound shift on a short narrows back to 16 bits, so the old bit 15
                        // falls off here. That is why it is tested before shifting.
                        crc16 <<= 1;
                        crc16 ^= POLY;
                    }
                    else
                    {
                        crc16 <<= 1;
                    }
                    if ((b & 0x80) != 0)
                    {
                        crc16 ^= 1;
                    }
                    // Narrowed back to a byte, so over the eight passes every bit of the input
                    // byte is fed in, most significant first.
                    b <<= 1;
                }
            }
            return crc16;
        }
        
		/**
        * Save ECG data to specified export path.
        * sourceFile
        * destinationPath
        */
        public final boolean exportEcg(String sourceFile, String destinationPath, String incidentGuidValue, String key, String iv, String encryptionType, String cryptMode)
        {
            boolean successStatus = true;            
            // Each .scp in EcgImportExport is copied under an "ECG_" name whose time is parsed
            // from the file's own name, then the source is deleted.
            File direcTop = new File(sourceFile + "/EcgImportExport");
            int sequenceNo = 1;
            try
            {
            	if(direcTop.exists()){
                	File[] allFiles = direcTop.GetFiles("*.scp");
                	if(allFiles != null && allFiles.length > 0){
                		for(File file: allFiles)
                    	  { 
                    		  if(file.exists())
                              {
                    			  //Create the new ECG destination path.
        		                  String newFileName = PathUtils.joinPath(destinationPath, buildFileName("ECG", parseCaptureTime(PathUtils.getBaseName(file.getPath())),0)) + ".scp";              
        		                  FileCopier.copy(file.getPath(), newFileName, CopyOption.COPY_ATTRIBUTES);                                                    
                                  if(encryptionType.equals("FULL"))
                           		  {   
                           			//Encrypt copied files.
                                      File newFile = new File(newFileName);
                                      encryptFilesByExtension(destinationPath, key, iv, newFile.Extension, cryptMode);
                           		  }                           		
                                  file.delete();
                                  sequenceNo++;                                
                              }                              
                    	  }                	  
                	} 
                }                 
            }
            catch (Exception ex)
            {
            	successStatus = false;
            	edsListener.log("Failed to export ECG data.", LogType.ErrorLog);
    			edsListener.log(ex.getMessage(), LogType.ErrorLog); 
    			edsListener.notifyErrorState(ErrorState.UnhandledSystemException);
    			messageListener.packetHandler.stopped = true;
    			edsListener.removeConnection(messageListener.packetHandler);
	            messageListener.lastErrorCode = String.valueOf(ErrorState.UnhandledSystemException.Code);                    
            }
            return successStatus;
        }
        
        /**
        * Save ultrasound data to specified export path.
        * sourceFile
        * destinationPath
        */
        public final boolean exportUltrasound(String sourceFile, String destinationPath, String incidentGuidValue, String key, String iv, String encryptionType, String cryptMode)
        {
            // Only the "1" subfolder of each exam folder is read. The whole method shares one try,
            // so an exception on any file stops the remaining files and exam folders.
            boolean successStatus = true;
            String fileLocation = null;
            int sequenceNo = 1;
            String[] examDirectories = new String[] { "FastExam", "GeneralExam" };
            try
            {
                File direcTop = null;
                for (String innerDirectory : examDirectories)
                {
                	String strUltrasound = "Ultrasound";
                    fileLocation = sourceFile + "/Ultrasound/" + innerDirectory + "/1";
                    direcTop = new File(fileLocation);
                    if(direcTop.exists()){
                    	File[] allFiles = direcTop.GetFiles("*.bmp");
                    	if(allFiles != null && allFiles.length > 0){
                    		for(File file: allFiles)
                        	  {
                    			  if(file.exists())
                                  {
                    				  String ultrasoundText = strUltrasound + "_";

                                      if (innerDirectory.equals("FastExam"))
                                      {
                                          // The third '_'-separated field of the base name picks
                                          // the FastExam prefix. "LP" becomes "FastExamExtended_",
                                          // and any other value X becomes "FastExamX_". The -1
                                          // limit keeps trailing empty fields, so "a_b_" yields ""
                                          // and "FastExam_". A name with fewer than three fields
                                          // throws. GeneralExam files keep "Ultrasound_", e.g.
                                          // "Ultrasound_<time>_<deviceId>.bmp".
                                          String[] examTypes = PathUtils.getBaseName(file.getPath()).split("[_]", -1);
                                          String examType = examTypes[2];
                                          if (examType.equals("LP"))
                                          {
                                              ultrasoundText = String.format("%1$s%2$s_", "FastExam", "Extended");
                                          }
                                          else
                                          {
                                              ultrasoundText = String.format("%1$s%2$s_", "FastExam", examType);
                                          }                                          
                                      }
                                      //Create the new ultrasound destination path.
        		                      String newFileName = PathUtils.joinPath(destinationPath, ultrasoundText + buildFileName(strUltrasound, parseCaptureTime(PathUtils.getBaseName(file.getPath())),0)) + ".bmp";              
        		                      FileCopier.copy(file.getPath(), newFileName, CopyOption.COPY_ATTRIBUTES);
        		                                                      
        		                      if(encryptionType.equals("FULL"))
                           		      {   
        		                    	//Encrypt copied files.
    		                    		File newFile = new File(newFileName);
    		                    		encryptFilesByExtension(destinationPath, key, iv, newFile.Extension, cryptMode);                    		    
                           		      }                                                   
                                      file.delete();
                                      sequenceNo++;
                                  }                            	  
                        	  }                	  
                    	}              	
            		}  
                }                
            }
            catch (Exception ex)
            {
            	successStatus = false;
            	edsListener.log("Failed to export Ultrasound data.", LogType.ErrorLog);
     			edsListener.log(ex.getMessage(), LogType.ErrorLog); 
     			edsListener.notifyErrorState(ErrorState.UnhandledSystemException);
     			messageListener.packetHandler.stopped = true;
     			edsListener.removeConnection(messageListener.packetHandler);
	            messageListener.lastErrorCode = String.valueOf(ErrorState.UnhandledSystemException.Code);
            }
            return successStatus;
        }
        /**
        * Writes a JSON message (as a string) to a filename.
        * jsonMessage
        * fileName
        */
        public final void writeJsonFile(String jsonMessage, String fileName, String destinationPath, String key, String iv, String encryptionType, String cryptMode)
        {
            // Writes only when the file is absent. With FULL, every file in destinationPath with
            // that file's extension is then encrypted. Failures are reported like the export
            // steps.
            try
            {             
                String fileLocation = fileName;                
                if (!new File(fileLocation).isFile())
                {                
                    byte[] bytes =  jsonMessage.getBytes(StandardCharsets.UTF_8);
                    File.WriteAllBytes(fileLocation, bytes);
                    
                    if (encryptionType.equals("FULL"))
            		{
            			//Encrypt copied files.
                        File newFile = new File(fileName);
                        encryptFilesByExtension(destinationPath, key, iv, newFile.Extension, cryptMode);
            		}
                    bytes = null;
                }
            }
            catch (Exception ex)
            {
            	edsListener.log("Failed to write JSON string.", LogType.ErrorLog);
       			edsListener.log(ex.getMessage(), LogType.ErrorLog);   
       			edsListener.notifyErrorState(ErrorState.UnhandledSystemException);
                messageListener.packetHandler.stopped = true;
                edsListener.removeConnection(messageListener.packetHandler);
	            messageListener.lastErrorCode = String.valueOf(ErrorState.UnhandledSystemException.Code);
            }
        }

        /**
        * Write the trending data file to export destination.
        * sourceFile
        * destinationPath
        */
        public final boolean exportVitals(String sourceFile, String destinationPath, String incidentGuid, String key, String iv, String encryptionType, String cryptMode)
        {
            boolean successStatus = true;
            //Source file name.
            String fileLocation = sourceFile;
            //Destination file name.
            String srcDstFile = destinationPath + "/Vitals.txt";
            try
            {
                //Copy only when vitals are available.
                if (!new File(srcDstFile).isFile())
                {   
                	//Create trend file parser object.
                    TrendFileParser vitalReader = new TrendFileParser(sourceFile, incidentGuid, measurementSource);                                     
                    ArrayList<Vital> listvital = vitalReader.parseFile(fileLocation, edsListener, messageListener);
                    
                    //Sort in ascending order based on date/time to accommodate next step                    
                    Collections.sort(listvital);

                    Vitals objVitals = new Vitals();
                    //Step 1: Sort and merge vitals.
                    RefObject<ArrayList<Vital>> listvitalRef = new RefObject<ArrayList<Vital>>(listvital);
                    sortAndMergeVitals(listvitalRef);
                    listvital = listvitalRef.argValue;
                    int intIndex = 0;
                    objVitals.vitals = new Vital[listvital.size()];
                    
                    //Step 2: Write each vital as a row in file.
    				Parser parser = new JSONParser();  
    				ArrayList<String> propsToExclude = new ArrayList<String>();
    				propsToExclude.add("startupTime");
                    for (Vital vitalItem : listvital)
                    {                        
                        //Append a "crc" label and value. For generation of the checksum, no crc label is needed. 
                        //If crc label is in place, the text is changed. We need to insert the crc in the 
                        //text string, same manner as the device does. This will allow us to calculate crc value 
                        //for other party to verify whether the exported data files are corrupted or not.
                    	String jsonString = parser.getText(vitalItem, false, propsToExclude);
                    	
                        // The CRC covers the UTF-8 bytes of the row exactly as getText produced
                        // it, before the crc pair is added. Changing the charset or propsToExclude
                        // changes every checksum.
                        byte[] bytesWithoutCRC = jsonString.getBytes(StandardCharsets.UTF_8);
                        //Calculate the crc value to be inserted in the text. 
                        String stringCRC = calculateCrc(bytesWithoutCRC);
                        
                        // Split VitalItem; insert CRC label + value; struct now ready for text conversion.
                        String stringContent = Codecs.stringCodec.decode(bytesWithoutCRC);                
                        String crc = ",\"crc\":\"" + stringCRC + "\"";
                        // The last character of the serialised vital is taken to be its closing
                        // brace, and the crc pair goes in front of it: {"a":1} becomes
                        // {"a":1,"crc":"<value>"}. An empty jsonString makes substring throw,
                        // which ends the whole vitals export in the catch below. If calculateCrc
                        // failed, the row is written with "crc":"".
                        String stringContentWithCRC = stringContent.substring(0, stringContent.length() - 1) + crc + stringContent.substring(stringContent.length() - 1);
                        // Each row ends with CR LF on every platform, unlike the complete marker,
                        // which uses System.lineSeparator().
                        stringContentWithCRC = stringContentWithCRC + "\r\n";
                        
                        // Convert this job into a char array (including CRC).
                        char[] chars = stringContentWithCRC.toCharArray();
                        
                        //Write the json string to file.
                        writeChars(srcDstFile,chars ,stringContentWithCRC.length());
                        
                        intIndex++;
                        bytesWithoutCRC = null;
                        chars = null;
                    }
                    //Encrypt.
                    if (encryptionType.equals("FULL"))
                    {
                        //Encrypt copied files.
                        File newFile = new File(srcDstFile);
                        encryptFilesByExtension(destinationPath, key, iv, newFile.Extension, cryptMode);                                                
                    }            
                }
            }
            catch (UncheckedException exJSON)
            {
            	successStatus = false;
            	messageListener.lastErrorCode = ErrorCode.INVALID_JSON.getCode();
                resultCallback.onResult(ErrorCode.INVALID_JSON);
            	edsListener.log("Failed to write Vitals data.", LogType.ErrorLog);
         		edsListener.log(exJSON.getMessage(), LogType.ErrorLog);    	    			 
    			edsListener.notifyErrorState(ErrorState.UnhandledSystemException);
    			messageListener.packetHandler.stopped = true;
    			edsListener.removeConnection(messageListener.packetHandler);
	            messageListener.lastErrorCode = String.valueOf(ErrorState.UnhandledSystemException.Code);
            }
            catch (Exception ex)
            {
            	successStatus = false;
            	edsListener.log("Failed to write Vitals data.", LogType.ErrorLog);
         		edsListener.log(ex.getMessage(), LogType.ErrorLog);    	    			 
    			edsListener.notifyErrorState(ErrorState.UnhandledSystemException);
    			messageListener.packetHandler.stopped = true;
    			edsListener.removeConnection(messageListener.packetHandler);
	            messageListener.lastErrorCode = String.valueOf(ErrorState.UnhandledSystemException.Code);
            }
            return successStatus;
        }
        
        //</summary>
        //Copies the char array to the file (using a text writer).
        //</summary>
        //<param name="path">File location.</param>
        //<param name="chars">char array to copy.</param>
        //<param name="size">Number of chars to write.</param>
        public static void writeChars(String path, char[] chars, int size)
        {
            // Writes chars[0] to chars[size - 1]; callers pass the full length.
            TextWriter stream = new TextWriter(path);
            stream.writeChars(chars, 0, size);
            stream.flush();
            stream.close();
        }
        
        //</summary>
        //Determines when there are two entries with the same 
        //time stamp; and combines them, if necessary.
        //</summary>
        //<param name="listvital">Collection of vitals.</param>
        private void sortAndMergeVitals(RefObject<ArrayList<Vital>> listvital)
        {
            // The bound is re-read on each pass because entries are removed as they merge. Only
            // neighbours whose capture times are equal to the second are acted on.
            for (int j = 0; j < listvital.argValue.size() - 1; j++)
            {
                boolean itemRemoved = false;
                boolean itemAppended = false;
                Vital vitalFirstToCompare = listvital.argValue.ElementAt(j);
                Vital vitalSecondToCompare = listvital.argValue.ElementAt((j + 1));
                
                Date dtFirstToCompare = Date.ParseExact(vitalFirstToCompare.captureTime, "yyyy-MM-dd HH:mm:ss", "");
                Date dtSecondToCompare = Date.ParseExact(vitalSecondToCompare.captureTime, "yyyy-MM-dd HH:mm:ss", "");
                
                if (dtFirstToCompare.CompareTo(dtSecondToCompare) == 0)
                {
                	// Neither entry matches getIncidentGuid().
                	if (!vitalFirstToCompare.IsSameIncident(getIncidentGuid()) &&
                            !vitalSecondToCompare.IsSameIncident(getIncidentGuid()))
                        {
                            // The two belong to the same incident. Whichever carries NIBP signs
                            // hands them to the other and is removed; only its NIBP signs are
                            // carried over. If neither has NIBP, both are kept.
                            if (vitalFirstToCompare.IsSameIncident(vitalSecondToCompare))
                            {
                                if (vitalSecondToCompare.IsNIBPVitalSignsPresent())
                                {
                                    itemRemoved = mergeNibpSigns(listvital.argValue, vitalFirstToCompare, vitalSecondToCompare, true);
                                }
                                else if (vitalFirstToCompare.IsNIBPVitalSignsPresent())
                                {
                                    itemRemoved = mergeNibpSigns(listvital.argValue, vitalSecondToCompare, vitalFirstToCompare, true);
                                }                                    
                            }
                            else
                            {
                                Date dtStartUp1 = Date.ParseExact(vitalFirstToCompare.startupTime, "yyyy-MM-dd HH:mm:ss", "");
                                Date dtStartUp2 = Date.ParseExact(vitalSecondToCompare.startupTime, "yyyy-MM-dd HH:mm:ss", "");
                                // Different incidents: the first is dropped when its startup time
                                // is earlier or equal. So the later startup survives, and a tie
                                // keeps the second.
                                if (dtStartUp1.CompareTo(dtStartUp2) <= 0)
                                {                                    
                                	itemRemoved = listvital.argValue.remove(vitalFirstToCompare);
                                }
                                else
                                {                                    
                                	itemRemoved = listvital.argValue.remove(vitalSecondToCompare);
                                }                                    
                            }
                        }
                        else if (!vitalFirstToCompare.IsSameIncident(getIncidentGuid()))
                        {                            
                        	// Exactly one entry is from another incident. That one is dropped, and
                        	// the other keeps only its own signs.
                        	itemRemoved = listvital.argValue.remove(vitalFirstToCompare);
                        }
                        else if (!vitalSecondToCompare.IsSameIncident(getIncidentGuid()))
                        {                            
                        	itemRemoved = listvital.argValue.remove(vitalSecondToCompare);
                        }
                        else
                        {                                
                            // Both match the current incident. The second absorbs every sign type
                            // it lacks from the first (PULSE, NIBP, the types in copyVitalSigns,
                            // IBP channels, STQT), and then the first is removed. Where both hold
                            // a type, the second's readings win.
                            itemAppended = copySignsOfType(vitalSecondToCompare, vitalFirstToCompare, "PULSE");
                            if (!vitalSecondToCompare.IsNIBPVitalSignsPresent() && vitalFirstToCompare.IsNIBPVitalSignsPresent())
                            {
                                // false stops mergeNibpSigns from removing the first here. It is
                                // removed once below, after the remaining types are copied.
                                mergeNibpSigns(listvital.argValue, vitalSecondToCompare, vitalFirstToCompare, false);                                	
                            }                               
                            copyVitalSigns(vitalSecondToCompare, vitalFirstToCompare);
                            copyIbpSigns(vitalSecondToCompare, vitalFirstToCompare);
                            itemAppended = copySignsOfType(vitalSecondToCompare, vitalFirstToCompare, "STQT");     
                            itemRemoved = listvital.argValue.remove(vitalFirstToCompare);
                        }
                    if(itemRemoved)
                    {
                    	// Steps back so the survivor, now at index j, is compared with its new
                    	// neighbour. At j = 0 this gives -1, and the loop increment brings it back
                    	// to 0.
                    	j--;
                    }
                    
                }
            }
        }
        /// <summary>
        /// Copies SpO2, Resp, EtCO2, CTemp and related signs.
        /// </summary>
        /// <param name="vitalTo"> Destination. </param>
        /// <param name="vitalFrom"> Source. </param>
        private void copyVitalSigns(Vital vitalTo, Vital vitalFrom)
        {
            boolean itemAppended = false;
            itemAppended = copySignsOfType(vitalTo, vitalFrom, "SPO2");
            itemAppended = copySignsOfType(vitalTo, vitalFrom, "RESP");
            itemAppended = copySignsOfType(vitalTo, vitalFrom, "ETCO2");
            itemAppended = copySignsOfType(vitalTo, vitalFrom, "CTEMP1");
            itemAppended = copySignsOfType(vitalTo, vitalFrom, "CTEMP2");
            itemAppended = copySignsOfType(vitalTo, vitalFrom, "PI");
            itemAppended = copySignsOfType(vitalTo, vitalFrom, "PVI");
            itemAppended = copySignsOfType(vitalTo, vitalFrom, "SPOC");
            itemAppended = copySignsOfType(vitalTo, vitalFrom, "SPCO");
            itemAppended = copySignsOfType(vitalTo, vitalFrom, "SPMET");
            itemAppended = copySignsOfType(vitalTo, vitalFrom, "SPHB");
        }
        /// <summary>
        /// Copies vital signs from one block to another if Destination does not has it.
        /// </summary>
        /// <param name="vitalTo"> Destination. </param>
        /// <param name="vitalFrom"> Source. </param>
        /// <param name="measurementType"> Type of measurement. </param>
        private boolean copySignsOfType(Vital vitalTo, Vital vitalFrom, String measurementType)
        {
        	// A type is copied only as a whole, and only into a vital that has none of it, so
        	// existing readings are never overwritten or mixed. The source's signs go ahead of the
        	// destination's in the new array. Returns true only when a copy happened.
        	boolean appended = false;
            // Add the vital signs from "from" to "to".
            if (!vitalTo.IsVitalSignsPresent(measurementType) && vitalFrom.IsVitalSignsPresent(measurementType))
            {
                VitalSign[] fromSigns = vitalFrom.GetVitalSigns(measurementType);
                ArrayList<VitalSign> signList = new ArrayList<VitalSign>();
                for(VitalSign vs: fromSigns)
                {
                	signList.add(vs);
                }
                for(VitalSign vs: vitalTo.signs)
                {
                	signList.add(vs);
                }
                vitalTo.signs = ListConverter.toVitalSignArray(signList);                
                appended = true;
            }
            return appended;
        }

        /// <summary>
        /// Merge the NIBP vital signs.
        /// </summary>
        /// <param name="vitalTo"> Destination. </param>
        /// <param name="vitalFrom"> Source.  </param>
        /// <param name="bTobeRemoved"> To be removed or not from vitals. </param>
        /// <param name="vitalList"> Collection of vitals. </param>
        private boolean mergeNibpSigns(ArrayList<Vital> vitalList, Vital vitalTo, Vital vitalFrom, boolean bTobeRemoved)
        {
        	// Whether vitalTo may already hold NIBP is left to the callers; here the source's NIBP
        	// signs are simply placed ahead of vitalTo's. vitalFrom is removed only when
        	// bTobeRemoved is set and NIBP signs were present. The result is the list's remove
        	// result.
        	boolean removed = false;
        	// Get the NIBP vital signs.            
            if (vitalFrom.IsNIBPVitalSignsPresent())
            {
                VitalSign[] fromNibpSigns = vitalFrom.GetNIBPVitalSigns();
                
                ArrayList<VitalSign> vss = new ArrayList<VitalSign>();
                for(VitalSign vs: fromNibpSigns)
                {
                	vss.add(vs);
                }
                VitalSign[] toSigns= vitalTo.signs;
                for(VitalSign vs: toSigns)
                {
                	vss.add(vs);
                }
                vitalTo.signs = ListConverter.toVitalSignArray(vss);
                if (bTobeRemoved)
                {
                	removed = vitalList.remove(vitalFrom);
                }
            }
            return removed;          
        }
        /// <summary>
        /// Copies IBP signs.
        /// </summary>
        /// <param name="vitalTo"> Destination. </param>
        /// <param name="vitalFrom"> Source. </param>
        private void copyIbpSigns(Vital vitalTo, Vital vitalFrom)
        {
            // IBP channels are keyed "P1:" to "P4:". Each channel is copied on its own, and only
            // when the destination has none for it, so a vital can end up with channels from both
            // sources.
            for (int iIBPChannel = 1; iIBPChannel <= 4; iIBPChannel++)
            {
                String strChannel = "P" + String.valueOf(iIBPChannel) + ":";
                if (!vitalTo.IsIBPVitalSignsPresent(strChannel) && vitalFrom.IsIBPVitalSignsPresent(strChannel))
                {
                    //Add the source channel signs, then the destination signs.
                	VitalSign[] fromSigns= vitalFrom.GetIBPVitalSigns(strChannel);
                	ArrayList<VitalSign> vss = new ArrayList<VitalSign>();
                    for(VitalSign vs: fromSigns)
                    {
                    	vss.add(vs);
                    }
                    VitalSign[] toSigns= vitalTo.signs;
                    for(VitalSign vs: toSigns)
                    {
                    	vss.add(vs);
                    }
                    vitalTo.signs = ListConverter.toVitalSignArray(vss);
                }
            }
        }
		
		/**
		* Calculate the CRC for the given content.
		*/
		private String calculateCrc(byte[] fileContent)
		{
			// On failure returns "" after setting lastErrorCode, so the row is still written with
			// an empty crc and the complete marker is withheld.
			String calculatedCrc = "";
			try
			{
				calculatedCrc = TPLUtility.CalculateCRC(fileContent);
			}
			catch (Exception e)
			{
				calculatedCrc = "";
				edsListener.log(
						"Failed to calculate CRC for Vitals.txt. Reasons: " + e.getMessage(),
						LogType.ErrorLog);
				edsListener.notifyErrorState(ErrorState.UnhandledSystemException);
				messageListener.packetHandler.stopped = true;
				edsListener.removeConnection(messageListener.packetHandler);
				messageListener.lastErrorCode = String.valueOf(ErrorState.UnhandledSystemException.Code);
			}
			return calculatedCrc;
		}
	
	/**
	 Process the patient data.
	*/
	public final PdrtResult exportPatientData(String sourceFilePath, String destinationPath, String key, String iv, String encryptionType, String cryptMode)
    {
	    // Returns PDRT_Fail when PatientData.txt is missing or anything throws, JSON parse errors
	    // and a message that is not PatientData included. Such errors never reach exportData's
	    // INVALID_JSON handler. PDRT_ManualCorrupt still writes the file.
	    PdrtResult patientDataReturnType = PdrtResult.PDRT_Success;
	    String srcPatientIdFile = PathUtils.joinPath(sourceFilePath,"PatientData.txt");
	    String desPatientIdFile = PathUtils.joinPath(destinationPath,"PatientData.txt");
	    
	    try
	    {
	        if (new File(srcPatientIdFile).isFile())
	        {
	            String jsonString = "";	            
                byte[] bytes = File.ReadAllBytes(srcPatientIdFile);
	            // Decoded with Utf16Decoder, while writeJsonIfAbsent writes the destination copy
	            // as UTF-8 bytes.
	            jsonString = Codecs.utf16Decoder.decode(bytes);
				
				Parser parser = new JSONParser();
				
				//Deserialize the json string to patientdata object.
				RDTMessage message = parser.parseText(jsonString);
	            PatientData pd = (PatientData)message;	            	             
	            if(!pd.EventCRCValid)
	            {
	            	//Manually Corrupted Event implies that patient data entered and saved on Listener is incomplete.
	            	patientDataReturnType = PdrtResult.PDRT_ManualCorrupt;
	            }
	            // Must be set before exportVitals runs, since its trend parser is built with this
	            // value.
	            measurementSource = messageListener.connectionStart.statusCode;
	            //Generate json string from patientdata object to store as text file in desired encryption format before export.
	            String stringContentWithCRC = TPLUtility.GetEPCRPatientDataJSON(pd, encryptionType);	            
	            //Copy file as byte data.
	            writeJsonIfAbsent(stringContentWithCRC, desPatientIdFile);
	            if (!new File(desPatientIdFile).isFile())
	            {
	            	throw new Exception("PatientData.txt was not written to destination path.");
	            }
	            
	            if (encryptionType.equals("FULL"))
	    		{
	    			//Encrypt copied files.
	                File newFile = new File(srcPatientIdFile);
	                // The extension comes from the source name, so every .txt already in
	                // destinationPath is encrypted, not only PatientData.txt.
	                encryptFilesByExtension(destinationPath, key, iv, newFile.Extension, cryptMode);	                
	    		}
	            // Deleting the source keeps copyFolderContents from exporting the unconverted file
	            // as well.
	            new File(srcPatientIdFile).delete();
	            bytes = null;	            
	        }
	        else
	        {
	            patientDataReturnType = PdrtResult.PDRT_Fail;            
	        }            
	    }
	    catch (Exception ex)
	    {
	        patientDataReturnType = PdrtResult.PDRT_Fail;
	        edsListener.log("Failed to copy PatientID.txt file into destination path.", LogType.ErrorLog);
		    edsListener.log(ex.getMessage(), LogType.ErrorLog);   
		    edsListener.notifyErrorState(ErrorState.UnhandledSystemException);
	    	messageListener.packetHandler.stopped = true;
	    	edsListener.removeConnection(messageListener.packetHandler);
            messageListener.lastErrorCode = String.valueOf(ErrorState.UnhandledSystemException.Code);                    
		    
	    }
	    return patientDataReturnType;
    }
	
	/// <summary>
    /// Copy and encrypt snapshots from CF to new folder in the path specified by the caller.
    /// </summary>
    /// <param name="sourcePath">Path in CF to copy from.</param>
    /// <param name="destinationPath">Path to copy to after gleaning waveform files.</param>
	public final boolean exportSnapshots(String sourcePath, String destinationPath, String key, String iv, String encryptionType, String cryptMode)
    {
		// Handles "Waveforms*.jpg" directly in sourcePath; Waveforms.txt is left for
		// exportDataFiles. Each file has its own try, so one failure does not stop the others.
		// GetFiles is outside it, and an exception there reaches exportData's handler.
		boolean successStatus = true;
        String desPatientIdFile = ""; 
        //Copy waveform snapshot files to destination
        File parentDir = new File(sourcePath);
        File[] files = parentDir.GetFiles("Waveforms*.jpg", EmptyStrings.empty);
    	if(files != null && files.length > 0)
    	{        		        		
    		for (File file: files)
    		{
    			String fullFileName = file.getPath();
    			desPatientIdFile = PathUtils.joinPath(destinationPath, file.getName());
			    try
			    {
			        if (new File(fullFileName).isFile())
			        {    
			        	FileCopier.copy(fullFileName,desPatientIdFile , CopyOption.COPY_ATTRIBUTES);
			            if (encryptionType.equals("FULL"))
			    		{
			    			//Encrypt copied files.
			                File newFile = new File(fullFileName);
			                encryptFilesByExtension(destinationPath, key, iv, newFile.Extension, cryptMode);	                
			    		}
			            new File(fullFileName).delete();
			        }    			        
			    }
			    catch (Exception ex)
			    {
			    	successStatus = false;
			        edsListener.log("Failed to copy snapshot files into destination path.", LogType.ErrorLog);
				    edsListener.log(ex.getMessage(), LogType.ErrorLog);   
				    edsListener.notifyErrorState(ErrorState.UnhandledSystemException);
			    	messageListener.packetHandler.stopped = true;
			    	edsListener.removeConnection(messageListener.packetHandler);
    	            messageListener.lastErrorCode = String.valueOf(ErrorState.UnhandledSystemException.Code);      
				    
			    }
    		}
    	}	        	
        return successStatus;
    }
	/**
    /// Writes a JSON message (as a string) to a filename if not already present.
    /// </summary>
    /// <param name="jsonMessage">JSON string.</param>
    /// <param name="fileName">File name to write to.</param>
    */
    public final void writeJsonIfAbsent(String jsonMessage, String fileName)
    {
        // An existing file is kept as it is. Failures are only logged and leave the connection and
        // lastErrorCode untouched, so they do not stop the complete marker.
        try
        {
            String fileLocation = fileName;
            if (!new File(fileLocation).isFile())
            {     
                byte[] bytes =  jsonMessage.getBytes(StandardCharsets.UTF_8);
                File.WriteAllBytes(fileLocation, bytes);
            }
        }
        catch (Exception ex)
        {
        	edsListener.log("Failed to write JSON string.", LogType.ErrorLog);
		    edsListener.log(ex.getMessage(), LogType.ErrorLog);            
        }
    }
	
	/**
    /// Moves and encrypts event files from CF to specified export path.
    /// </summary>
    /// <param name="sourceFilePath">File name and path for events that are extracted.</param>
    /// <param name="destinationPath">Destination path.</param>
    /// <returns>Whether it succeeds or not.</returns>        	
     */
	public final boolean exportEventFiles(String sourceFilePath, String destinationPath, String key, String iv, String encryptionType, String cryptMode, PdrtResult patientDataReturnType)
    {
		boolean successStatus = true;
		String[] eventFileNames = {"Drugs.txt", "Fluids.txt", "Assessments.txt","Interventions.txt","Notes.txt","Medics.txt","BodyMaps.txt","GCS.txt", "TQMaps.txt", "AVPUPain.txt"};
		int count = eventFileNames.length;
		String desFile = "";
		for(int i=0; i < count; i++)
		{
			String srcFile =  PathUtils.joinPath(sourceFilePath, eventFileNames[i]);
			desFile = PathUtils.joinPath(destinationPath, eventFileNames[i]);
			try
			{
				if (new File(srcFile).isFile())
				{
					if(patientDataReturnType != PdrtResult.PDRT_ManualCorrupt)
					{						
						//Check export file is Medics.txt and encryption type is NOPI, If TRUE, then Skip Medics.txt file.
						if(!DotNetToJavaStringHelper.stringsEqual(eventFileNames[i], "Medics.txt") || !(encryptionType.equals("NOPI")))
						{
							FileCopier.copy(srcFile, desFile, CopyOption.COPY_ATTRIBUTES);
						}
						if(encryptionType.equals("FULL"))
						{
							//Encrypt copied files.
                            File newFile = new File(srcFile);
                            // srcFile only supplies the extension. Each run encrypts every file in
                            // destinationPath with that extension.
                            encryptFilesByExtension(destinationPath, key, iv, newFile.Extension, cryptMode);	                
						}
					}
					 // The source is deleted even when it was not copied (NOPI Medics.txt or a
					 // manual-corrupt record), so copyFolderContents cannot carry it over later.
					 new File(srcFile).delete();
				}
			}
			catch (Exception ex)
		    {
				successStatus = false;
				edsListener.log("Failed to copy "+ eventFileNames[i] +" file into destination path.", LogType.ErrorLog);
			    edsListener.log(ex.getMessage(), LogType.ErrorLog);
			    edsListener.notifyErrorState(ErrorState.UnhandledSystemException);
		    	messageListener.packetHandler.stopped = true;
		    	edsListener.removeConnection(messageListener.packetHandler);
    			messageListener.lastErrorCode = String.valueOf(ErrorState.UnhandledSystemException.Code);    		    
		    }	
		}
		return successStatus;
    }
	
	/**
    /// Moves and encrypts data files from CF to specified export path.
    /// </summary>
    /// <param name="sourceFilePath">File name and path for data files that are extracted.</param>
    /// <param name="destinationPath">Destination path.</param>
    /// <returns>Whether it succeeds or not.</returns>
    */
    public final boolean exportDataFiles(String sourceFilePath, String destinationPath, String key, String iv, String encryptionType, String cryptMode)
    {
		// Missing files are skipped without error. Copied ones are deleted from the source so
		// copyFolderContents does not copy them again.
		boolean successStatus = true;
		String[] eventFileNames = {"Waveforms.txt", "Images.txt", "ECGs.txt","Ultrasounds.txt","PatientAlarms.txt","FastExamQuestions.txt"};
		int count = eventFileNames.length;
		for(int i=0; i < count; i++)
		{
			String srcFile =  PathUtils.joinPath(sourceFilePath, eventFileNames[i]);
			String desFile = PathUtils.joinPath(destinationPath, eventFileNames[i]);
			try
			{				
				if (new File(srcFile).isFile())
				{
					FileCopier.copy(srcFile, desFile, CopyOption.COPY_ATTRIBUTES);
						if(encryptionType.equals("FULL"))
						{
							//Encrypt copied files.
                            File newFile = new File(srcFile);
                            encryptFilesByExtension(destinationPath, key, iv, newFile.Extension, cryptMode);	                
						}
					 new File(srcFile).delete();
				}
			}
			catch (Exception ex)
		    {
				successStatus = false;
				edsListener.log("Failed to copy "+ eventFileNames[i] +" file into destination path.", LogType.ErrorLog);
			    edsListener.log(ex.getMessage(), LogType.ErrorLog);
			    edsListener.notifyErrorState(ErrorState.UnhandledSystemException);
		    	messageListener.packetHandler.stopped = true;
		    	edsListener.removeConnection(messageListener.packetHandler);
		        messageListener.lastErrorCode = String.valueOf(ErrorState.UnhandledSystemException.Code);
		    }			
		}		
		return successStatus;		
	}
//#endregion
}
