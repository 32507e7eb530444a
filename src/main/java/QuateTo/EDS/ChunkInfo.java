/*
 * Holds one chunk of a message split across packets: a message sequence, the chunk's position and
 * count, a length and the payload bytes, with a fixed 10-byte header counted on top of the
 * payload. Compare orders chunks by message sequence and then chunk sequence, while IsEqual also
 * requires equal length and payload bytes. The static helpers translate between ChunkQueueType or
 * ChunkElementType members and the integers 0 to 8 and 0 to 3, and the unknown member stands for
 * -1 or any unmatched input.
 */
package QuateTo.EDS;

import QuateTo.Common.TPLUtility;

public class ChunkInfo
{
    public int MessageSequence;
    public short NoOfChunks;
    public short ChunkSequence;
    public short ChunkLength;
    private byte[] chunkData;

    /**
     * EDSChunkGenerator subtracts this fixed header size from the configured maximum chunk size to
     * get the payload room, e.g. 1299 - 10 = 1289 bytes.
     */
    public static int getChunkInfoHeaderSize() {
        return 10;
    }

    public final byte[] getPayload() {
        return chunkData;
    }
    public final void setPayload(byte[] value) {
        chunkData = value;
    }

    /**
     * Header plus payload length, so a ChunkLength of 1289 gives 1299; it reads ChunkLength rather
     * than the payload array, so the result is right only while the two agree.
     */
    public final int getInfoLength() {
        return  getChunkInfoHeaderSize() + ChunkLength;
    }

    // Compares the current instance with another object of the same type and returns an
    // integer that indicates whether the current instance precedes, follows, or occurs
    // in the same position in the sort order as the other object.
    // Less than zero if this instance precedes the obj.
    // Zero if this instance has the same position in the sort order as obj.
    // Greater than zero if this instance follows obj.
    public final int Compare(ChunkInfo chunkInfo)
    {
        // Message sequence decides first and chunk sequence only breaks ties, so chunk 5 of
        // message 2 sorts before chunk 1 of message 3; chunks with the same pair give 0 whatever
        // their length or payload.
        int iCompare = 0;

        if (this.MessageSequence > chunkInfo.MessageSequence)
            iCompare = 1;
        else if(this.MessageSequence < chunkInfo.MessageSequence)
            iCompare = -1;
        else if(this.ChunkSequence > chunkInfo.ChunkSequence)
            iCompare = 1;
        else if(this.ChunkSequence < chunkInfo.ChunkSequence)
            iCompare = -1;

        return iCompare;
    }

    public final boolean IsEqual(ChunkInfo chunkInfo)
    {
        // Unlike Compare, equality also needs the same ChunkLength and payload bytes through
        // TPLUtility.ByteArrayCompare; NoOfChunks is not checked.
        boolean bEqual = false;

        if(this.MessageSequence == chunkInfo.MessageSequence &&
                this.ChunkSequence == chunkInfo.ChunkSequence &&
                this.ChunkLength == chunkInfo.ChunkLength &&
                TPLUtility.ByteArrayCompare(this.chunkData, chunkInfo.chunkData))
            bEqual = true;

        return bEqual;
    }

    public static int GetValue(ChunkQueueType eChunkQueueType)
    {
        // Starts at -1, so CQT_UNKNOWN yields -1; the other results equal the enum's own stored
        // values, e.g. CQT_DTLS_DISCOVERY gives 7.
        int iVal = -1;
        switch (eChunkQueueType) {
            case CQT_CONNECTION_START:
                iVal = 0;
                break;
            case CQT_PATIENT_DATA_END_REQUEST:
                iVal = 1;
                break;
            case CQT_FILE_DATA:
                iVal = 2;
                break;
            case CQT_PATIENT_DATA_START:
                iVal = 3;
                break;
            case CQT_DISCONNECT:
                iVal = 4;
                break;
            case CQT_REAL_TIME_VITALS:
                iVal = 5;
                break;
            case CQT_PATIENT_DATA:
                iVal = 6;
                break;
            case CQT_DTLS_DISCOVERY:
                iVal = 7;
                break;
            case CQT_COUNT:
                iVal = 8;
                break;
            case CQT_UNKNOWN:
                break;
            default:
                break;
        }
        return iVal;
    }

    public static int GetValue(ChunkElementType eChunkElementType)
    {
        // CET_UNKNOWN keeps the initial -1, and CET_COUNT gives 3, which EDSChunkGenerator uses as
        // the length of its per-element sequence array.
        int iVal = -1;
        switch (eChunkElementType) {
            case CET_CONNECTION_ACK:
                iVal = 0;
                break;
            case CET_PATIENT_DATA_END:
                iVal = 1;
                break;
            case CET_EDS_DATA_ACK:
                iVal = 2;
                break;
            case CET_COUNT:
                iVal = 3;
                break;
            case CET_UNKNOWN:
                break;
            default:
                break;
        }
        return iVal;
    }

    public static ChunkElementType GetChunkElementType(byte chunkElementType)
    {
        // Bytes 0 to 3 map back to their members, so byte 2 becomes CET_EDS_DATA_ACK; every other
        // byte, negative ones included, leaves CET_UNKNOWN.
        ChunkElementType eChunkElementType = ChunkElementType.CET_UNKNOWN;
        switch (chunkElementType) {
            case 0:
                eChunkElementType = ChunkElementType.CET_CONNECTION_ACK;
                break;
            case 1:
                eChunkElementType = ChunkElementType.CET_PATIENT_DATA_END;
                break;
            case 2:
                eChunkElementType = ChunkElementType.CET_EDS_DATA_ACK;
                break;
            case 3:
                eChunkElementType = ChunkElementType.CET_COUNT;
                break;
            default:
                break;
        }
        return eChunkElementType;
    }

    public static ChunkQueueType GetChunkQueueType(int chunkQueueType)
    {
        // Inverse of GetValue(ChunkQueueType): -1 and any value outside 0 to 8 leave CQT_UNKNOWN,
        // so converting a member to its integer and back returns the same member.
        ChunkQueueType eChunkQueueType = ChunkQueueType.CQT_UNKNOWN;
        switch (chunkQueueType) {
            case 0:
                eChunkQueueType = ChunkQueueType.CQT_CONNECTION_START;
                break;
            case 1:
                eChunkQueueType = ChunkQueueType.CQT_PATIENT_DATA_END_REQUEST;
                break;
            case 2:
                eChunkQueueType = ChunkQueueType.CQT_FILE_DATA;
                break;
            case 3:
                eChunkQueueType = ChunkQueueType.CQT_PATIENT_DATA_START;
                break;
            case 4:
                eChunkQueueType = ChunkQueueType.CQT_DISCONNECT;
                break;
            case 5:
                eChunkQueueType = ChunkQueueType.CQT_REAL_TIME_VITALS;
                break;
            case 6:
                eChunkQueueType = ChunkQueueType.CQT_PATIENT_DATA;
                break;
            case 7:
                eChunkQueueType = ChunkQueueType.CQT_DTLS_DISCOVERY;
                break;
            case 8:
                eChunkQueueType = ChunkQueueType.CQT_COUNT;
                break;
            case -1:
                break;
            default:
                break;
        }
        return eChunkQueueType;
    }
}
