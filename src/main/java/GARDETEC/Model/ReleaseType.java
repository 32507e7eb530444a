/*
 * Gives each release type a code from 0 to 4 equal to its ordinal; the constructors put each
 * constant in a map that lookupMap creates on first use, and fromCode reads it.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum ReleaseType
{
	UNKNOWN_RELEASE (0),
	PRODUCTION_RELEASE(1),
	DEMO_RELEASE(2),
	TEST_RELEASE(3),
	TOTALRELEASETYPECOUNT(4);
	
	private int code;
	
	public int getCode(){
		
		return code;
	}
	
	private static HashMap<Integer, ReleaseType> byCode;
	
	private static HashMap<Integer, ReleaseType> lookupMap( ){
		
		if( byCode == null ){
			synchronized( ReleaseType.class ){
				if( byCode == null ){
					byCode = new HashMap<Integer, ReleaseType>();
				}	
			}
		}
		
		return byCode;
	}
	
	private ReleaseType( int i ){
		
		code = i;
		
		lookupMap().put( i, this );
	}
	
	public static ReleaseType fromCode( int code ){
		
		// Codes outside 0 to 4 return null.
		return lookupMap().get( code );
		
	}
	
	

}
