/*
 * Buffers incoming chunks in a list kept sorted by Chunk.Compare, next to a list of
 * ReceivedMessageInfo ordered by message sequence, each holding the start index of its message in
 * the chunk list. Add inserts a chunk at its sorted place, and UpdateMissingChunkList updates or
 * creates the matching message info, shifting stored start indexes so they stay valid. GetMessage
 * later joins a message's payloads using such an index and a chunk count. The Reset variants trim
 * chunks and infos together, and GetResponseDataChunkList collects acknowledgements for infos
 * flagged as needing one. Where both locks are held, listChunks is taken before
 * listReceivedMessageInfo.
 */
package QuateTo.EDS;

import GARDETEC.Core.ArrayList;

import QuateTo.Log.ILog;
import QuateTo.Log.TempusLogger;
import QuateTo.Monitor;

import tangible.RefObject;

public class ReceivingChunkQueue {

	private ILog log = TempusLogger.GetInstance().GetLogger();
	private ArrayList<Chunk> listChunks = null;//keeps receiving chunks in sequence
	private ArrayList<ReceivedMessageInfo> listReceivedMessageInfo = null;//keeps missing chunk of each received message based on highest chunk



	public final ArrayList<ReceivedMessageInfo> GetlistReceivedMessageInfo(){
		return listReceivedMessageInfo;
	}

	/**
	 * Returns the flag Monitor.Enter writes back through the RefObject; a caller that gets true
	 * must later call UnlockReceivedMessageInfoList.
	 */
	public final boolean LockReceivedMessageInfoList(){
		boolean locked = false;
		RefObject<Boolean> tempRef_locked = new RefObject<Boolean>(locked);
	   Monitor.Enter(listReceivedMessageInfo, tempRef_locked);
		locked = tempRef_locked.argValue.booleanValue();
		return locked;
		
	}
	
	public final void UnlockReceivedMessageInfoList(){
		Monitor.Exit(listReceivedMessageInfo);		
	}

	public ReceivingChunkQueue(){
		listChunks = new ArrayList<Chunk>();
		listReceivedMessageInfo = new ArrayList<ReceivedMessageInfo>();
	}

	public final boolean Add(Chunk chunk){
		boolean bChunkAdded = false;		
		synchronized(listChunks) {
			//get here index to insert new item in list
			//add item to this index		
			int i;
			boolean bFound = false;
			// Scans from the tail and stops at the first element that sorts before the new chunk,
			// so the chunk goes right after it, or at index 0 when i ends at -1. An equal chunk is
			// a duplicate: it is not stored again, but its message is still flagged for a
			// response.
			for(i = listChunks.size()-1; i>=0 ;i--){
				if(listChunks.ElementAt(i).Compare(chunk) < 0){
					break;
				}else if(listChunks.ElementAt(i).IsEqual(chunk)){
					SetResponseNeededFlag(chunk);
					bFound = true;
					break;
				}			
			}		
	
			if(!bFound){
				listChunks.add(i+1, chunk);			
				// This runs while listChunks is still held, so no other insertion can move the
				// chunk before its message info records this index.
				UpdateMissingChunkList(i+1);
				bChunkAdded = true;				
			}
		}
		return bChunkAdded;
	
	}
	
	public final void UpdateMissingChunkList(int currentElememtPos){
		Chunk currentChunk = listChunks.ElementAt(currentElememtPos);
		ReceivedMessageInfo tempMissingChunkInfo = null;	
		boolean bExist = false;
		synchronized(listReceivedMessageInfo){
			int iCount = listReceivedMessageInfo.size();
			int j = 0;
			// Infos are ordered by message sequence, so the walk stops at the first info with a
			// higher sequence, and j is where a new info belongs. Chunks whose type is not 1 match
			// any info with the same message sequence; otherwise a match needs IsEqual with the
			// info's highest chunk.
			while(j<iCount && currentChunk.MessageSequence >= listReceivedMessageInfo.ElementAt(j).GetMessageSeqNum()){
				if(currentChunk.Type != 1 && currentChunk.MessageSequence == listReceivedMessageInfo.ElementAt(j).GetMessageSeqNum()){
					tempMissingChunkInfo = listReceivedMessageInfo.ElementAt(j);
					bExist = true;
					break;
				}else if(currentChunk.IsEqual(listReceivedMessageInfo.ElementAt(j).highestSequenceChunk)){
					tempMissingChunkInfo = listReceivedMessageInfo.ElementAt(j);
					bExist = true;
					break;
				}			
				j++;
			}
			
			if(!bExist){
				tempMissingChunkInfo = new ReceivedMessageInfo();
				tempMissingChunkInfo.SetMissingChunkInfo(currentChunk, currentElememtPos);
				listReceivedMessageInfo.add(j,tempMissingChunkInfo);
			}else{
				tempMissingChunkInfo.UpdateMissingChunkInfo(currentChunk);
			}
			// The insert moved every chunk at or after currentElememtPos up by one, so other
			// messages starting there move too; e.g. an info starting at 5 moves to 6 when a chunk
			// is inserted at 5.
			for (ReceivedMessageInfo otherInfo : listReceivedMessageInfo) {
				if (otherInfo != tempMissingChunkInfo && otherInfo.iMessageStartPos >= currentElememtPos) {
					otherInfo.iMessageStartPos++;
				}
			}
			tempMissingChunkInfo.UpdateAllChunkReceivedInfo(currentChunk);
			// Each stored chunk, new or continuing, marks its message for an acknowledgement.
			tempMissingChunkInfo.bResponseNeeded = true;
		}
		
	}

