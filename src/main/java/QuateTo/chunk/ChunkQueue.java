/*
 * Holds one stream's received chunks in a list kept in ascending compareTo order, plus a list of
 * MissingChunkInfo records kept in ascending message sequence, one per message being assembled.
 * addChunk inserts a chunk and, through addMessageInfo, updates the matching record's gap list and
 * shifts the elementPos of records whose chunks moved. The removal methods cut the chunk list down
 * to one message's index range, then drop or re-index records so elementPos still points into the
 * shorter list. Each list is guarded by locking on the list object itself: addChunk takes the
 * messageInfos lock while still holding the chunks lock, while the reset and removal methods
 * release the chunks lock first. getResponseChunks consumes the needsResponse flags that insertion
 * and markReceived set.
 */
package QuateTo.chunk;

import GARDETEC.Core.ArrayList;

import QuateTo.ReceivedMessageHelper;
import QuateTo.Log.ILog;
import QuateTo.Log.LogType;
import QuateTo.Log.TempusLogger;

import tangible.RefObject;

//This queue keeps received chunks sorted and tracks the missing chunks of each message.
public class ChunkQueue {
	private ILog logger = TempusLogger.GetInstance().GetLogger();

	/**
	 * Received chunks in ascending compareTo order; addChunk's duplicate test only looks at the
	 * tail of entries that compare at or above the new chunk.
	 */
	private ArrayList<Chunk> chunks = null;
	/**
	 * Returns the field itself, so callers that iterate it should lock on it as getResponseChunks
	 * does.
	 */
	public final ArrayList<MissingChunkInfo> getMessageInfos() { return messageInfos; }

	/**
	 * One record per message in assembly, ordered by message sequence; each elementPos is an index
	 * into chunks and must be adjusted whenever chunks are inserted or removed at or before it.
	 */
	private ArrayList<MissingChunkInfo> messageInfos = null;
	/**
	 * ReceivedMessageHelper computes the answer from the records and writes it into the RefObject,
	 * which starts as false and is read back after the call.
	 */
	public final boolean isLocked() {
	    boolean RefVal = false;
	    RefObject<Boolean> isLockedRef = new RefObject<Boolean>(RefVal);
		ReceivedMessageHelper.processMessageListLocked(messageInfos, isLockedRef);
		RefVal = isLockedRef.argValue;
		return RefVal;
	}

	public final void unlock() {
		ReceivedMessageHelper.processMessageList(messageInfos);
	}

	public ChunkQueue() {
	    chunks = null;
	    messageInfos = null;
		chunks = new ArrayList<Chunk>();
		messageInfos = new ArrayList<MissingChunkInfo>();
	}

	/**
	 * Inserts a chunk at its ordered position, scanning backward from the tail, and returns true
	 * only when it is stored; a duplicate is not stored but still re-flags its record for a
	 * response. Example: for entries comparing as 1, 3, 5 and a new 4, the scan passes 5, stops at
	 * 3 with i = 1, and the chunk goes in at index 2.
	 */
	public final boolean addChunk(Chunk chunk) {
		boolean added = false;

		synchronized (chunks) {
			boolean duplicate = false;
			int i = chunks.size() - 1;
			while (i >= 0) {
				// Entries at or above the new chunk are walked over; the first entry below it ends
				// the scan, leaving i just before the insertion point, or -1 when the new chunk
				// sorts first.
				if (chunks.ElementAt(i).compareTo(chunk) >= 0) {
					//A chunk already in the queue marks its message info to respond again.
					if (chunks.ElementAt(i).equalsChunk(chunk)) {
						duplicate = true;
						markReceived(chunk);
						break;
					}
				} else {
					break;
				}
				--i;
			}

			if (!duplicate) {
				// Index i + 1 is passed on so addMessageInfo can read the chunk back and shift
				// record positions at or after it.
				chunks.add(i + 1, chunk);
				addMessageInfo(i + 1);
				added = true;
			}

			return added;
		}
	}

