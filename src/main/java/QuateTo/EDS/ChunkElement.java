package QuateTo.EDS;

/** 
 Chunk element
*/
public class ChunkElement extends ChunkInfo
{
	/** 
	 Chunk status
	*/
	public short Status;
}
