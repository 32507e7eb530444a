package QuateTo.EDS;

public class Marshal {
	//Java doesnt support pinvoke, pointers etc.
	//Currently these are empty implementations
			
	public static IntPtr AllocHGlobal(int length)
	{
		// Callers get null, so any IntPtr they pass on to Copy or FreeHGlobal is null.
		return null;
	}
	
	public static void Copy(byte[] message, int i, IntPtr unmanagedArray, int length) {
		
	}
	
	public static void FreeHGlobal(IntPtr unmanagedArray) {
		
	}
	
	public static void Copy(IntPtr ptrRecvData, byte[] arrData, int i, int iDataLen) {
		
	}
}
