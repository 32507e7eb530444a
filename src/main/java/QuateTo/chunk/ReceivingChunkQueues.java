/*
 * Owns one ChunkQueue per queue type, stored in an array indexed by ChunkInfo.queueTypeToIndex,
 * and routes each incoming chunk to a queue by its numeric type after checking its sequence
 * against its count. The reset methods clear, trim or reduce chosen queues to discard or keep
 * received state. createResponsePacket walks every queue, collects the response chunks built from
 * flagged records, and packs them into one DataPacket for the given endpoint. awaitingConnection
 * starts true and is cleared by the first single-chunk type 1 chunk; while it is set, every
 * missing-chunks reply reports flags 1 and no gaps.
 */
package QuateTo.chunk;

import GARDETEC.Core.ArrayList;

import QuateTo.Log.ILog;
import QuateTo.Log.LogType;
import QuateTo.Log.TempusLogger;

public class ReceivingChunkQueues {
	private UdpListener edsListener;
    private ILog logger = TempusLogger.GetInstance().GetLogger();
    private ReceivePacketHandler packetReceiver;

	/**
	 * Sized from the index of CQT_COUNT; initQueues fills every slot with an empty queue.
	 */
	public ChunkQueue[] queues = null;
	public int queueCount = 0;
	public boolean awaitingConnection;
	/**
	 * Numbers response chunks; it is pre-incremented, so the first response chunk gets 1.
	 */
	private int chunkCounter = 0;

	public ReceivingChunkQueues(UdpListener objEdsListener, ReceivePacketHandler objPacketReceiver) {
	    queues = null;
		queueCount = 0;
		awaitingConnection = true;
		edsListener = objEdsListener;
		packetReceiver = objPacketReceiver;
		queueCount = ChunkInfo.queueTypeToIndex(ChunkQueueType.CQT_COUNT);
		queues = new ChunkQueue[queueCount];
		initQueues();
	}

	/**
	 * Each getter and setter pair reads or replaces the array slot at its queue type's index; a
	 * setter's queue receives all later routing for that type.
	 */
	public final ChunkQueue getDtlsDiscoveryQueue() {
		return queues[ChunkInfo.queueTypeToIndex(ChunkQueueType.CQT_DTLS_DISCOVERY)];
	}
	public final void setDtlsDiscoveryQueue(ChunkQueue value) {
		queues[ChunkInfo.queueTypeToIndex(ChunkQueueType.CQT_DTLS_DISCOVERY)] = value;
	}

	public final ChunkQueue getConnectionStartQueue() {
		return queues[ChunkInfo.queueTypeToIndex(ChunkQueueType.CQT_CONNECTION_START)];
	}
	public final void setConnectionStartQueue(ChunkQueue value) {
		queues[ChunkInfo.queueTypeToIndex(ChunkQueueType.CQT_CONNECTION_START)] = value;
	}

	public final ChunkQueue getPatientDataStartQueue() {
		return queues[ChunkInfo.queueTypeToIndex(ChunkQueueType.CQT_PATIENT_DATA_START)];
	}
	public final void setPatientDataStartQueue(ChunkQueue value) {
		queues[ChunkInfo.queueTypeToIndex(ChunkQueueType.CQT_PATIENT_DATA_START)] = value;
	}

	public final ChunkQueue getPatientDataEndRequestQueue() {
		return queues[ChunkInfo.queueTypeToIndex(ChunkQueueType.CQT_PATIENT_DATA_END_REQUEST)];
	}
	public final void setPatientDataEndRequestQueue(ChunkQueue value) {
		queues[ChunkInfo.queueTypeToIndex(ChunkQueueType.CQT_PATIENT_DATA_END_REQUEST)] = value;
	}

	public final ChunkQueue getFileDataQueue() {
		return queues[ChunkInfo.queueTypeToIndex(ChunkQueueType.CQT_FILE_DATA)];
	}
	public final void setFileDataQueue(ChunkQueue value) {
		queues[ChunkInfo.queueTypeToIndex(ChunkQueueType.CQT_FILE_DATA)] = value;
	}

	public final ChunkQueue getDisconnectQueue() {
		return queues[ChunkInfo.queueTypeToIndex(ChunkQueueType.CQT_DISCONNECT)];
	}
	public final void setDisconnectQueue(ChunkQueue value) {
		queues[ChunkInfo.queueTypeToIndex(ChunkQueueType.CQT_DISCONNECT)] = value;
	}

