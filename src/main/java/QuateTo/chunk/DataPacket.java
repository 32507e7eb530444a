package QuateTo.chunk;

import QuateTo.BinaryReader;
import QuateTo.Common.TPLUtility;

public class DataPacket
{
    ///
    /// Four byte device number
    ///
    public int deviceNumber;

    ///
    /// 36 byte GUID
    ///
    public byte[] guid;
    
    
    public byte chunkCount;

    ///
    /// Contains each chunk in this packet.
    ///
    public Chunk[] chunks = new Chunk[chunkCount];
    
    ///
    /// Contains the crc value associated with 
    /// the data packet (note that this value is out
    /// of date prior to the calling of updateCrc).
    ///
    public short crc;

	
    public final short computeCrc()
    {
        short iCRC = 0;
        byte[] bytes = this.toBytes();
        iCRC = Crc16.computeCrc16(bytes);
        bytes = null;
        return iCRC;
    }

	///
	/// Updates the checksum value and sets 
	/// "crc" to this value.
	///
	public final void updateCrc()
    {
        this.crc = computeCrc();
    }

	public static short headerLength()
	{
        return 4 + 36 + 1;
	}

	public static short crcLength()
	{
        return 2;
	}

	public static short fixedLength()
	{
        return (short)(headerLength() + crcLength());
	}

	public DataPacket()
	{
	}

	/// <summary>
	/// Parse data from the reader into this packet
	/// </summary>
	/// <param name="reader"></param>
	public final void parse(BinaryReader reader)
	{
		try
		{
			///READ DEVICE NUMBER
			deviceNumber = reader.readInt();
			
			//READ GUID
			byte[] arrGUID = reader.readBytes(36);
			guid = arrGUID; 
			
			///READ MESSAGE COUNT
			chunkCount = reader.readByte();
			
			chunks = new Chunk[chunkCount & 0xFF];
			//READ CHUNKS
			for (int index = 0; index < (chunkCount & 0xFF); index++)
			{
				Chunk chunk = new Chunk();

				chunk.readFrom(reader);
				
				chunks[index] = chunk;
				chunk = null;
			}
			
			//READ crc from data packet
			short iCRC = reader.readShort();
			this.crc = iCRC;
			arrGUID = null;
		}
		catch (Exception e)
		{
			throw e;
		}
	}

	/// <summary>
	/// Convert this message to byte array with CRC
	/// </summary>
	/// <returns></returns>
	public final byte[] toBytesWithCrc()
	{
	    byte[] dataBytes = toBytes();
        byte[] bytes = new byte[dataBytes.length + crcLength()];
							
		for (int i = 0; i < dataBytes.length; i++)
			bytes[i] = dataBytes[i];
		
		//add crc also
		byte[] intCRC = TPLUtility.GetBytes(crc);
		int iMessageLength = dataBytes.length;
		for (int i = 0; i < intCRC.length; i++)
			bytes[iMessageLength + i] = intCRC[i];

		dataBytes = null;
        intCRC = null;

        return bytes;
	}
	

	/// <summary>
	/// creates the byte array of all
	/// the bytes in the data packet
	/// (this never includes the crc)
	/// </summary>
	/// <returns></returns>
	public final byte[] toBytes()
    {
		byte[] bytes = new byte[getBodyLength()];

		byte[] intDeviceNumber = TPLUtility.GetBytes(deviceNumber);
		int iMessageLength = 0;
        for (int i = 0; i < intDeviceNumber.length; i++)
            bytes[iMessageLength + i] = intDeviceNumber[i];

        iMessageLength = iMessageLength + intDeviceNumber.length;

		//GUID
        if (guid != null)
        {
            for (int i = 0; i < guid.length; i++)
                bytes[iMessageLength + i] = guid[i];
            iMessageLength = iMessageLength + guid.length;
        }

        //Message Count
        bytes[iMessageLength + 0] = chunkCount;
        iMessageLength = iMessageLength + 1;
		//Chunks
		byte[] chunksBtes = null;
        for (int chunkIndex = 0; chunkIndex < (chunkCount & 0xFF); chunkIndex++)
        {
        	chunksBtes = chunks[chunkIndex].toBytes();
            for (int i = 0; i < chunksBtes.length; i++)
                bytes[iMessageLength + i] = chunksBtes[i];
            iMessageLength = iMessageLength + chunksBtes.length;
        }
        
        chunksBtes = null;
        intDeviceNumber = null;
        return bytes;
    }

   /// <summary>
    /// returns total no of bytes to be transferred
    /// This does not include the two byte
    /// crc value.
    /// </summary>
    /// <returns></returns>
    public final int getBodyLength()
    {
        int rv = headerLength();
        for (int chunkIndex = 0; chunkIndex < (chunkCount & 0xFF); chunkIndex++)
        {
            rv = rv + chunks[chunkIndex].getSerializedSize();
        }
        
        return rv;
    }

	/// <summary>
	/// Returns the total length of the
	/// entire data packet, including
	/// the crc value.
	/// </summary>
	/// <returns></returns>
	public final int getTotalLength()
    {
		return getBodyLength() + crcLength();
    }


	/// <summary>
	/// Returns true if any chunk has type 
	/// ConnectionStart(1).
	/// </summary>
	/// <returns></returns>
	public final boolean hasConnectionStart()
    {
		boolean connectionStartPresent = false;
		for (Chunk chunk : chunks)
        {
			if (chunk.type == 1)
            {
				connectionStartPresent = true;
                break;
            }
        }
        return connectionStartPresent;
    }


	/// <summary>
	/// Returns true if any chunk has type 10.
	/// </summary>
	/// <returns></returns>
	public final boolean hasDtls()
    {
		boolean presentDTLS = false;
		for (Chunk chunk : chunks)
        {
			if (chunk.type == 10)
            {
				presentDTLS = true;
                break;
            }
        }
		return presentDTLS;
    }
}
