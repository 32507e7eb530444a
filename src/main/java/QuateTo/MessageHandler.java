/*
 * Decodes each JSON message from a client connection, checks its CRC and dispatches on its exact
 * runtime class, returning a ReceivedMessageInfo with the response text, a type label and
 * restart/default-response flags. A connection message must be accepted first: it sets
 * connectionStart, which gates patient data, streaming and disconnect handling. A
 * patient-data-start message then sets patientDataStart, which scopes the file data blocks and the
 * end request. Blocks arriving on several threads are kept in sequence order; the thread adding
 * the last one decodes and exports them and signals processingWaiter, which an end request waits
 * on before answering or deleting a cancelled export. Transfer outcomes flow through
 * reportTransferError to the listener and a lazily created status log.
 */
package QuateTo;

import GARDETEC.Core.ArrayList;
import GARDETEC.Core.Date;
import GARDETEC.Core.JSONParser;
import GARDETEC.Core.Parser;
import GARDETEC.Core.UncheckedException;
import GARDETEC.Core.WrappedException;
import GARDETEC.Model.PatientData;
import GARDETEC.Model.RDTMessage;
import GARDETEC.Model.RTVitals;
import GARDETEC.Model.RTWaveform;
import GARDETEC.Model.Vitals;
import GARDETEC.Model.TqMap;
import GARDETEC.Model.CrcMessage;
import GARDETEC.Model.VitalRangeData;
import GARDETEC.Model.ArrhythmiaWaveform;
import GARDETEC.Model.DeviceInfo;
import GARDETEC.Model.DataBlock;
import GARDETEC.Model.TimedCounts;
import GARDETEC.Model.RdtTimedMessage;
import GARDETEC.Model.ConnectionAck;
import GARDETEC.Model.RdtTextMessage;
import GARDETEC.Model.RDTUtility;
import GARDETEC.Model.NamedEvent;
import GARDETEC.Model.AssessmentRecord;
import GARDETEC.Model.BodyMap;
import GARDETEC.Model.DrugRecord;
import GARDETEC.Model.FluidRecord;
import GARDETEC.Model.GlasgowComaScale;
import GARDETEC.Model.InterventionRecord;
import GARDETEC.Model.Clinician;
import GARDETEC.Model.NoteRecord;
import GARDETEC.Model.AvpuPainRecord;
import GARDETEC.Model.ClinicalRecord;

import QuateTo.Common.DataExporter;
import QuateTo.Common.ResultCallback;
import QuateTo.Common.TPLUtility;
import QuateTo.Common.ValueFormatter;
import QuateTo.Common.VitalsMapper;
import QuateTo.Log.ErrorCode;
import QuateTo.Log.ILog;
import QuateTo.Log.LogType;
import QuateTo.Log.TempusLogger;
import QuateTo.Log.TransferStatusWriter;
import QuateTo.chunk.ReceivePacketHandler;
import QuateTo.chunk.ReceivedMessageInfo;
import QuateTo.chunk.UdpListener;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import tangible.DotNetToJavaStringHelper;
import tangible.RefObject;

public class MessageHandler implements Closeable {

  /**
   * Used only to write the connection message, with its password removed, at warning level.
   */
  private ILog logger = TempusLogger.GetInstance().GetLogger();
  private FileConfig config;
  /**
   * The currently accepted connection; null until a connection message passes validateConnection,
   * and reset to null when one is rejected. Patient data forwarding, streaming, disconnects and
   * the end-of-sequence checks all test it.
   */
  public DeviceInfo connectionStart;
  private TransferStatusWriter transferLog = null;
  /**
   * Three-character status code sent back in the extra field of the end response; "000" means no
   * error, and it is overwritten on JSON failures and cancellation.
   */
  public String lastErrorCode = "000";
  /**
   * Exporter of the most recently completed file transfer; null from each new transfer start until
   * its last block arrives, and a cancel only deletes exported data when it is set.
   */
  private DataExporter zipProcessor = null;
  private UdpListener listener;

  /**
   * Received blocks, always kept sorted ascending by sequenceNumber with no duplicates; every
   * access locks the list itself.
   */
  private ArrayList<DataBlock> fileDataBlocks;
  /**
   * Volatile because block-handling threads read it while the thread handling the end request sets
   * it.
   */
  private volatile boolean transferCancelled = false;
  /**
   * Signalled after each export and by sendDisconnect and close; an end request waits on it, for
   * at most 20 minutes, before answering.
   */
  private ResetEvent processingWaiter = new ResetEvent(false);

  /**
   * Current transfer start: sampleCount is the first accepted sequence number, errorCount the
   * number of sequences and totalCount the sequence of the end request.
   */
  public TimedCounts patientDataStart;

