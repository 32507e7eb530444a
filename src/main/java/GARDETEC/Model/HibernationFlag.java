/*
 * Gives each flag its own single bit, 0x0001 through 0x0800, so flags can be ORed into a mask;
 * fromCode looks up one flag in a map that each constructor fills as the constants are built.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum HibernationFlag
{
ECG_Hibernating( 0x0001 ),
ECG_Hibernated( 0x0002 ),
PULSE_Hibernating( 0x0004 ),
PULSE_Hibernated( 0x0008 ),
IBP_Hibernating( 0x0010 ),
IBP_Hibernated( 0x0020 ),
CONTACT_TEMP_Hibernating( 0x0040 ),
CONTACT_TEMP_Hibernated( 0x0080 ),
CAPNO_Hibernating( 0x0100 ),
CAPNO_Hibernated( 0x0200 ),
NIBP_Hibernating( 0x0400 ),
NIBP_Hibernated( 0x0800 );

	private int code;
	
	public int getCode(){
	
	return code;
	}
	
	private static HashMap<Integer, HibernationFlag> byCode;
	
	private static HashMap<Integer, HibernationFlag> lookupMap( ){
		
		if( byCode == null ){
			synchronized( HibernationFlag.class ){
				if( byCode == null ){
					byCode = new HashMap<Integer, HibernationFlag>();
				}	
			}
		}
		
		return byCode;
	}
	
	private HibernationFlag( int i ){
		
		code = i;
		
		lookupMap().put( i, this );
	}
	
	/**
	 * Only single-bit codes are keys, so a combined mask such as 0x0003 returns null.
	 */
	public static HibernationFlag fromCode( int code ){
		
		return lookupMap().get( code );
		
	}
}