	public final ChunkQueue getRealTimeVitalsQueue() {
		return queues[ChunkInfo.queueTypeToIndex(ChunkQueueType.CQT_REAL_TIME_VITALS)];
	}
	public final void setRealTimeVitalsQueue(ChunkQueue value) {
		queues[ChunkInfo.queueTypeToIndex(ChunkQueueType.CQT_REAL_TIME_VITALS)] = value;
	}

	public final ChunkQueue getPatientDataQueue() {
		return queues[ChunkInfo.queueTypeToIndex(ChunkQueueType.CQT_PATIENT_DATA)];
	}
	public final void setPatientDataQueue(ChunkQueue value) {
		queues[ChunkInfo.queueTypeToIndex(ChunkQueueType.CQT_PATIENT_DATA)] = value;
	}

	public final ChunkQueue getRealTimeWaveformDisplayQueue() {
		return queues[ChunkInfo.queueTypeToIndex(ChunkQueueType.CQT_REAL_TIME_WAVEFORM_DISPLAY)];
	}
	public final void setRealTimeWaveformDisplayQueue(ChunkQueue value) {
		queues[ChunkInfo.queueTypeToIndex(ChunkQueueType.CQT_REAL_TIME_WAVEFORM_DISPLAY)] = value;
	}

	public final ChunkQueue getRealTimeWaveformQueue() {
		return queues[ChunkInfo.queueTypeToIndex(ChunkQueueType.CQT_REAL_TIME_WAVEFORM)];
	}
	public final void setRealTimeWaveformQueue(ChunkQueue value) {
		queues[ChunkInfo.queueTypeToIndex(ChunkQueueType.CQT_REAL_TIME_WAVEFORM)] = value;
	}

	public final ChunkQueue getRealTimeEventsQueue() {
		return queues[ChunkInfo.queueTypeToIndex(ChunkQueueType.CQT_REAL_TIME_EVENTS)];
	}
	public final void setRealTimeEventsQueue(ChunkQueue value) {
		queues[ChunkInfo.queueTypeToIndex(ChunkQueueType.CQT_REAL_TIME_EVENTS)] = value;
	}

	private void initQueues() {
		for (int i = 0; i < queueCount; ++i) {
			queues[i] = null;
			queues[i] = new ChunkQueue();
		}
	}

	/**
	 * Empties chunk lists only; each queue keeps its records.
	 */
	public final void clearQueues() {
		for (int i = 0; i < queues.length; ++i) {
			queues[i].clearChunks();
		}
	}

	/**
	 * initQueues runs only from the constructor, so after this every getter returns null and
	 * routing or reset calls cannot work.
	 */
	public final void releaseQueues() {
		for (int i = 0; i < queues.length; ++i) {
			queues[i].clearAll();
			queues[i] = null;
		}
	}

	/**
	 * All queues but connection-start are emptied; connection-start keeps its chunks only if its
	 * last chunk equals the given one, and loses its records either way.
	 */
	public final void resetAndStartWith(Chunk chunk) {
		for (int i = 0; i < queues.length; ++i) {
			if (i != ChunkInfo.queueTypeToIndex(ChunkQueueType.CQT_CONNECTION_START)) {
				queues[i].clearAll();
			}
			else {
				queues[i].resetIfNotContinuous(chunk);
			}
		}
	}

	/**
	 * Empties every other queue and trims connection-start to the given chunk range, keeping
	 * records whose chunk equals the last one kept.
	 */
	public final void resetExceptConnectStart(int messageSequence, int messageStartPos, short numOfChunks) {
		for (int i = 0; i < queues.length; ++i) {
			if (i != ChunkInfo.queueTypeToIndex(ChunkQueueType.CQT_CONNECTION_START)) {
				queues[i].clearAll();
			}
			else {
				queues[i].removeMessageChunks(messageSequence, messageStartPos, numOfChunks);
			}
		}
	}

	/**
	 * Only three queues change: file data and patient-data-end-request are emptied, and
	 * patient-data-start is trimmed to the range with the records of messageSequence.
	 */
	public final void resetForMessage(int messageSequence, int messageStartPos, short numOfChunks) {
		for (int i = 0; i < queues.length; ++i) {
			if (i == ChunkInfo.queueTypeToIndex(ChunkQueueType.CQT_FILE_DATA) || i == ChunkInfo.queueTypeToIndex(ChunkQueueType.CQT_PATIENT_DATA_END_REQUEST)) {
				queues[i].clearAll();
			}
			else if (i == ChunkInfo.queueTypeToIndex(ChunkQueueType.CQT_PATIENT_DATA_START)) {
				queues[i].removeChunksBySequence(messageSequence, messageStartPos, numOfChunks);
			}
			else {
				//do nothing
			}
		}
	}