	// Add to message info queue and check for chunk completion
	public final void addMessageInfo(int elementPos) {
		// The scan stops at the first record with a higher message sequence, which is also where a
		// new record is inserted, keeping the list ordered by sequence.
		Chunk chunk = chunks.ElementAt(elementPos);

		int i = 0;
		MissingChunkInfo messageInfo = null;

		boolean alreadySequenced = false;
		synchronized (messageInfos) {
			int len = messageInfos.size();
			for (i = 0; i < len; ++i) {
				if (chunk.messageSequence < messageInfos.ElementAt(i).getMessageSequence()) {
					break;
				}

				// Chunks of a type other than 1 join the record with the same message sequence;
				// type 1 chunks, and chunks whose sequence differs, only join a record whose chunk
				// equalsChunk reports equal.
				if ((chunk.type != 1)
						&& (chunk.messageSequence == messageInfos.ElementAt(i).getMessageSequence())) {
					messageInfo = messageInfos.ElementAt(i);
					alreadySequenced = true;
					break;
				}
				else if (chunk.equalsChunk(messageInfos.ElementAt(i).chunk)) {
					messageInfo = messageInfos.ElementAt(i);
					alreadySequenced = true;
					break;
				}
			}

			if (!alreadySequenced) {
				//Message is not in messageInfos
				messageInfo = new MissingChunkInfo();
				// A new record starts with every chunk number below this chunk's sequence marked
				// missing.
				messageInfo.startTracking(chunk, elementPos);
				messageInfos.add(i, messageInfo);
			} else {
				//Message is in messageInfos
				messageInfo.onChunkReceived(chunk);
			}
			// the chunks of later messages moved up by one
			for (MissingChunkInfo otherInfo : messageInfos) {
				// The record just touched is skipped. Example: inserting at index 2 moves other
				// records that pointed at 2 or later up by one.
				if (otherInfo != messageInfo && otherInfo.elementPos >= elementPos) {
					otherInfo.elementPos++;
				}
			}

			// Completion is judged after the gap list is updated, using the arriving chunk's
			// count; the flag makes the next getResponseChunks report on this record.
			messageInfo.markComplete(chunk);
			messageInfo.needsResponse = true;
		}
		messageInfo = null;
	}

	/**
	 * Flags only the first record matching by the same rule as addMessageInfo; if none matches,
	 * nothing changes.
	 */
	public final void markReceived(Chunk chunk) {
		synchronized (messageInfos) {
			for (MissingChunkInfo messageInfo : messageInfos) {
				if ((chunk.type != 1)
				        && (messageInfo.getMessageSequence() == chunk.messageSequence)) {
					messageInfo.needsResponse = true;
					break;
				}
				else
				{
					if (messageInfo.chunk.equalsChunk(chunk)) {
						messageInfo.needsResponse = true;
						break;
					}
				}
			}
		}
	}

	public final boolean isEmpty() {
		synchronized (chunks) {
			if (chunks.size() > 0) { return false; }
			return true;
		}
	}

	/**
	 * Empties only the chunk list; every record, including its elementPos, stays as it was.
	 */
	public final void clearChunks() {
		synchronized (chunks) {
			for (int i = 0; i < chunks.size(); ++i) {
				chunks.set(i, null);
			}
			chunks.clear();
		}
	}

	public final void clearAll() {
		synchronized (chunks) {
			for (int i = 0; i < chunks.size(); ++i) {
				chunks.set(i, null);
			}
			chunks.clear();
		}
		synchronized (messageInfos) {
			for (int i = 0; i < messageInfos.size(); ++i) {
				messageInfos.set(i, null);
			}
			messageInfos.clear();
		}
	}

	/**
	 * Keeps the chunk list only when it is empty or its last entry equalsChunk the given chunk;
	 * the record list is emptied in every case.
	 */
	public final void resetIfNotContinuous(Chunk chunk) {
		synchronized (chunks) {
			if (chunks.size() > 0 && !(chunk.equalsChunk(chunks.get(chunks.size() - 1)))) {
				for (int i = 0; i < chunks.size(); ++i) {
					chunks.set(i, null);
				}
				chunks.clear();
			}
		}
		synchronized (messageInfos) {
			for (int i = 0; i < messageInfos.size(); ++i) {
				messageInfos.set(i, null);
			}
			messageInfos.clear();
		}
	}

