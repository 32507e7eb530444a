/*
 * Reads little-endian primitives, length-prefixed strings and raw byte runs from a wrapped stream
 * or from the bytes a ByteQueue yields. Fixed-size reads go through readBytes, which loops until
 * the full count arrives and turns an early end of stream into an UncheckedIOException. Each read
 * consumes bytes, so values must be read in the order they were written.
 */
package QuateTo;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BinaryReader extends FilterInputStream
{
    // Constructors
    public BinaryReader(InputStream in)
    {
        super(in);
    }

    public BinaryReader(ByteQueue memoryStream)
    {
        super(new ByteArrayInputStream(memoryStream.toBytes()));
    }

    // Methods
    public int readInt()
    {
        // Integer.BYTES is 4; the bytes 01 00 00 00 give 1.
        return ByteBuffer.wrap(readBytes(Integer.BYTES)).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    public long readUInt()
    {
        // Masking the widened value with 0xFFFFFFFF gives the unsigned value, so -1 becomes
        // 4294967295.
        return (this.readInt() & 0x0FFFFFFFFL);
    }

    public short readShort()
    {
        return ByteBuffer.wrap(readBytes(2)).order(ByteOrder.LITTLE_ENDIAN).getShort();
    }

    public int readUShort()
    {
        // Masking with 0xFFFF turns the short -1 into 65535.
        return (this.readShort() & 0xFFFF);
    }

    public String readString()
    {
        // The length prefix is a varint byte count, and the bytes are decoded with the platform
        // default charset rather than a fixed one.
        return new String(readBytes(readVarInt()));
    }

    public boolean readBool()
    {
        // Any nonzero byte reads as true.
        return (readBytes(1)[0] != 0) ? true : false;
    }

    public float readFloat()
    {
        return ByteBuffer.wrap(readBytes(Float.BYTES)).order(ByteOrder.LITTLE_ENDIAN).getFloat();
    }

    /**
     * Decodes a base-128 varint, lowest 7-bit group first: the bytes 0xAC 0x02 give 0x2C | (0x02
     * << 7) = 300. End of stream stops the loop and returns the bits gathered so far. An
     * IOException is printed, not thrown.
     */
    private int readVarInt()
    {
        int count = 0;
        int shift = 0;
        boolean b = true;

        byte next;
        try
        {
            while (b)
            {
                int value = read();
                if (value < 0)
                    break;
                next = (byte) value;          // Read next byte
                count |= (next & 127) << shift; // Mask off most significant bit, shift left and OR into value
                shift += 7;                     // Next set of 7 bits
                if ((next & 128) == 0)        // If most significant bit is zero, there are no more bytes to follow
                    b = false;
            }
        } catch (IOException ex)
        {
            ex.printStackTrace();
        }
        return count;
    }

    public byte[] readBytes(int length)
    {
        byte[] bytes = new byte[length];
        try
        {
            int total = 0;
            while (total < length)
            {
                // read may return fewer bytes than requested, so each pass continues at offset
                // total.
                int n = read(bytes, total, length - total);
                if (n < 0)
                    throw new EOFException();
                total += n;
            }
        } catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
        return bytes;
    }

    /**
     * Unlike readBytes, this ignores the count read returns, so at end of stream it returns 0. An
     * IOException is printed, not thrown.
     */
    public byte readByte()
    {
        byte[] bytes = new byte[1];
        try
        {
            read(bytes);
        } catch (IOException e)
        {
            e.printStackTrace();
        }
        return bytes[0];
    }

    /**
     * Fills bytes[offset] through bytes[offset + length - 1] one readByte at a time, so end of
     * stream stores zeros instead of raising an error.
     */
    public void readInto(byte[] bytes, int offset, int length)
    {
    	byte data[] = new byte[length];
    	
    	for (int index = offset; index < (offset + length); index++)
        {
            bytes[index] = this.readByte();
        }
    	
    	data = null;
    	bytes = null;
    }
}