  /**
   * Accepts sequences in the window of errorCount numbers starting at sampleCount, letting the
   * window wrap past Integer.MAX_VALUE to 0; false when no transfer has started.
   */
  public final boolean isWithinPatientDataRange(int MessageSequence) {
    boolean validFileData = true;
    if (patientDataStart != null) {
      // The long arithmetic keeps MAX - start + 1 from overflowing when start is 0 or negative.
      // With start 10 and count 5, the window fits and only 10..14 pass.
      if ((long) Integer.MAX_VALUE - patientDataStart.sampleCount + 1 >= patientDataStart.errorCount) {
        if (MessageSequence < patientDataStart.sampleCount || MessageSequence >= patientDataStart.sampleCount + patientDataStart.errorCount) {
          validFileData = false;
        }
      } else {
        // Wrapped case: largerCount sequences lie from start to MAX, the rest from 0. With start
        // MAX-1 and count 5, largerCount is 2 and smallerCount 3, so MAX-1, MAX, 0, 1 and 2 pass.
        int largerCount = Integer.MAX_VALUE - patientDataStart.sampleCount + 1;
        int smallerCount = patientDataStart.errorCount - largerCount;
        if ((MessageSequence < patientDataStart.sampleCount || MessageSequence > Integer.MAX_VALUE)
            && (MessageSequence < 0 || MessageSequence >= smallerCount)) {
          validFileData = false;
        }
      }
    } else {
      validFileData = false;
    }
    return validFileData;
  }

  /**
   * Latest accepted end request of the current transfer; a repeated one is answered again but not
   * reprocessed unless its time is later.
   */
  public RdtTimedMessage patientDataEndRequest;

  /**
   * True only when a transfer has started and the sequence equals its totalCount.
   */
  public final boolean isPatientDataEndSequence(int MessageSequence) {
    boolean validPatientDataEndRequest = true;
    if (patientDataStart != null) {
      if (MessageSequence != patientDataStart.totalCount) {
        validPatientDataEndRequest = false;
      }
    } else {
      validPatientDataEndRequest = false;
    }
    return validPatientDataEndRequest;
  }

  /**
   * True only when a connection exists and the sequence equals its flags value.
   */
  public final boolean isDisconnectSequence(int MessageSequence) {
    boolean validDisconnect = true;
    if (connectionStart != null) {
      if (MessageSequence != connectionStart.flags) {
        validDisconnect = false;
      }
    } else {
      validDisconnect = false;
    }
    return validDisconnect;
  }

  /**
   * Result depends only on whether a connection has been accepted.
   */
  public final boolean isRealTimeVitalsAccepted(int MessageSequence) {
    boolean validRealTimeVitals = true;
    if (connectionStart == null) {
      validRealTimeVitals = false;
    }
    return validRealTimeVitals;
  }

  /**
   * Same rule as isRealTimeVitalsAccepted: true exactly when connectionStart is set.
   */
  public final boolean isPatientDataAccepted(int MessageSequence) {
    boolean validPatientData = true;
    if (connectionStart == null) {
      validPatientData = false;
    }
    return validPatientData;
  }

  /**
   * Joins the block payloads in list order, which is ascending sequence order, into one Base64
   * string; an empty list gives "".
   */
  private String assembleFileData() {
    String fileDataMessage = "";
    synchronized(fileDataBlocks) {
      for (DataBlock fileData : fileDataBlocks) {
        fileDataMessage = fileDataMessage + fileData.data;
      }
      return fileDataMessage;
    }
  }

  /**
   * Complete when the list holds as many blocks as the blockCount carried by its first block;
   * because duplicates are rejected, the size counts distinct sequence numbers. An empty list is
   * never complete.
   */
  private boolean isFileDataComplete() {
    boolean allFileDataReceived = false;
    synchronized(fileDataBlocks) {
      if (fileDataBlocks.size() > 0) {
        int dataBlockCount = fileDataBlocks.ElementAt(0).blockCount;
        if (dataBlockCount == fileDataBlocks.size()) {
          allFileDataReceived = true;
        }
      }
    }
    return allFileDataReceived;
  }

  /**
   * Returns false, leaving the list unchanged, when a block with the same sequence number is
   * already stored; otherwise inserts it so the list stays sorted.
   */
  private boolean insertFileDataBlock(DataBlock fileDataNew) {
    synchronized(fileDataBlocks) {
      int compareIndex;
      // Scans backwards because blocks usually arrive in order, so the first comparison normally
      // breaks at once. With sequences [1, 2, 5] and a new 3, the scan stops at 2 and inserts at
      // index 2, giving [1, 2, 3, 5].
      for (compareIndex = fileDataBlocks.size() - 1; compareIndex >= 0; compareIndex--) {
        DataBlock fileData = fileDataBlocks.ElementAt(compareIndex);
        if (fileData.sequenceNumber < fileDataNew.sequenceNumber) {
          break;
        } else if (fileData.sequenceNumber == fileDataNew.sequenceNumber) {
          listener.log("Warning: Duplicate data block sequence number found", LogType.TraceLog);
          return false;
        }
      }
      // When every stored sequence is larger, compareIndex ends at -1 and the block goes to the
      // front.
      fileDataBlocks.add(compareIndex + 1, fileDataNew);
      return true;
    }
  }