	/**
	 * Keeps only indexes messageStartPos through messageStartPos + numOfChunks - 1, removing from
	 * the highest index down so indexes still to be removed do not shift. Example: with ten
	 * chunks, start 3 and count 2, indexes 9 to 5 go first, then 2 to 0, leaving the old 3 and 4
	 * at 0 and 1.
	 */
	public final void removeMessageChunks(int messageSequence, int messageStartPos, short numOfChunks) {
		int i = 0;
		Chunk frontChunk = null;

		// remove chunks outside the message range
		synchronized (chunks) {
			for (i = chunks.size() - 1; i >= messageStartPos + numOfChunks; --i) {
				chunks.set(i, null);
				chunks.remove(i);
			}

			for (i = messageStartPos - 1; i >= 0; --i) {
				chunks.set(i, null);
				chunks.remove(i);
			}
			if (chunks.size() > 0) {
				// The last remaining chunk becomes the reference: a record survives only if its
				// chunk equalsChunk it. When no chunks remain, the records are left as they were.
				frontChunk = chunks.get(chunks.size() - 1);
			}
		}
		// update the message infos
		synchronized (messageInfos) {
			if (frontChunk != null) {
				for (i = messageInfos.size() - 1; i >= 0; --i) {
					MissingChunkInfo messageInfo = messageInfos.get(i);

					// remove infos whose chunk differs from the last chunk
					if (!frontChunk.equalsChunk(messageInfo.chunk)) {
						messageInfos.set(i, null);
						messageInfos.remove(i);
					} // shift positions past the removed range
					else if (messageInfo.elementPos >= messageStartPos + numOfChunks) {
						messageInfo.elementPos -= numOfChunks;
					}
				}
			}
		}
	}

	/**
	 * Applies the same record filter and position shift as removeMessageChunks without removing
	 * any chunks.
	 */
	public final void trimMessageInfos(int messageStartPos, short numOfChunks) {
		Chunk frontChunk = null;
		synchronized (chunks) {
			if (chunks.size() > 0) {
				frontChunk = chunks.get(chunks.size() - 1);
			}
		}
		synchronized (messageInfos) {
			if (frontChunk != null) {
				for (int i = messageInfos.size() - 1; i >= 0; --i) {
					MissingChunkInfo messageInfo = messageInfos.get(i);

					// remove infos whose chunk differs from the last chunk
					if (!frontChunk.equalsChunk(messageInfo.chunk)) {
						messageInfos.set(i, null);
						messageInfos.remove(i);
					} // shift positions past the removed range
					else if (messageInfo.elementPos >= messageStartPos + numOfChunks) {
						messageInfo.elementPos -= numOfChunks;
					}
				}
			}
		}
	}

	/**
	 * Trims chunks as removeMessageChunks does but keeps the records whose message sequence equals
	 * messageSequence, even when no chunks remain.
	 */
	public final void removeChunksBySequence(int messageSequence, int messageStartPos, short numOfChunks) {
		int i = 0;

		// remove chunks outside the message range
		synchronized (chunks) {
			for (i = chunks.size() - 1; i >= messageStartPos + numOfChunks; --i) {
				chunks.set(i, null);
				chunks.remove(i);
			}

			for (i = messageStartPos - 1; i >= 0; --i) {
				chunks.set(i, null);
				chunks.remove(i);
			}
		}

		// update the pos
		synchronized (messageInfos) {
			for (i = messageInfos.size() - 1; i >= 0; --i) {
				MissingChunkInfo messageInfo = messageInfos.get(i);
				// remove infos of other messages
				if (messageInfo.getMessageSequence() != messageSequence) {
					messageInfos.set(i, null);
					messageInfos.remove(i);
				} // shift positions past the removed range
				else if (messageInfo.elementPos >= messageStartPos + numOfChunks) {
					messageInfo.elementPos -= numOfChunks;
				}
			}
		}
	}

	/**
	 * Reduces the queue to its last chunk and, when more than one record exists, to the record
	 * with that chunk's message sequence and type. If no record matches, all records stay; an
	 * empty queue is left unchanged.
	 */
	public final void keepLastChunk() {
		Chunk lastChunk = null;

		synchronized (chunks) {
			if (chunks.size() > 0) {
				lastChunk = chunks.get(chunks.size() - 1);
				for (int i = 0; i < chunks.size(); ++i) {
					chunks.set(i, null);
				}
				chunks.clear();
				chunks.add(lastChunk);
			}
		}

		if (lastChunk != null) {

			synchronized (messageInfos) {
				for (MissingChunkInfo messageInfo : messageInfos) {
					if ((messageInfo.getMessageSequence() == lastChunk.messageSequence) && (messageInfo.getType() == lastChunk.type)) {
						if (messageInfos.size() > 1) {
							for (int i = 0; i < messageInfos.size(); ++i) {
								messageInfos.set(i, null);
							}
							messageInfos.clear();
							messageInfos.add(messageInfo);
						}
						// Breaking right after the rebuild keeps the loop from stepping through
						// the replaced contents.
						break;
					}
				}
			}
		}
	}