	/**
	 * Empties every other queue and reduces connection-start to its last chunk and matching
	 * record.
	 */
	public final void keepLastConnectStart() {
		for (int i = 0; i < queues.length; ++i) {
			if (i != ChunkInfo.queueTypeToIndex(ChunkQueueType.CQT_CONNECTION_START)) {
				queues[i].clearAll();
			}
			else {
				queues[i].keepLastChunk();
			}
		}
	}

	/**
	 * Same three-queue selection as resetForMessage, but patient-data-start is reduced to its last
	 * chunk.
	 */
	public final void keepLastPatientDataStart() {
		for (int i = 0; i < queues.length; ++i) {
			if (i == ChunkInfo.queueTypeToIndex(ChunkQueueType.CQT_FILE_DATA) || i == ChunkInfo.queueTypeToIndex(ChunkQueueType.CQT_PATIENT_DATA_END_REQUEST)) {
				queues[i].clearAll();
			}
			else if (i == ChunkInfo.queueTypeToIndex(ChunkQueueType.CQT_PATIENT_DATA_START)) {
				queues[i].keepLastChunk();
			}
			else {
				//do nothing
			}
		}
	}

	/**
	 * Empties file data, patient-data-end-request and patient-data-start; other queues are
	 * untouched.
	 */
	public final void clearPatientData() {
		for (int i = 0; i < queues.length; ++i) {
			if (i == ChunkInfo.queueTypeToIndex(ChunkQueueType.CQT_FILE_DATA) || i == ChunkInfo.queueTypeToIndex(ChunkQueueType.CQT_PATIENT_DATA_END_REQUEST)) {
				queues[i].clearAll();
			}
			else if (i == ChunkInfo.queueTypeToIndex(ChunkQueueType.CQT_PATIENT_DATA_START)) {
				queues[i].clearAll();
			}
			else {
				//do nothing
			}
		}
	}

	public final void clearDisconnect() {
		getDisconnectQueue().clearAll();
	}

	/**
	 * Rejects a chunk whose count is below 1 or whose sequence lies outside 1 to count, such as
	 * sequence 4 of count 3, by logging and returning false. Otherwise it routes by type: types 10
	 * and 1 must come as a single chunk, unknown types are dropped, and the result is the target
	 * queue's addChunk result. Exceptions are logged and rethrown.
	 */
	public final boolean addChunk(Chunk chunk) {
		boolean chunkAdded = false;
		try {
			byte packetType = chunk.type;

			if (chunk.chunkCount < 1 || chunk.chunkSequence < 1 || chunk.chunkSequence > chunk.chunkCount) {
				edsListener.logWithOptionalClient("Could not process chunk because its chunk sequence " + chunk.chunkSequence
						+ " is outside the chunk count " + chunk.chunkCount + ".", LogType.DebugLog, false);
				return false;
			}
			
			switch (packetType) {
				case 10:
					if (chunk.chunkCount == 1) {
						chunkAdded = getDtlsDiscoveryQueue().addChunk(chunk);
					} else {
						edsListener.logWithOptionalClient("Could not process DTLS discovery message because the message has multiple chunks.", LogType.DebugLog, false);
					}
			
					break;
				case 1:
					if (chunk.chunkCount == 1) {
						// The flag is cleared before insertion, so a repeated type 1 chunk clears
						// it too.
						if (awaitingConnection) {
							awaitingConnection = false;
						}
				
						chunkAdded = getConnectionStartQueue().addChunk(chunk);
					} else {
				        edsListener.logWithOptionalClient("Could not process ConnectStart message because the message has multiple chunks.", LogType.DebugLog, false);
					}
			
					break;
				case 11:
					chunkAdded = getPatientDataStartQueue().addChunk(chunk);
					break;
				case 3:
					chunkAdded = getPatientDataEndRequestQueue().addChunk(chunk);
					break;
				case 2:
					chunkAdded = getFileDataQueue().addChunk(chunk);
					break;
				case 12:
					chunkAdded = getDisconnectQueue().addChunk(chunk);
					break;
				case 8:
					chunkAdded = getRealTimeVitalsQueue().addChunk(chunk);
					break;
				case 13:
					chunkAdded = getPatientDataQueue().addChunk(chunk);
					break;
				case 15:
				    chunkAdded = getRealTimeWaveformDisplayQueue().addChunk(chunk);
				    break;
				case 9:
					chunkAdded = getRealTimeWaveformQueue().addChunk(chunk);
					break;
				case 16:
					chunkAdded = getRealTimeEventsQueue().addChunk(chunk);
					break;
				default:
					break;
			}
			return chunkAdded;
		} catch (Exception ex) {
			edsListener.log("Exception while ReceivingChunkQueues adding chunks into chunk queue; Reason: " + ex.getMessage(), LogType.ErrorLog);
			throw ex;
		}
	}