  /**
   * Shares the listener's config and keeps the packet handler so a fatal message can stop it.
   */
  public MessageHandler(UdpListener pEDSListener, ReceivePacketHandler pReceivePacketHandler) {
    config = pEDSListener.config;
    listener = pEDSListener;
    packetHandler = pReceivePacketHandler;
    fileDataBlocks = new ArrayList<DataBlock>();
  }

  /**
   * Marked stopped and removed from the listener when handling a message throws an unchecked or
   * unexpected exception.
   */
  public ReceivePacketHandler packetHandler;

  /**
   * Handles a message received from the client.
   *
   * @param sMessage the received JSON message
   * @return information about the handled message and the response to send
   */
  public final ReceivedMessageInfo handleMessage(String sMessage) {
    String responseMessage = "";
    String sMessageType = "";
    listener.logWithOptionalClient("Start handling Message.", LogType.DebugLog, false);
    ReceivedMessageInfo handledMessageInfo = new ReceivedMessageInfo();
    RDTMessage message = null;

    CrcMessage tempusRDTMessage;
    try {
      Parser parser = new JSONParser();
      // Yields the concrete message object that the class comparisons below dispatch on;
      // getClass() equality means a subclass would fall through to the event branch.
      message = parser.parseText(sMessage);
      String CRC = "";

      if (message != null) {
        tempusRDTMessage = (CrcMessage) message;
        //Each message carries a crc attribute.
        byte[] messageWithoutCRC = getMessageBytesWithoutCrc(sMessage);
        CRC = TPLUtility.CalculateCRC(messageWithoutCRC);
        //crc validation.  If CRC is not matched, send the default response
        if (CRC.equals(tempusRDTMessage.crc) == false) {
          // Dispatch ends here, so a message with a bad CRC never changes connection or transfer
          // state.
          handledMessageInfo.sendDefaultResponse = true;
          handledMessageInfo.restartRequired = true;
          reportTransferError(ErrorCode.JSON_CRC_ERROR);
        } // DeviceInfo (ConnectionStart)
        else if (message.getClass() == DeviceInfo.class) {
          this.lastErrorCode = "000";
          sMessageType = "ConnectionStart";
          String copyMessage = sMessage;
          //remove password from message
          RefObject<String> tempRef_copyMessage = new RefObject<String>(copyMessage);
          removePassword(tempRef_copyMessage);
          copyMessage = tempRef_copyMessage.argValue;
          logger.LogMessage(copyMessage, LogType.WarnLog);
          DeviceInfo cs = (DeviceInfo) message;
          // Only a connection message strictly newer than the current one is processed; an equal
          // or older one gets no response, because responseMessage stays empty.
          if (this.connectionStart == null || cs.lastUpdate.compareTo(this.connectionStart.lastUpdate) > 0) {
            this.connectionStart = cs;
            // Dropping the writer makes the next report create one labelled with this connection's
            // device and time.
            transferLog = null; //new connection
            //create the connection response message
            ErrorCode oTransferError = validateConnection(cs);
            boolean connectionAccepted = oTransferError == ErrorCode.NO_ERROR;
            String strErrorCode = "000";
            if (!connectionAccepted) {
              strErrorCode = oTransferError.getCode();
              // On a rejection the error is still reported and returned in the acknowledgement's
              // errorCode, not just logged.
              reportTransferError(oTransferError);
            }
            ConnectionAck ca = new ConnectionAck();
            // The acknowledgement echoes the connection's model and time so the client can match
            // it to its request.
            ca.connectionGUID = cs.model;
            ca.connectionTime = ValueFormatter.formatDate("yyyy-MM-dd HH:mm:ss", cs.lastUpdate);
            ca.encryption = config.Encryption;
            ca.apipcr = String.valueOf(TPLUtility.GetMajorVersionNumber());
            ca.errorCode = strErrorCode;
            if (connectionAccepted) {
              //get the secret code(password)
              ca.secret = TPLUtility.GetSecretCode(cs.serialNumber, cs.firmwareVersion, cs.lastUpdate.toString("yyyyMMddHHmmss"), cs.hardwareVersion);
              //inform connection start to the client if receiver exists
              if (MessageDispatcher.receiver != null) {
                streamRegistry.flags = 0x01;
              }
              // Runs only for accepted connections, after the registry flags are set.
              streamRegistry.startConnection(this.connectionStart);
            } else {
              // Clearing the connection keeps later patient data, streaming and disconnect
              // messages from being accepted under it.
              this.connectionStart = null;
            }
            //set the monitoring status flag
            if (MessageDispatcher.receiver != null) {
              ca.streamingSubscribed = true;
            } else {
              ca.streamingSubscribed = false;
            }
            //send the health status
            ca.requestedData = 3;
            responseMessage = parser.getText(ca, false);
            // Any transfer and patient data from an earlier connection are dropped so they cannot
            // leak into the new one.
            patientDataStart = null;
            patientData = null;
            handledMessageInfo.restartRequired = true;
          }
        } //PatientDataStart
        else if (message.getClass() == TimedCounts.class) {
          sMessageType = "PatientDataStart";
          listener.logWithOptionalClient(sMessageType, LogType.WarnLog, false);
          // The local shadows the field, so the code below uses this. for the stored start.
          TimedCounts patientDataStart = (TimedCounts) message;
          // A start is honoured only under an accepted connection and when it is not earlier than
          // the connection time.
          if (this.connectionStart != null
              && patientDataStart.timestamp.compareTo(this.connectionStart.lastUpdate) >= 0) {
            // Only a strictly newer start replaces the current one; a retransmitted start still
            // sets restartRequired but resets nothing.
            if (this.patientDataStart == null
                || patientDataStart.timestamp.compareTo(this.patientDataStart.timestamp) > 0) {
              this.patientDataStart = patientDataStart;
              patientDataEndRequest = null;
              transferLog = null; //new transfer
              zipProcessor = null; //nothing exported yet
              transferCancelled = false; //reset the cancel flag for the new transfer
              // Only a cancellation code is cleared, so another error from the previous transfer
              // still reaches the next end response.
              if (DotNetToJavaStringHelper.stringsEqual(this.lastErrorCode,ErrorCode.TRANSFER_CANCELLED.getCode())) {
                this.lastErrorCode = "000";
              }
            }
            handledMessageInfo.restartRequired = true;
          }
        } //PatientData
        else if (message.getClass() == PatientData.class) {
          sMessageType = "PatientData";
          // Stored even without a connection; its incidentGUID is what isStreamingAllowed matches
          // later stream messages against.
          patientData  = (PatientData)message;
          if (connectionStart != null) {
            streamRegistry.handlePatientData(connectionStart.statusCode,(PatientData) patientData,config.Encryption);
          }
          handledMessageInfo.restartRequired = true;
          listener.logWithOptionalClient("Patient Data Message received. " + sMessage,LogType.DebugLog, true);
        } // RTDisplaySpec
        else if (message.getClass() == VitalRangeData.class) {
          sMessageType = "RTDisplaySpec";
          VitalRangeData oRTDisplaySpec = (VitalRangeData) message;
          // Forwards the raw message text only when streaming is enabled and its incident matches
          // the stored patient data; otherwise restartRequired stays false.
          if (isStreamingAllowed(oRTDisplaySpec.incidentGUID,sMessageType) == true) {
            streamRegistry.handleRTDisplaySpec(connectionStart.statusCode,sMessage,config.Encryption);
            handledMessageInfo.restartRequired = true;
            listener.logWithOptionalClient("RTDisplaySpec Message received. " + sMessage,LogType.DebugLog, true);
          }
          oRTDisplaySpec = null;
        }//RTWaveform
        else if (message.getClass() == RTWaveform.class) {
          sMessageType = "RTWaveform";
          RTWaveform oWaveform = (RTWaveform)message;
          if (isStreamingAllowed(oWaveform.incidentGUID,sMessageType) == true) {
            streamRegistry.handleRTWaveform(connectionStart.statusCode,sMessage,config.Encryption);
            handledMessageInfo.restartRequired = true;
            listener.logWithOptionalClient("RTWaveform Message received. " + sMessage,LogType.DebugLog, true);
          }
          oWaveform = null;
        } // RTVitals
        else if (message.getClass() == RTVitals.class) {
          sMessageType = "RTVitals";
          listener.logWithOptionalClient("RTVitals Message received. " + sMessage,LogType.DebugLog, false);
          // Vitals are mapped and forwarded whenever streaming is on and a connection exists,
          // without needing stored patient data.
          if ((streamRegistry.isEnabled()) && (listener.isVitalLiveStreaming())) {
            RTVitals oRTVitals = (RTVitals) message;
            parser.getText(oRTVitals, false);
            if (connectionStart != null) {
              Vitals vitals = VitalsMapper.toVitals(oRTVitals, connectionStart);
              if (vitals != null) {
                streamRegistry.handleVitals(vitals);
                if (patientData != null) {
                  // An incident mismatch is only logged; the vitals have already been forwarded.
                  if(! oRTVitals.incidentGUID.equals(patientData.incidentGUID)) { 
                    listener.logWithOptionalClient("Vitals incident guid does not match. " + "vital guid" + oRTVitals.incidentGUID + ", Patient Incident guid:" + patientData.incidentGUID ,LogType.DebugLog, false);
                  }
                } else {
                  listener.logWithOptionalClient("Patient Data has not come yet. " + "vital guid:" + oRTVitals.incidentGUID ,LogType.DebugLog, false);
                }
              }
              else
              {
              	listener.logWithOptionalClient("Not vital found. " + "vital guid:" + oRTVitals.incidentGUID,LogType.DebugLog, false);	
              }
              vitals = null;
            } else {
                  listener.logWithOptionalClient("Connection has not established yet. " + "vital guid:" + oRTVitals.incidentGUID,LogType.DebugLog, false);
            }
            oRTVitals = null;
          }
          // Set for every vitals message, even when streaming is off.
          handledMessageInfo.restartRequired = true;
        } else if (message.getClass() == DataBlock.class) {
          // Once a transfer is cancelled, every later block is dropped without a restart request
          // until a newer start resets the flag.
          if (transferCancelled == false) {
            DataBlock fd = (DataBlock) message;
            sMessageType = "";
            boolean completedByThisBlock;
            // blocks are handled on several threads, so only the one that adds the last block exports
            synchronized(fileDataBlocks) {
              // A duplicate block makes the insert return false, so a repeated last block cannot
              // start a second export.
              completedByThisBlock = insertFileDataBlock(fd) && isFileDataComplete();
            }
            sMessageType = "FileData";
            sMessageType = sMessageType + " " + String.valueOf(fd.sequenceNumber) + " of " + String.valueOf(fd.blockCount) + " ";
            if (completedByThisBlock == true) {
              String base64content = assembleFileData();
              // The joined blocks form one Base64 string; splitting it across blocks only works
              // because they are joined in sequence order.
              byte[] fileContents = RDTUtility.FromBase64String(base64content);
              // Exported data is keyed by the start timestamp, the status code padded to six
              // digits (42 becomes "000042") and the incident GUID.
              zipProcessor = new DataExporter(patientDataStart.timestamp, String.format("%06d", connectionStart.statusCode), ((TimedCounts) patientDataStart).incidentGUID, listener, this);
              zipProcessor.resultCallback = new ResultCallback() {
                @Override
                public void onResult(ErrorCode transferError) {
                  reportTransferError(transferError);
                }
              };
              // SUCCESS is reported only when the export returns true and no unhandled system
              // exception code has been recorded; failures reach reportTransferError through the
              // callback.
              if (zipProcessor.exportData(fileContents, this.config.Location, this.config.Encryption, this.config.Key, this.config.IV, this.config.Cipher)
                  && !DotNetToJavaStringHelper.stringsEqual(this.lastErrorCode,String.valueOf(ErrorState.UnhandledSystemException.Code))) {
                reportTransferError(ErrorCode.SUCCESS);
              }
              // a cancel that came while the export ran finds it here
              if (transferCancelled) {
                zipProcessor.deleteExportedData(this.config.Location);
              }
              // Signalled after the export, whatever its result.
              processingWaiter.set();
              listener.logWithOptionalClient("Zip file processing is completed.", LogType.WarnLog, false);
              fileContents = null;
              base64content = null;
            }
            handledMessageInfo.restartRequired = true;
            fd = null;
          }
        } else if (message.getClass() == RdtTimedMessage.class) {
          sMessageType = "PatientDataEndReq";
          RdtTimedMessage oPatientDataEndReq = (RdtTimedMessage) message;
          // The end request must name the current transfer's incident and carry exactly its start
          // timestamp; otherwise it is logged and gets no response.
          if (patientDataStart != null &&
                  oPatientDataEndReq.sourceCode.compareTo(((TimedCounts) patientDataStart).incidentGUID) == 0 &&
                  oPatientDataEndReq.time.CompareTo(patientDataStart.timestamp) == 0) {
            // A repeat with the same or earlier time skips the processing below but is still
            // answered with the current error code.
            if (patientDataEndRequest == null ||
                    oPatientDataEndReq.time.compareTo(patientDataEndRequest.time) > 0) {
              // Compared after upper-casing, so "n" also cancels the transfer.
              if (oPatientDataEndReq.reportText.toUpperCase().compareTo("N") == 0) {
                transferCancelled = true;
                // delete exported data, once its export has ended
                if (zipProcessor != null) {
                  // Waits at most 20 * 60 * 1000 = 1,200,000 ms for a running export before
                  // deleting its data; this blocks the handling thread.
                  processingWaiter.waitOne(20 * 60 * 1000);
                  zipProcessor.deleteExportedData(config.Location);
                }
                // Recorded so the end response and later requests carry the cancellation until a
                // new transfer clears it.
                this.lastErrorCode = ErrorCode.TRANSFER_CANCELLED.getCode();
                reportTransferError(ErrorCode.TRANSFER_CANCELLED);
                listener.log("ePCR transfer cancelled by user!!", LogType.TraceLog);
              } else {
                listener.log("Waiting for zip file processing complete.", LogType.WarnLog);
                // A normal end request is answered only after the export signals or the 20-minute
                // wait ends, so the error code it returns reflects the finished export.
                processingWaiter.waitOne(20 * 60 * 1000);
                listener.logWithOptionalClient("Waiting end for zip file processing complete.", LogType.DebugLog, false);
              }
              patientDataEndRequest = oPatientDataEndReq;
              handledMessageInfo.restartRequired = true;
            }
            // The response echoes the incident and start time and carries lastErrorCode as the
            // transfer result.
            RdtTextMessage oPatientDataEnd = new RdtTextMessage();
            oPatientDataEnd.label = oPatientDataEndReq.sourceCode;
            oPatientDataEnd.text = ValueFormatter.formatDate("yyyy-MM-dd HH:mm:ss", oPatientDataEndReq.time);
            oPatientDataEnd.extra = this.lastErrorCode;
            responseMessage = parser.getText(oPatientDataEnd, false);
          } else {
            listener.log("Wrong PatientDataEndReq message", LogType.TraceLog);
          }

          oPatientDataEndReq = null;
        } else if (message.getClass() == NamedEvent.class) {
          NamedEvent disconnect = (NamedEvent) message;
          responseMessage = "";
          sMessageType = "Disconnect";
          if (connectionStart != null) {
            // Accepted only when the disconnect names the current connection's model and repeats
            // its exact time; each mismatching part is logged separately below.
            if (DotNetToJavaStringHelper.stringsEqual(disconnect.name, connectionStart.model) && connectionStart.lastUpdate.equals(disconnect.timestamp)) {
              handledMessageInfo.restartRequired = true;
              streamRegistry.handleDisconnection(connectionStart.statusCode, disconnect);
            } else {
              if (!DotNetToJavaStringHelper.stringsEqual(disconnect.name, connectionStart.model)) {
                listener.log("Wrong Disconnect message - Connection guid:" + connectionStart.model + ",disconnect GUID:" + disconnect.name, LogType.ErrorLog);
              }//check the disconnect time is same as connection start or not
              if (!connectionStart.lastUpdate.equals(disconnect.timestamp)) {
                listener.log("Wrong Disconnect message - Connection time:" + connectionStart.lastUpdate + ",disconnect time:" + disconnect.timestamp, LogType.ErrorLog);
              }
            }
          } else {
            // Without a connection the disconnect is not forwarded but still requests a restart.
            handledMessageInfo.restartRequired = true;
            listener.log("Wrong Disconnect message - ConnectionStart message yet to come", LogType.WarnLog);
          }
          disconnect = null;
        } // Events
        else {
          boolean bHandleMsg = true;
          // These record types share one path: they are labelled, then forwarded as raw text under
          // the same streaming gate as waveforms.
          if (message.getClass() == AssessmentRecord.class) {
            sMessageType = "Assessment";
          } else if (message.getClass() == BodyMap.class) {
            sMessageType = "BodyMap";
          } else if (message.getClass() == DrugRecord.class) {
            sMessageType = "Drug";
          } else if (message.getClass() == FluidRecord.class) {
            sMessageType = "Fluid";
          } else if (message.getClass() == GlasgowComaScale.class) {
            sMessageType = "GCSscore";
          } else if (message.getClass() == InterventionRecord.class) {
            sMessageType = "Intervention";
          } else if (message.getClass() == Clinician.class) {
            sMessageType = "Medic";
          } else if (message.getClass() == NoteRecord.class) {
            sMessageType = "Note";
          } else if (message.getClass() == TqMap.class) {
            sMessageType = "TQMap";
          } else if (message.getClass() == AvpuPainRecord.class) {
            sMessageType = "AVPUPain";
          } else if (message.getClass() == ArrhythmiaWaveform.class) {
            sMessageType = "Waveform";
          } else {
            // An unrecognised class is neither cast nor forwarded; its class name goes into the
            // type label.
            bHandleMsg = false;
            sMessageType = "Unknown; " + message.getClass().toString();
          }
          if (bHandleMsg == true) {
            ClinicalRecord objEvent = (ClinicalRecord)message;
            // The cast to ClinicalRecord holds only for the classes matched above, which is why
            // unknown classes are excluded first.
            if (isStreamingAllowed(objEvent.incidentGUID,sMessageType) == true)
            {
              streamRegistry.handleEvents(connectionStart.statusCode, sMessage,config.Encryption);
              handledMessageInfo.restartRequired = true;
            }
            objEvent = null;
          }
          listener.logWithOptionalClient("Events Message received. " + sMessage,LogType.DebugLog, true);
        }
      } else {
        listener.logWithOptionalClient("Null message after JSON parsing", 
                LogType.DebugLog, false);
      }
      CRC = null;
      message = null;
    } 
    catch (UncheckedException exJSON) {
      listener.log(exJSON.getMessage(),LogType.DebugLog);
      ErrorCode errorCode=ErrorCode.INVALID_JSON;
      this.lastErrorCode = errorCode.getCode();
      sMessageType = "Exception; " + exJSON.getMessage();
      this.reportTransferError(ErrorCode.INVALID_JSON);
      listener.notifyErrorState(ErrorState.UnhandledSystemException);
      packetHandler.stopped = true;
      listener.removeConnection(packetHandler);
    }
    catch (WrappedException jsonSerializationException)
    {
        listener.logWithOptionalClient(jsonSerializationException.getMessage(),LogType.ErrorLog, false);
        sMessageType = "Exception; " + jsonSerializationException.getMessage(); 
      }
    catch (Exception exMessage) {
      listener.log(exMessage.getMessage(),LogType.ErrorLog);
      sMessageType = "Exception; " + exMessage.getMessage();
      listener.notifyErrorState(ErrorState.UnhandledSystemException);
      packetHandler.stopped = true;
      listener.removeConnection(packetHandler);
    }
    // The type label and response are filled in on every path, including after an exception, where
    // the response may be empty.
    handledMessageInfo.messageType = sMessageType;
    handledMessageInfo.response = responseMessage;
    listener.logWithOptionalClient("End handling message.", LogType.DebugLog, false);

    sMessageType = null;
    responseMessage = null;
    
    return handledMessageInfo;
  }