	/**
	 * Sums chunkLength over the inclusive range, so a count of 0 gives 0. It takes no lock;
	 * getMessage calls it while holding the chunks lock. A failure such as an index past the end
	 * is logged with the range and list size, then rethrown.
	 */
	public final int getMessageLength(int messageStartPos, short numOfChunks) {
		// calculate the total length
		int length = 0;
		int i = 0;
		int lastIndex = 0;

		try {
			for (i = messageStartPos, lastIndex = messageStartPos + numOfChunks - 1; i <= lastIndex; ++i) {
				length += chunks.ElementAt(i).chunkLength;
			}
			return length;
		} catch (Exception e) {
			logger.LogMessage("Waveform exception at GetMessageLength, iMessageStartPos = " + messageStartPos + ", NumOfChunks = " + numOfChunks
					+ ", iLastIndex = " + lastIndex + ", iIndex = " + i + ", list len = " + chunks.size(), LogType.ErrorLog);
			throw e;
		}
	}

	/**
	 * Copies the payloads of the range in list order into an array sized by getMessageLength, then
	 * removes the range last index first. Example: start 2 and count 3 copy entries 2, 3 and 4,
	 * then remove 4, 3 and 2. Errors are logged and rethrown.
	 */
	public final byte[] getMessage(int messageStartPos, short numOfChunks) {
		byte[] message = null;
		int iLastIndex = 0;
		int i = 0;

		try {
			synchronized (chunks) {
				int length = getMessageLength(messageStartPos, numOfChunks);
				message = new byte[length];

				// write the chunks into the message
				int pos = 0;
				for (i = messageStartPos, iLastIndex = messageStartPos + numOfChunks - 1; i <= iLastIndex; ++i) {
					Chunk chunk = chunks.ElementAt(i);
					System.arraycopy(chunk.getPayload(), 0, message, pos, chunk.getPayload().length);
					pos += chunk.getPayload().length;
				}

				// Remove all the chunks in reverse order
				for (; iLastIndex >= messageStartPos; --iLastIndex) {
					chunks.set(iLastIndex, null);
					chunks.remove(iLastIndex);
				}
				return message;
			}
		} catch (Exception e) {

			logger.LogMessage("Waveform exception at GetMessage, iMessageStartPos = " + messageStartPos + ", NumOfChunks = " + numOfChunks
		            + ", iLastIndex = " + iLastIndex + ", iIndex = " + i + ", list len = " + chunks.size(), LogType.ErrorLog);
			throw e;
		}

	}

	public final boolean containsChunk(Chunk chunk) {
		boolean exists = false;

		synchronized (chunks) {
			for (int i = 0; i < chunks.size(); ++i) {
				if (chunk.equalsChunk(chunks.ElementAt(i))) {
					exists = true;
					break;
				}
			}
			return exists;
		}
	}

	/**
	 * Returns one response chunk per record flagged needsResponse, clearing each flag as it goes.
	 * Type 9 records lose their flag but never produce a chunk, and a null from getResponseChunk
	 * is dropped. The record list stays locked throughout, so no record is added meanwhile.
	 */
	public final ArrayList<Chunk> getResponseChunks(ReceivingChunkQueues messageQueues) {
	    ArrayList<Chunk> chunkList = new ArrayList<Chunk>();

		synchronized (getMessageInfos()) {
			for (MissingChunkInfo messageInfo : getMessageInfos()) {
				if (messageInfo.needsResponse) {
					messageInfo.needsResponse = false;
					Chunk responseChunk = null;

					// skip realtimewaveform messages as response
					if (messageInfo.getType() != 9) {
						responseChunk = messageQueues.getResponseChunk(messageInfo);
						if (responseChunk != null) {
							chunkList.add(responseChunk);
						}
						responseChunk = null;
					}
				}
			}
			return chunkList;
		}
	}

}