	/**
	 * Only types 10, 1, 11, 3, 2, 12, 8 and 13 are flagged; other types are ignored.
	 */
	public final void markChunkReceived(Chunk chunk) {
		switch (chunk.type) {
			case 10:
				getDtlsDiscoveryQueue().markReceived(chunk);
				break;
			case 1:
				getConnectionStartQueue().markReceived(chunk);
				break;
			case 11:
				getPatientDataStartQueue().markReceived(chunk);
				break;
			case 3:
				getPatientDataEndRequestQueue().markReceived(chunk);
				break;
			case 2:
				getFileDataQueue().markReceived(chunk);
				break;
			case 12:
				getDisconnectQueue().markReceived(chunk);
				break;
			case 8:
				getRealTimeVitalsQueue().markReceived(chunk);
				break;
			case 13:
				getPatientDataQueue().markReceived(chunk);
				break;
			default:
				break;
		}
	}

	/**
	 * Gathers response chunks from the queues in index order, and sets ready when the disconnect
	 * queue contributed any. It returns null when no queue has a flagged record. On an exception
	 * it logs, marks the packet receiver stopped, removes its connection, and returns whatever
	 * info was built.
	 */
	public final ResponsePacketInfo createResponsePacket(EndpointData tempusInfo) {
		ResponsePacketInfo info = null;
		DataPacket responsePacket = null;
		try {
            boolean sendDisconnectResponse = false;
		    ArrayList<Chunk> chunkList = new ArrayList<Chunk>();
			for (int queueIndex = 0; queueIndex < queueCount; ++queueIndex) {
			    ArrayList<Chunk> queueChunkList = queues[queueIndex].getResponseChunks(this);
				if (queueChunkList != null && queueChunkList.size() > 0) {
					chunkList.addAll(queueChunkList);

					if (ChunkInfo.toQueueType(queueIndex) == ChunkQueueType.CQT_DISCONNECT) {
						sendDisconnectResponse = true;
					}
				}
				queueChunkList = null;
			}
			int count = chunkList.size();
			
			if (count > 0) {
			    info = new ResponsePacketInfo();
				info.ready = sendDisconnectResponse;
				responsePacket = new DataPacket();
				info.packet = responsePacket;
				responsePacket.deviceNumber = tempusInfo.deviceNumber;
				responsePacket.guid = tempusInfo.guid;
				// Narrowed to a byte, the count is exact only up to 127 chunks.
				responsePacket.chunkCount = (byte)count;
				responsePacket.chunks = new Chunk[count];
				for (int j = 0; j < count; ++j) {
					responsePacket.chunks[j] = chunkList.ElementAt(j);
				}
			}
			
			chunkList = null;

			return info;
		} catch (Exception ex) {
            edsListener.log("Exception in CreateResponseDataPacket :" + ex.getMessage(), LogType.ErrorLog);
            packetReceiver.stopped = true;
			edsListener.removeConnection(packetReceiver);
		} finally {
			if (responsePacket != null && responsePacket.chunks != null) {
				responsePacket = null;
			}
		}
		
		return info;
	}

	/**
	 * Asks the record for its MissingChunksMessage and wraps it in a chunk numbered by the next
	 * chunkCounter value; on an exception it logs and returns null, which getResponseChunks skips.
	 */
	public final Chunk getResponseChunk(MissingChunkInfo missingChunkInfo) {
		Chunk responseChunk = null;
		MissingChunksMessage responseData = null;

		try {
			responseData = missingChunkInfo.buildResponse(this);
			if (responseData != null) {
				responseChunk = responseData.createChunk(++chunkCounter);
			}
		} catch (Exception ex) {
            edsListener.log("Exception in GetResponseDataChunk :" + ex.getMessage(), LogType.ErrorLog);
		}
		responseData = null;

		return responseChunk;
	}
}
