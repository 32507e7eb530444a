package QuateTo.chunk;

/** 
 Placeholder for a buffer of unmanaged memory.
*/
public class UnmanagedBuffer
{
}