	public final void SetResponseNeededFlag(Chunk chunk) {
		boolean bFound = false;

		synchronized(listReceivedMessageInfo){
			for (ReceivedMessageInfo receivedMsgInfo : listReceivedMessageInfo) {

				// Uses the same matching rule as UpdateMissingChunkList, so a duplicate chunk
				// re-flags the message it was first counted in.
				if (chunk.Type != 1 && receivedMsgInfo.GetMessageSeqNum() == chunk.MessageSequence) {
					bFound = true;
				} else if (receivedMsgInfo.highestSequenceChunk.IsEqual(chunk)) {
					bFound = true;
				}

				if (bFound) {
					receivedMsgInfo.bResponseNeeded = true;
					break;
				}
			}
		}
	}

	public final boolean IsQueueEmpty() {
		boolean isEmpty = false;
		synchronized (listChunks) {
			if (listChunks.size() <= 0) {
				isEmpty= true;
			}
		}
		return isEmpty;
	}

	//removes all chunks from the queue
	public final void ClearAll(){
		synchronized (listChunks) {
			listChunks.clear();
		}
	}

	public final void Reset() {
		synchronized (listChunks) {
			listChunks.clear();
		}
		
		synchronized(listReceivedMessageInfo){
			listReceivedMessageInfo.clear();
		}
		
	}


	//Reset the chunk queues if the message does not match with last received message
	public final void Reset(Chunk chunk){
		synchronized(listChunks){
			// Chunks survive only when the given chunk equals the last stored one; the message
			// info list is cleared in every case.
			if(listChunks.size()>0 && !chunk.IsEqual(listChunks.get(listChunks.size()-1)) ){
				listChunks.clear();
			}
		}
			synchronized(listReceivedMessageInfo){
				listReceivedMessageInfo.clear();
			}		
		
	}

	//clear other chunk queues except latest chunk
	public final void ResetExceptLatestConnection(int messageSequence, int iMessageStartPos, short NumOfChunks) {
		synchronized (listChunks) {
			int iRemoveFrom, iRemoveTo;

			// Keeps only indexes iMessageStartPos to iMessageStartPos+NumOfChunks-1. For example,
			// a start of 3 with 2 chunks first removes index 5 onward, then 2, 1 and 0, leaving
			// the old 3 and 4 at positions 0 and 1.
			iRemoveFrom = iMessageStartPos + NumOfChunks;
			iRemoveTo = iMessageStartPos - 1;

			for (int index = listChunks.size() - 1; index >= iRemoveFrom; index--) {
				listChunks.remove(index);
			}

			// remove from the end so earlier removals do not shift the remaining indexes
			for (int index = iRemoveTo; index >= 0; index--) {
				listChunks.remove(index);
			}
		}

		synchronized (listChunks) {
		synchronized (listReceivedMessageInfo) {

			if (listChunks.size() > 0) {
				Chunk highestSequenceChunk;
				ReceivedMessageInfo receivedMessageInfo = null;
				highestSequenceChunk = listChunks.get(listChunks.size() - 1);

				for (int messageInfoIndex = listReceivedMessageInfo.size() - 1; messageInfoIndex >= 0; messageInfoIndex--) {
					receivedMessageInfo = listReceivedMessageInfo.get(messageInfoIndex);

					// Only infos whose highest chunk equals the last remaining chunk are kept, and
					// their start is rebased by the number of chunks removed in front, e.g. 3
					// becomes 0.
					if (!highestSequenceChunk.IsEqual(receivedMessageInfo.highestSequenceChunk)) {
						listReceivedMessageInfo.remove(messageInfoIndex);
					} else {
						if (receivedMessageInfo.iMessageStartPos >= iMessageStartPos) {
							receivedMessageInfo.iMessageStartPos -= iMessageStartPos;
						}
					}
				}
			}
		}
		}
	}
	
