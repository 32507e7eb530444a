package QuateTo.EDS;

//Purpose: To store the chunk status after sending the data to hosting application.
//EDS
public class ChunkStatus
{
    /**
     * Values for ChunkElement.Status. New chunks start as EDS_CHUNK_NOT_SENT.
     */
    public static final short EDS_CHUNK_NOT_SENT = 0;
    public static final short EDS_CHUNK_NEGATIVELY_ACKNOWLEDGED = 1;
    public static final short EDS_CHUNK_NO_ACKNOWLEDGEMENT_RECEIVED = 2;
    public static final short EDS_CHUNK_POSITIVELY_ACKNOWLEDGED = 3;

}
