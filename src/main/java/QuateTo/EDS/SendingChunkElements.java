/*
 * Holds one ChunkElementQueue per ChunkElementType; the slots are indexed by ChunkInfo.GetValue
 * and filled with empty queues at construction. Named accessors read or replace the
 * connection-ack, patient-data-end and EDS-data-ack slots, and ClearAll empties every slot.
 */
package QuateTo.EDS;

public class SendingChunkElements
{
    private ChunkElementQueue[] chunkQueueArray = null;

    public SendingChunkElements()
    {
        // The array is sized to the value of CET_COUNT before it is filled;
        // CreateChunkElementQueueArray reads the same count, so every slot gets a queue.
        chunkQueueArray = new ChunkElementQueue[ChunkInfo.GetValue(ChunkElementType.CET_COUNT)];
        CreateChunkElementQueueArray();
    }

    private void CreateChunkElementQueueArray()
    {
        int iCount = ChunkInfo.GetValue(ChunkElementType.CET_COUNT);

        for (int indx = 0; indx < iCount; indx++)
        {
            {
                // Add to chunk queue
                chunkQueueArray[indx] = new ChunkElementQueue();
            }
        }
    }

   
    public final ChunkElementQueue getConnectionAckChunkQueue()
    {
        return chunkQueueArray[ChunkInfo.GetValue(ChunkElementType.CET_CONNECTION_ACK)];
    }

    
    public final void setConnectionAckChunkQueue(ChunkElementQueue value)
    {
        chunkQueueArray[ChunkInfo.GetValue(ChunkElementType.CET_CONNECTION_ACK)] = value;
    }        
    
 
    public final ChunkElementQueue getPatientDataEndChunkQueue()
    {
	return chunkQueueArray[ChunkInfo.GetValue(ChunkElementType.CET_PATIENT_DATA_END)];
    }

    /// <summary>
    /// Set Chunk queue
    /// </summary>
    public final void setPatientDataEndChunkQueue(ChunkElementQueue value)
    {
	chunkQueueArray[ChunkInfo.GetValue(ChunkElementType.CET_PATIENT_DATA_END)] = value;
    }
    
   
    public final ChunkElementQueue getEDSDataAckChunkQueue()
    {
        return chunkQueueArray[ChunkInfo.GetValue(ChunkElementType.CET_EDS_DATA_ACK)];
    }

    /// <summary>
    /// Set Chunk queue
    /// </summary>
    public final void setEDSDataAckChunkQueue(ChunkElementQueue value)
    {
        chunkQueueArray[ChunkInfo.GetValue(ChunkElementType.CET_EDS_DATA_ACK)] = value;
    }    
    
    
 
   /**
    * Calls ClearAll on every slot, so a slot a setter has set to null makes this throw.
    */
   public final void ClearAll()
    {
        for (int indx = 0; indx < chunkQueueArray.length; indx++)
        {
            chunkQueueArray[indx].ClearAll();
        }
    }        
}
