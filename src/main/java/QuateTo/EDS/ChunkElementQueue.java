package QuateTo.EDS;

import GARDETEC.Core.ArrayList;

/** 
 Container for a queue of chunk elements
*/
public class ChunkElementQueue
{
	/** 
	 Queue of chunks for type
	*/
	public ArrayList<ChunkElement> queueChunks = new ArrayList<ChunkElement>();
	/** 
	 List of missing chunk sequences
	*/
	public ArrayList<Short> listMissingChunk = new ArrayList<Short>();
	/** 
	 Indicates whether it needs a response or not
	*/
	public boolean bResponseNeeded = false;

	/** 
	 Does nothing; the chunk is not added to the queue
	 
	 @param chunk Chunk to add
	*/
	public final void Add(ChunkElement chunk)
	{
	}

	/** 
	 Checks whether the queue is empty
	 
	 @return <b>true</b> if the queue is empty, otherwise <b>false</b>.
	*/
	public final boolean IsQueueEmpty()
	{
		boolean bRet = true;
		if (queueChunks.size() > 0)
		{
			bRet = false;
		}
		return bRet;
	}

	/** 
	 Checks whether all chunks in the queue are sent
	 
	 @return <b>true</b> if all chunks in the queue are sent, otherwise <b>false</b>.
	*/
	public final boolean IsAllChunksSent()
	{
		boolean bRet = true;
		for (ChunkElement chunkElement : queueChunks)
		{
			// An empty queue counts as all sent. Status 3 marks a sent chunk.
			if (chunkElement.Status != 3)
			{
				bRet = false;
			}
		}
		return bRet;
	}

	/** 
	 Clears chunks for all types
	*/
	public final void ClearAll()
	{
		// Locks the list itself, not any outside lock.
		synchronized (queueChunks)
		{
			queueChunks.clear();
		}
	}
}
