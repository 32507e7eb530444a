/*
 * Tracks how one message is being received: the chunk with the highest chunk sequence seen so far,
 * a position in the owning queue's chunk list, and the chunk numbers below that highest one that
 * have not arrived. Arrivals update the gap list, markComplete checks it, and buildResponse turns
 * it into a MissingChunksMessage. The methods that read or change the gap list synchronize on the
 * instance.
 */
package QuateTo.chunk;

import GARDETEC.Core.ArrayList;

public class MissingChunkInfo {
	/**
	 * The accessors read from this chunk, so they report the highest chunk sequence received; it
	 * starts as a blank chunk with zero fields.
	 */
	public Chunk chunk;
	public final byte getType() { return chunk.type;	}
	public final short getChunkSequence() { return chunk.chunkSequence;	}
	public final short getChunkCount() { return chunk.chunkCount; }
	public final int getMessageSequence() { return chunk.messageSequence; }
	public int elementPos;
	/**
	 * Chunk numbers from 1 up to below the highest sequence that have not yet arrived.
	 */
	private ArrayList<Short> missingSeqNums = null;
	public boolean complete;
	public boolean started;
	public boolean needsResponse;

	public MissingChunkInfo() {
		chunk = new Chunk();
		chunk.type = 0;
		chunk.chunkSequence = 0;
		chunk.chunkCount = 0;
		chunk.messageSequence = 0;
		elementPos = 0;
		missingSeqNums = new ArrayList<Short>();
		complete = false;
		started = false;
		needsResponse = false;
	}

	/**
	 * While awaitingConnection is set, the reply carries flags 1 and no missing numbers; otherwise
	 * it carries flags 0 and every missing number in list order. highestChunkNum is the highest
	 * sequence received.
	 */
	public final MissingChunksMessage buildResponse(ReceivingChunkQueues messageQueues) {
		MissingChunksMessage responseData = null;

		try {
			synchronized (this) {
				responseData = new MissingChunksMessage();
				responseData.messageType = getType();

				if (messageQueues.awaitingConnection) {
					responseData.flags = 1;
					responseData.missingChunkCount = 0;
				} else {
					responseData.flags = 0;
					responseData.missingChunkCount = (short)missingSeqNums.size();
				}

				responseData.messageSeqNum = getMessageSequence();
				responseData.highestChunkNum = getChunkSequence();

				if (responseData.missingChunkCount > 0) {
					responseData.missingChunks = new short[responseData.missingChunkCount];
					int pos = 0;
					for (int i = 0; i < responseData.missingChunkCount; ++i) {
						responseData.missingChunks[pos++] = (short)missingSeqNums.ElementAt(i);
					}
				}
			}

			return responseData;
		} catch (Exception e) {
		    throw e;
		}
	}

	/**
	 * Example: a first chunk with sequence 4 records 1, 2 and 3 as missing.
	 */
	public final void startTracking(Chunk chunk, int position) {
		synchronized (this) {
			this.chunk = chunk;
			this.elementPos = position;
			for (int i = 1; i < chunk.chunkSequence; ++i) {
				missingSeqNums.add((short)i);
			}
		}
	}

	/**
	 * A chunk that fills a gap is removed from the missing list. Otherwise, if above the highest,
	 * it becomes the new highest, and the numbers skipped are added: with highest 3, receiving 6 adds 4 and 5.
	 */
	public final void onChunkReceived(Chunk chunk) {
		synchronized (this) {
			boolean missing = false;

			for (int i = 0, len = missingSeqNums.size(); i < len; ++i) {
				if (chunk.chunkSequence == missingSeqNums.ElementAt(i)) {
					missingSeqNums.remove(i);
					missing = true;
					break;
				}
			}

			// A chunk at or below the highest that was not missing is a repeat and changes
			// nothing.
			if (!missing && chunk.chunkSequence > getChunkSequence()) {
				for (int i = (int)(getChunkSequence() + 1); i < chunk.chunkSequence; ++i) {
					missingSeqNums.add((short)i);
				}

				this.chunk = chunk;
			}
		}
	}

	/**
	 * Example: a count of 3 arriving as 1, 3, 2 leaves 2 missing after 3 and completes only when 2
	 * arrives.
	 */
	public final void markComplete(Chunk chunk) {
		synchronized (this) {
			if ((missingSeqNums.isEmpty()) && (getChunkSequence() == chunk.chunkCount)) {
				complete = true;
			}
		}
	}

}
