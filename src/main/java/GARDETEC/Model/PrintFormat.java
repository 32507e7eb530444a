/*
 * Ties each print format to an int code of 0, 23 or 9, kept in a map filled as the constants are
 * built; fromCode reverses getCode.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum PrintFormat
{
	HPPCL3 (0),
	HPPCL3_GUI (23),
	ADOBE_PDF_FILE (9);
	
	private int code;
	
	public int getCode(){
		
		return code;
	}
	
	private static HashMap<Integer, PrintFormat> byCode;
	
	private static HashMap<Integer, PrintFormat> lookupMap( ){
		
		if( byCode == null ){
			synchronized( PrintFormat.class ){
				if( byCode == null ){
					byCode = new HashMap<Integer, PrintFormat>();
				}	
			}
		}
		
		return byCode;
	}
	
	private PrintFormat( int i ){
		
		code = i;
		
		lookupMap().put( i, this );
	}
	
	public static PrintFormat fromCode( int code ){
		
		// An unlisted code such as 1 yields null, since HashMap.get finds no key for it.
		return lookupMap().get( code );
		
	}

}
