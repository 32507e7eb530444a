/*
 * Keeps one ChunkElementQueue per chunk element type in an array indexed by
 * ChunkInfo.elementTypeToIndex, with CET_COUNT giving the array size. The constructor allocates
 * and fills every slot. The typed getters and setters read or replace a single slot, and clearAll
 * empties each queue in place.
 */
package QuateTo.chunk;

public class ConnectionEventStore
{
	private ChunkElementQueue[] slots = null;

	public ConnectionEventStore()
	{ 
		// CET_COUNT maps to the slot count, so the array has one entry for each element type whose
		// index is below it.
		slots = new ChunkElementQueue[ChunkInfo.elementTypeToIndex(ChunkElementType.CET_COUNT)];
		
		// Filling every slot here means the getters return a queue rather than null unless a
		// setter later stores null.
		fillSlots();
	}

	private void fillSlots()
	{
		int count = ChunkInfo.elementTypeToIndex(ChunkElementType.CET_COUNT);
		for (int index = 0; index < count; index++)
		{
			slots[index] = new ChunkElementQueue();
		}
	}

	public final ChunkElementQueue getConnectionAck()
	{
		return slots[ChunkInfo.elementTypeToIndex(ChunkElementType.CET_CONNECTION_ACK)];
	}
	public final void setConnectionAck(ChunkElementQueue value)
	{
		slots[ChunkInfo.elementTypeToIndex(ChunkElementType.CET_CONNECTION_ACK)] = value;
	}


	public final ChunkElementQueue getPatientDataEnd()
	{
		return slots[ChunkInfo.elementTypeToIndex(ChunkElementType.CET_PATIENT_DATA_END)];
	}
	public final void setPatientDataEnd(ChunkElementQueue value)
	{
		slots[ChunkInfo.elementTypeToIndex(ChunkElementType.CET_PATIENT_DATA_END)] = value;
	}

	public final ChunkElementQueue getEdsDataAck()
	{
		return slots[ChunkInfo.elementTypeToIndex(ChunkElementType.CET_EDS_DATA_ACK)];
	}
	public final void setEdsDataAck(ChunkElementQueue value)
	{
		slots[ChunkInfo.elementTypeToIndex(ChunkElementType.CET_EDS_DATA_ACK)] = value;
	}


	public final void clearAll()
	{
		for (int index = 0; index < slots.length; index++)
		{
			// Clears each queue without replacing it; a slot a setter set to null makes this throw
			// NullPointerException.
			slots[index].clear();
		}
	}
 }
