/*
 * Tracks the reassembly of one message from numbered chunks. It holds the chunk with the highest
 * sequence seen so far, the message's start index in the owning chunk queue, and the sequence
 * numbers still missing below that highest one. SetMissingChunkInfo seeds this state from the
 * first chunk, UpdateMissingChunkInfo folds in each later chunk, and UpdateAllChunkReceivedInfo
 * then decides whether the message is complete. GetResponseData turns the state into an
 * acknowledgement. The mutators and GetResponseData synchronize on the instance, while the queue
 * reads and writes the public flags directly.
 */
package QuateTo.EDS;

import GARDETEC.Core.ArrayList;

public class ReceivedMessageInfo {

	/**
	 * Message type, message sequence and chunk count are all read from this chunk, so replacing it
	 * changes what every getter returns.
	 */
	public Chunk highestSequenceChunk;
	public int iMessageStartPos;
	public final byte getmessageType(){
		return highestSequenceChunk.Type;
	}
	public final short getHighestChunkNum(){
		return highestSequenceChunk.ChunkSequence;
	}
	public final short getNumOfChunks(){
		return highestSequenceChunk.NoOfChunks;
	}
	public final int GetMessageSeqNum(){
		return highestSequenceChunk.MessageSequence;
	}
	private ArrayList<Short> listMissingChunk = null;
	public boolean bAllChunksReceived;	
	public boolean bMessageHandled;
	public boolean bResponseNeeded;
	
	public ReceivedMessageInfo(){
		highestSequenceChunk = new Chunk();
		highestSequenceChunk.Type = 0;
		highestSequenceChunk.ChunkSequence = 0;
		highestSequenceChunk.NoOfChunks = 0;
		highestSequenceChunk.MessageSequence = 0;
		iMessageStartPos = 0;
		listMissingChunk = new  ArrayList<Short>();
		bAllChunksReceived = false;
		bMessageHandled	= false;
		bResponseNeeded = false;
	}
	
	/**
	 * With RetransmissionNeeded set, the count is forced to 0 and no missing numbers are sent;
	 * otherwise they are copied in list order, e.g. missing {2,5} gives NumOfMissingChunk 2 and
	 * MissingChunkNumbers [2,5].
	 */
	public final ResponseData GetResponseData(ReceivingChunkQueues receivingChunkQueues) {
		ResponseData responseData = null;
		try {
			synchronized (this) {
				responseData = new ResponseData();
	
				short i = 0;
				responseData.ChunkType = getmessageType();
				if (receivingChunkQueues.RetransmissionNeeded) {
					responseData.RetransmissionFlag = 1;
					responseData.NumOfMissingChunk = 0;
				} else {
					responseData.RetransmissionFlag = 0;
					responseData.NumOfMissingChunk = (short) listMissingChunk.size();
				}
				responseData.MessageSeqNum = GetMessageSeqNum();
				responseData.HighestChunkNum = getHighestChunkNum();
	
				if (responseData.NumOfMissingChunk > 0) {
					responseData.MissingChunkNumbers = new short[responseData.NumOfMissingChunk];
	
					for (int j = 0; j < responseData.NumOfMissingChunk; j++) {
						responseData.MissingChunkNumbers[i++] = listMissingChunk.ElementAt(j).shortValue();
					}
				}
			}
		} catch (Exception ex) {
			throw ex;
		}
		return responseData;
	}
	
	public final void SetMissingChunkInfo(Chunk currentChunk, int currentElememtPos){
		synchronized(this){
			highestSequenceChunk = currentChunk;
			iMessageStartPos = currentElememtPos;
			// Every sequence from 1 up to one below the first chunk seen is missing, e.g. a first
			// chunk with sequence 4 records 1, 2 and 3.
			for(int missingChunkSeqNo = 1 ; missingChunkSeqNo < currentChunk.ChunkSequence ; missingChunkSeqNo++){
				listMissingChunk.add((short) missingChunkSeqNo);
			}
		}
	}
	
	public final void UpdateMissingChunkInfo(Chunk currentChunk){
		synchronized(this) {
			//check if current chunk sequence is part of in missing chunk list and then remove it
			boolean bRemoved = false;
		
			for (int iIndex = 0, iMissingChunkCount = listMissingChunk.size(); iIndex < iMissingChunkCount; iIndex++) {
				if (currentChunk.ChunkSequence == listMissingChunk.ElementAt(iIndex)) {
					listMissingChunk.remove(iIndex);
					bRemoved = true;
					break;
				}
			}
	
			if (!bRemoved)//if not found add it to the end of missing chunk list
			{
				// A chunk not found in the missing list extends the gap: with highest 4 and a new
				// sequence 7, this adds 5 and 6, and 7 becomes the highest.
				for (int missingChunkSeqNo = (int) getHighestChunkNum() + 1; missingChunkSeqNo < currentChunk.ChunkSequence; missingChunkSeqNo++) {
					listMissingChunk.add((short) missingChunkSeqNo);
				}
				highestSequenceChunk = currentChunk;
			}
		}
	}
	
	public final void UpdateAllChunkReceivedInfo(Chunk currentChunk){
		synchronized(this){
			// The message is complete only when nothing is missing and the highest sequence equals
			// the chunk count, e.g. highest 3 of 3 chunks.
			if(listMissingChunk.isEmpty() && getHighestChunkNum() == currentChunk.NoOfChunks)
			{
				bAllChunksReceived = true;
			}
		}
	}

}