	//clear other chunk queues except current message
	public final void ResetExceptLatest(int messageSequence, int iMessageStartPos, short NumOfChunks) {
		synchronized (listChunks) {

			// Same trim as ResetExceptLatestConnection, but the infos below are kept by message
			// sequence instead of by highest chunk.
			int iRemoveFrom = iMessageStartPos + NumOfChunks;
			int iRemoveTo = iMessageStartPos - 1;
	
			for (int index = listChunks.size() - 1; index >= iRemoveFrom; index--) {
				listChunks.remove(index);
			}
	
			// remove from the end so earlier removals do not shift the remaining indexes
			for (int index = iRemoveTo; index >= 0; index--) {
				listChunks.remove(index);
			}
		}

		synchronized (listReceivedMessageInfo) {
			ReceivedMessageInfo receivedMessageInfo = null;
	
			for (int messageInfoIndex = listReceivedMessageInfo.size() - 1; messageInfoIndex >= 0; messageInfoIndex--) {
				receivedMessageInfo = listReceivedMessageInfo.get(messageInfoIndex);
	
				if (receivedMessageInfo.GetMessageSeqNum() != messageSequence) {
					listReceivedMessageInfo.remove(messageInfoIndex);
				} else {
					if (receivedMessageInfo.iMessageStartPos >= iMessageStartPos + NumOfChunks) {
						receivedMessageInfo.iMessageStartPos -= NumOfChunks;
					}
				}
			}
		}
	}
	
	
	//clear other chunk queues except latest chunk
		public final void ResetExceptLatest() {
			Chunk chunk = null;
			synchronized (listChunks) {		
				if (listChunks.size() > 0) {
					chunk = listChunks.get(listChunks.size() - 1);
					listChunks.clear();
					listChunks.add(chunk);
				}
			}
	
			if (chunk != null) {
				synchronized (listReceivedMessageInfo) {
					for (ReceivedMessageInfo receivedMessageInfo : listReceivedMessageInfo) {
						
						// If no info matches the kept chunk's sequence and type, the info list is
						// left unchanged.
						if (receivedMessageInfo.GetMessageSeqNum() == chunk.MessageSequence && receivedMessageInfo.getmessageType() == chunk.Type) {
							if (listReceivedMessageInfo.size() > 1) {
								// The loop breaks right after the list's contents are replaced, so
								// the iterator is never advanced over the modified list.
								listReceivedMessageInfo.clear();
								listReceivedMessageInfo.add(receivedMessageInfo);
							}
							break;
						}
					}
				}
			}
		}

	public final int GetMessageLength(int iMessageStartPos, short NumOfChunks) {
		int iMessageLen = 0;
		int iIndex, iLastIndex;
		
		// Sums ChunkLength over the message's chunks without locking; GetMessage calls it under
		// the listChunks lock.
		iLastIndex = iMessageStartPos + NumOfChunks -1;
		for(iIndex = iMessageStartPos; iIndex <= iLastIndex; iIndex++){
			iMessageLen += listChunks.ElementAt(iIndex).ChunkLength;
		}
		
		return iMessageLen;
	}
	
	//get the raw message using the connection arribut information such as starting position and last position of a message within the chunk queue
	public final byte[] GetMessage(int iMessageStartPos, short NumOfChunks){
	    synchronized (listChunks) {
			int messageLength = GetMessageLength(iMessageStartPos, NumOfChunks);
			byte[] btMessage = new byte[messageLength];
			int iIndex, iLastIndex;
	
			Chunk chunk;
			int copyStartIndx = 0;
			int copyLength;
	
			iLastIndex = iMessageStartPos + NumOfChunks - 1;
			for (iIndex = iMessageStartPos; iIndex <= iLastIndex; iIndex++) {
				chunk = listChunks.ElementAt(iIndex);
				// Each copy is clamped to the room left, so a payload longer than its ChunkLength
				// cannot overflow. For example, lengths 4 and 3 give 7 bytes, and a second payload
				// of 5 bytes contributes only 3. Bytes not filled by a short payload stay 0.
				copyLength = Math.min(chunk.getPayload().length, btMessage.length - copyStartIndx);
				System.arraycopy(chunk.getPayload(), 0, btMessage, copyStartIndx, copyLength);
				copyStartIndx += copyLength;
			}
	
			return btMessage;
		}
	}
	
	public final boolean IsExist(Chunk chunk) {
		boolean exist = false;

		synchronized (listChunks) {
			for (int index = 0; index < listChunks.size(); index++) {
				if (chunk.IsEqual(listChunks.ElementAt(index))) {
					exist = true;
					break;
				}
			}
		}
		return exist;
	}
	
	public final ArrayList<Chunk> GetResponseDataChunkList(ReceivingChunkQueues receivingChunkQueues){
		ArrayList<Chunk> listResponseDataChunk = new ArrayList<Chunk>();
		
		synchronized(GetlistReceivedMessageInfo()){
			Chunk chunk;
			for(ReceivedMessageInfo receivedMessageInfo : GetlistReceivedMessageInfo()){
				// The flag is cleared before the response chunk is built, so an info whose
				// GetResponseDataChunk returns null is not retried until another chunk flags it
				// again.
				if(receivedMessageInfo.bResponseNeeded){
					receivedMessageInfo.bResponseNeeded = false;
					chunk = receivingChunkQueues.GetResponseDataChunk(receivedMessageInfo);
					if(chunk != null){
						listResponseDataChunk.add(chunk);
					}
				}
			}
		}
		
		return listResponseDataChunk;
	}
	
	
	
	
}