  /**
   * Checks streaming enabled, live streaming, connection and stored patient data in that order,
   * logging the first one missing; a GUID mismatch returns false without a log line.
   */
  private boolean isStreamingAllowed(String strIncidentGUID,String strMessageType) {
    boolean bRet = false;
    if ((streamRegistry.isEnabled()) && (listener.isVitalLiveStreaming())) {
      if (connectionStart != null) {
        if (patientData != null) {
          if (DotNetToJavaStringHelper.stringsEqual(strIncidentGUID,patientData.incidentGUID)) {
            bRet = true;
          }
        } else {
          listener.logWithOptionalClient("Patient Data has not yet received." + strMessageType + "  Message ignored",LogType.DebugLog, true);
        }
      } else {
        listener.logWithOptionalClient("Connection has not established yet." + strMessageType + " Message ignored",LogType.DebugLog, true);
      }
    } else {
      listener.logWithOptionalClient("Streaming is not subscribed." + strMessageType + " Message ignored",LogType.DebugLog, true);
    }

    return bRet;
  }

  /**
   * Sends each listed code through reportTransferError in turn, then raises the
   * unhandled-system-exception state on the listener.
   */
  private void reportAllTransferErrors() {
    this.reportTransferError(ErrorCode.NO_ERROR);
    this.reportTransferError(ErrorCode.SUCCESS);
    this.reportTransferError(ErrorCode.MISMATCHED_CREDENTIALS);
    this.reportTransferError(ErrorCode.MISMATCHED_CREDENTIALS);
    this.reportTransferError(ErrorCode.INVALID_ENCRYPTION);
    this.reportTransferError(ErrorCode.INVALID_JSON);
    this.reportTransferError(ErrorCode.INVALID_ZIP);
    this.reportTransferError(ErrorCode.VERSION_MISMATCH);
    this.reportTransferError(ErrorCode.TRANSFER_CANCELLED);
    this.reportTransferError(ErrorCode.MAX_CONNECTIONS_EXCEEDED);
    this.reportTransferError(ErrorCode.TRANSFER_TIMEOUT);
    this.reportTransferError(ErrorCode.JSON_CRC_ERROR);
    this.reportTransferError(ErrorCode.CHUNK_CRC_ERROR);
    this.reportTransferError(ErrorCode.EVENT_CRC_ERROR);
    listener.notifyErrorState(ErrorState.UnhandledSystemException);
  }

