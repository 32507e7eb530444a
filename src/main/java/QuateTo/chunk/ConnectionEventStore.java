package QuateTo.chunk;

public class ConnectionEventStore
{
	private ChunkQueue2[] slots = null;

	public ConnectionEventStore()
	{ 
		slots = new ChunkQueue2[ChunkInfo.elementTypeToIndex(ChunkElementType.CET_COUNT)];
		
		fillSlots();
	}

	private void fillSlots()
	{
		int count = ChunkInfo.elementTypeToIndex(ChunkElementType.CET_COUNT);
		for (int index = 0; index < count; index++)
		{
			slots[index] = new ChunkQueue2();
		}
	}

	public final ChunkQueue2 getConnectionAck()
	{
		return slots[ChunkInfo.elementTypeToIndex(ChunkElementType.CET_CONNECTION_ACK)];
	}
	public final void setConnectionAck(ChunkQueue2 value)
	{
		slots[ChunkInfo.elementTypeToIndex(ChunkElementType.CET_CONNECTION_ACK)] = value;
	}


	public final ChunkQueue2 getPatientDataEnd()
	{
		return slots[ChunkInfo.elementTypeToIndex(ChunkElementType.CET_PATIENT_DATA_END)];
	}
	public final void setPatientDataEnd(ChunkQueue2 value)
	{
		slots[ChunkInfo.elementTypeToIndex(ChunkElementType.CET_PATIENT_DATA_END)] = value;
	}

	public final ChunkQueue2 getEdsDataAck()
	{
		return slots[ChunkInfo.elementTypeToIndex(ChunkElementType.CET_EDS_DATA_ACK)];
	}
	public final void setEdsDataAck(ChunkQueue2 value)
	{
		slots[ChunkInfo.elementTypeToIndex(ChunkElementType.CET_EDS_DATA_ACK)] = value;
	}


	public final void clearAll()
	{
		for (int index = 0; index < slots.length; index++)
		{
			slots[index].clear();
		}
	}
 }
