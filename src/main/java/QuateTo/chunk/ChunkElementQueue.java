package QuateTo.chunk;

import GARDETEC.Core.ArrayList;

public class ChunkElementQueue
{
	/**
	 * Queue of chunk data elements.
	 */
	public ArrayList<ChunkQueueElement>	chunks			= new ArrayList<ChunkQueueElement>();
	public ArrayList<Short>							sequenceNumbers	= new ArrayList<Short>();
	/**
	 * Has error or not.
	 */
	public boolean											hasError		= false;

	public final void addChunk(ChunkQueueElement chunk)
	{
		
	}

	/**
	 * Checks whether the queue is empty or not.
	 * 
	 * @return If empty returns true, else false.
	 */
	public final boolean isEmpty()
	{
		if (chunks.size() > 0)
		{
			return false;
		}
		return true;
	}

	/**
	 * Checks whether all the chunks in this queue are acknowledged.
	 * 
	 * @return If all chunks are acknowledged returns true, else false.
	 */
	public final boolean allAcknowledged()
	{
	  boolean bRet=true;
		// An empty queue counts as fully acknowledged.
		for (ChunkQueueElement chunkElement : chunks)
		{
			if (chunkElement.status != ChunkStatus.STATE_ACKNOWLEDGED)
		 {
		  bRet=false;
 
		 }
		}
		
		return bRet;
	}

	/**
	 * Clears this queue.
	 */
	public final void clear()
	{
		// Locks on the list itself, so other code touching chunks must hold the same monitor to be
		// ordered against clear.
		synchronized (chunks)
		{
			chunks.clear();
		}
	}
}