  //removes the "password":"..." entry from the message
  private void removePassword(RefObject<String> logMessage) {
    // For {"user":"a","password":"x1","crc":"c"}, the key text is removed first, so index then
    // points at x1; the next quote-comma is two characters on, and removing 4 characters drops
    // x1", leaving {"user":"a","crc":"c"}.
    int index = logMessage.argValue.indexOf("\"password\":\"");
    logMessage.argValue = logMessage.argValue.replace("\"password\":\"", "");
    int index1 = logMessage.argValue.indexOf("\",", index);
    logMessage.argValue = DotNetToJavaStringHelper.remove(logMessage.argValue, index, index1 - index + 2);
  }

  /**
   * Relies on crc being the last property: it cuts from the last comma up to, but not including,
   * the last brace, so {"a":1,"crc":"AB"} becomes {"a":1}, and the CRC is computed over its UTF-8
   * bytes.
   */
  private byte[] getMessageBytesWithoutCrc(String message) {

    int CRCStartingPosition = message.lastIndexOf(',');
    int lastJSONTextPosition = message.lastIndexOf('}');
    int CRCLength = lastJSONTextPosition - CRCStartingPosition;
    String JSONmessageWithoutCRC = DotNetToJavaStringHelper.remove(message, CRCStartingPosition, CRCLength);
    byte[] messageWithoutCRC = JSONmessageWithoutCRC.getBytes(StandardCharsets.UTF_8);
    return messageWithoutCRC;
  }

