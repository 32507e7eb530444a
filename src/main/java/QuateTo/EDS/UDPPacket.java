/*
 * Models one datagram: a 4-byte device number, a 36-byte GUID, a chunk count byte, that many
 * chunks, and a 2-byte CRC. Read parses the fields in that order and checks the CRC. GetDataBytes
 * serialises everything before the CRC, and GetBytes appends the stored CRC field. GetCRC always
 * works by re-serialising the current fields through GetDataBytes and EDSPacket.ComputeCRC. So
 * when sending, SetCRC must run after the last field change and before GetBytes.
 */
package QuateTo.EDS;

import QuateTo.BinaryReader;
import QuateTo.Common.TPLUtility;
import QuateTo.Log.TransferError;

public class UDPPacket
{
    public int DeviceNumber;
    public byte[] GUID;
    public byte TotalChunks;
    /**
     * TotalChunks is still 0 when this initialiser runs, so a new packet starts with an empty
     * array.
     */
    public Chunk[] Chunks = new Chunk[TotalChunks];
    public short CRC;

    public final short GetCRC()
    {
        short iCRC;
        byte[] bytes = GetDataBytes();
        iCRC = EDSPacket.ComputeCRC(bytes);
        return iCRC;
    }

    public final void SetCRC()
    {
        CRC = GetCRC();
    }

    public static short getPacketHeaderSize() {
        // 4 device-number bytes + 36 GUID bytes + 1 count byte = 41.
        return 41;
        
    }

    public static short getCRCSize() {
        return 2;
    }

    public static short getFixedPacketSize() {
        return (short) (getPacketHeaderSize() + getCRCSize());
    }

    public final void Read(BinaryReader reader)
    {
        try
        {
            DeviceNumber = reader.ReadInt32();
            byte[] arrGUID;
            arrGUID = reader.ReadBytes( 36);
            GUID = arrGUID;
            TotalChunks = reader.ReadByte();
            // The count is masked to its unsigned value, so a raw byte of -56 means 200 chunks
            // rather than a negative array size.
            Chunks = new Chunk[TotalChunks & 0xFF];
            for (int indx = 0; indx < (TotalChunks & 0xFF); indx++)
            {
                Chunk chunk = new Chunk();
                chunk.Read(reader);
                Chunks[indx] = chunk;
            }
            CRC = reader.ReadInt16();
            // Compares the received CRC with one computed from the fields just parsed, not from
            // the raw input; a mismatch throws IllegalStateException carrying the CRCMismatch
            // text.
            short crc = GetCRC();
            if (crc != CRC)
            {
                TransferError e = TransferError.CRCMismatch;
                throw new IllegalStateException(String.valueOf(e));
            }
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    public final byte[] GetBytes()
    {
    	byte[] bytes = GetDataBytes();
    	byte[] finalBytes= new byte[bytes.length + getCRCSize()];

    	int indx;
        for (indx = 0; indx < bytes.length; indx++){
        	finalBytes[indx] = bytes[indx];
        }

        // Uses the stored CRC field as it is; nothing here recomputes it.
        byte[] crcBytes = TPLUtility.GetBytes(CRC);
        
        int messageLength = bytes.length;
        for (indx = 0; indx < crcBytes.length; indx++){
        	finalBytes[messageLength + indx] = crcBytes[indx];
        }

        return finalBytes;
    }

    public final byte[] GetDataBytes()
    {
        int indx;
        int messageLength = GetDataLength();
        byte[] bytes = new byte[messageLength];

        byte[] temp = null;
        temp = TPLUtility.GetBytes(DeviceNumber);
        int offset = 0;
        for (indx = 0; indx < temp.length; indx++) {
        	bytes[offset+indx] = temp[indx];
        }
        offset += temp.length;

        if (! (GUID == null)){
        	for (indx = 0; indx < GUID.length; indx++) {
        		bytes[offset+indx] = GUID[indx];
        	}
        
        	offset += GUID.length;
        }

        bytes[offset+0] = TotalChunks;
        offset++;
        byte[] chunkBytes = null;
        for (int iNum = 0; iNum < (TotalChunks & 0xFF); iNum++)
        {
            chunkBytes = Chunks[iNum].GetDataBytes();
            for (indx = 0; indx < chunkBytes.length; indx++) {
            	bytes[offset + indx] = chunkBytes[indx];
            }
            offset += chunkBytes.length;
        }
        return bytes;
    }

    /**
     * Header plus each chunk's length: two chunks of 10 and 5 bytes give 56, and getLength adds 2
     * for 58.
     */
    public final int GetDataLength()
    {
        int length = getPacketHeaderSize();
        for (int iNum = 0; iNum < (TotalChunks & 0xFF); iNum++)
        {
            length += Chunks[iNum].getLength();
        }
        return length;
    }

    public final int getLength(){
    	return GetDataLength() + getCRCSize();
    }

    public final boolean IsConnectionStartPresent()
    {

        boolean ConnectionStartPresent = false;

        // Returns true at the first chunk with Type 1; an empty chunk array gives false.
        for (Chunk chunk : Chunks)
        {
            if (chunk.Type == 1)
            {
                ConnectionStartPresent = true;
                break;
            }
        }
        return ConnectionStartPresent;
    }

    public final boolean IsDTLSPresent()
    {
        boolean PresentDTLS = false;
        for(Chunk chunk : Chunks)
        {
            if (chunk.Type == 10)
            {
                PresentDTLS = true;
                break;
            }
        }
        return PresentDTLS;
    }

}
