/*
 * SuppressFinalize clears its own parameter, then requests garbage collection.
 */
package GARDETEC.Core;

public class GC {
	
	public static void SuppressFinalize(Object obj){obj = null;System.gc();}
	
}