  /**
   * Creates the status writer lazily and keeps it until a new connection or transfer clears it;
   * old error logs are purged once per creation.
   */
  private TransferStatusWriter getTransferLog() {
    if (transferLog == null) {
      Date captureTime = new Date(0);
      String device = "";
      if (connectionStart != null) {
        device = String.format("%06d", connectionStart.statusCode);
      }
      // Capture time prefers the transfer start, then the connection time, then the current time.
      if (patientDataStart != null) {
        captureTime = patientDataStart.timestamp;
      } else if (connectionStart != null) {
        captureTime = connectionStart.lastUpdate;
      } else {
        captureTime = new Date();
      }
      transferLog = new TransferStatusWriter(config.Location, captureTime, device);
      transferLog.purgeOldErrorLogs();
    }
    return transferLog;
  }

  /**
   * report error (can be error or success or no error)
   * @param error
   */
  public final void reportTransferError(ErrorCode error) {
    // Any failure while notifying or writing is caught and logged at debug level, so reporting
    // never throws into the caller.
    try {
      listener.notifyError(error);
      getTransferLog().reportError(error);
      listener.log(error.getCode() + " " + error.getDescription(), LogType.WarnLog);
    } catch (Exception oException) {
      listener.log("Failed to write transfer status.", LogType.DebugLog);
      listener.log(oException.getMessage(), LogType.DebugLog);
    }
  }

