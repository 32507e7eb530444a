/*
 * Growable byte buffer used as a first-in, first-out queue. Writes append at tail, skip consumes
 * from offset, and size counts the bytes between them. ensureCapacity doubles the array when a
 * write would pass its end, and compact slides the unread bytes back to index zero. indexOf, peek
 * and slice all address bytes relative to offset.
 */
package QuateTo;

import java.util.Arrays;

/**
 * ByteQueue class
 */
public class ByteQueue {
	private int capacity;
	public int offset = 0;
	private int tail = 0;
	public int size = 0;
	public byte buffer[];
	public ByteQueue()
	{
		this(4096);
	}
	public ByteQueue(int capacity)
	{
		this.capacity = capacity;
		buffer = new byte[capacity];
	}
	public ByteQueue(byte[] copy)
	{
		this(copy, 0, copy.length);
		copy = null;
	}
	public ByteQueue(byte[] copy, int offset, int length)
	{
		// The queue starts full, with capacity, size and tail all equal to length, so the next
		// write forces the array to grow.
		this.capacity = length;
		this.size = length;
		this.tail = length;
		buffer = Arrays.copyOfRange(copy, offset, offset+length);
		copy = null;		
	}
	public byte[] toBytes()
	{
		byte[] ret = Arrays.copyOfRange(buffer, offset, offset + size);
		// Drops the backing array, so toBytes, and toDisplayString through it, must be the last
		// use of the queue.
		buffer = null;
		return ret;
	}
	public static String escape(byte[] bs)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < bs.length; i++)
		{
			// Masking with 0xFF maps negative bytes to 128-255, so byte -1 prints as \FF. Spaces
			// are escaped too and print as \20.
			char ch = (char) (bs[i] & 0xFF);
			if (ch == '\r')
				sb.append("\\r");
			else if (ch == '\n')
				sb.append("\\n");
			else if (ch == '\t')
				sb.append("\\t");
			else if (ch == '_')
				sb.append(ch);
			else if (ch < 0x80 && (Character.isLetter(ch) || Character.isDigit(ch)))
				sb.append(ch);
			else
				sb.append(String.format("\\%02X", (int) ch));
		}
		String result = sb.toString();
		sb = null;
		bs = null;
		return result;
	}
	public String toDisplayString()
	{
		return escape(toBytes());
	}
	public int remaining()
	{
		return capacity - tail;
	}
	private void ensureCapacity(int require)
	{
		while (require > remaining())
		{
			// With capacity 4096, tail at 4090 and a 10-byte write, capacity doubles once to 8192.
			// The max with 1 lets a zero-capacity queue grow, since doubling zero would loop
			// forever.
			this.capacity = Math.max(this.capacity * 2, 1);
			this.buffer = Arrays.copyOf(buffer, capacity);
		}
	}
	public void compact()
	{
		// Data is only moved once more than half the array lies behind offset, and only then is
		// tail reset to size.
		if (offset > capacity / 2)
		{
			System.arraycopy(buffer, offset, buffer, 0, size);
			offset = 0;
			tail = size;
		}
	}
	public void skip(int number)
	{
		size -= number;
		offset += number;
	}
	public void writeIntByte(int value)
	{
		writeByte((byte) value);
	}
	public void writeByte(byte value)
	{
		ensureCapacity(1);
		buffer[tail] = value;
		size++;
		tail++;
	}
	public void writeString(String s)
	{
		writeAllBytes(s.getBytes());
	}
	public void writeAllBytes(byte[] bs)
	{
		writeBytes(bs, 0, bs.length);
		bs = null;
	}
	public void writeBytes(byte[] bs, int start, int len)
	{
		ensureCapacity(len);
		System.arraycopy(bs, start, buffer, tail, len);
		size += len;
		tail += len;
		bs = null;
	}
	public void writeRange(byte[] bs, int start, int len) 
	{
		writeBytes(bs, start, len);
		bs = null;
	}
	public int indexOf(int value, int offset)
	{
		return indexOf((byte) value, offset);
	}
	public int indexOf(byte value, int offset)
	{
		for (int i = offset + this.offset; i < this.offset + size; i++)
		{
			if (value == buffer[i])
			{
				// The result is relative to offset, like the indexes taken by peek and slice, and
				// the offset argument is relative in the same way.
				return i - this.offset;
			}
		}
		return -1;
	}
	public byte peek(int i)
	{
		return buffer[offset + i];
	}
	public byte[] slice(int start, int end)
	{
		byte[] ret = Arrays.copyOfRange(buffer, offset + start, offset + end);
		return ret;
	}
	public void clear()
	{
	}
	public long getSize()
	{
		
		return size;
		
	}
}
