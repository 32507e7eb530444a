/*
 * Static helpers for allocating, filling, reading back and freeing an UnmanagedBuffer, each taking
 * a byte array, an offset and a length.
 */
package QuateTo.chunk;

public class UnmanagedBufferOps
{
	public static UnmanagedBuffer allocate(int length)
	{
		return null;
	}

	public static void copyFromBytes(byte[] message, int offset, UnmanagedBuffer unmanagedArray, int length)
	{
	}

	public static void free(UnmanagedBuffer unmanagedArray)
	{
	}

	public static void copyToBytes(UnmanagedBuffer unmanagedBuffer, byte[] bytes, int offset, int length)
	{
	}
}