  /**
   * Checks the connection's firmwareVersion against config.Name and hardwareVersion against
   * config.Password, then its deviceId against the major version.
   */
  public final ErrorCode validateConnection(DeviceInfo cs) {
    ErrorCode errorCode = ErrorCode.NO_ERROR;
    //validate user credential
    if (!cs.firmwareVersion.equals(config.Name) || !cs.hardwareVersion.equals(config.Password)) {
      errorCode = ErrorCode.MISMATCHED_CREDENTIALS;
    }
    //validate tempus version
    if (cs.deviceId != TPLUtility.GetMajorVersionNumber()) {
      errorCode = ErrorCode.VERSION_MISMATCH;
    }
    return errorCode;
  }

  /**
   * Sends a disconnect for the current connection to the stream registry.
   */
  public final void sendDisconnect() {
    // Signalled first so an end request waiting on an export is no longer held by it.
    processingWaiter.set();
    if (streamRegistry != null) {
      NamedEvent disconnect = null;
      if (connectionStart != null) {
        disconnect = new NamedEvent();
        disconnect.name = connectionStart.model;
        disconnect.timestamp = connectionStart.lastUpdate;
        //crc is not included in the message
        // as crc is generated on that message.
        ArrayList<String> propsToExclude = new ArrayList<String>();
        propsToExclude.add("crc");
        Parser parser = new JSONParser();
        // Serialized without crc so the CRC can be computed over exactly the text it will later be
        // checked against.
        String msg = parser.getText(disconnect, false, propsToExclude);
        byte[] messageWithoutCRC = msg.getBytes(StandardCharsets.UTF_8);
        String messageCRC = TPLUtility.CalculateCRC(messageWithoutCRC);
        String stringContent = Codecs.stringCodec.decode(messageWithoutCRC);
        String crc = ",\"crc\":\"" + messageCRC + "\"";
        // Splices the crc property in before the final character, the closing brace: {"name":"g"}
        // becomes {"name":"g","crc":"C"}.
        String disconnectMessage = stringContent.substring(0, stringContent.length() - 1) + crc + stringContent.substring(stringContent.length() - 1);
        // Reparsed so the event passed on carries the computed crc as a field.
        disconnect = (NamedEvent) parser.parseText(disconnectMessage);
        streamRegistry.handleDisconnection(connectionStart.statusCode, disconnect);
        messageWithoutCRC = null;
      } else {
        listener.log("Connection start null.", LogType.ErrorLog);
      }
    }
  }

  /**
   * Receives every forwarded stream message, patient data and disconnect; its flags are set by
   * setMonitoringStatus or on connection accept.
   */
  private MessageDispatcher streamRegistry = new MessageDispatcher();
  /**
   * Latest patient data message, whose incident GUID gates stream forwarding; cleared when a new
   * connection is accepted.
   */
  private PatientData patientData;

  /**
   * Overwrites the same flags value that accepting a connection sets when a receiver exists.
   */
  public final void setMonitoringStatus(int monitoringStatus) {
    streamRegistry.flags = monitoringStatus;
  }

  /**
   * Clears transfer state only; the connection, patient data and cancel flag stay as they are.
   */
  public final void reset() {
    patientDataStart = null;
    fileDataBlocks.clear();
    patientDataEndRequest = null;
  }
  
  private boolean closed;
  @Override
  public final void close() throws IOException {
    // The flag makes repeated close calls do nothing.
    if (closed == false) {
      closed = true;
      // Signalled before the reference is dropped, so a thread waiting on it is not left waiting
      // for the full timeout.
      processingWaiter.set();
      processingWaiter = null;
    }
  }
}
