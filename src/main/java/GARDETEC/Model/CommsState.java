/*
 * Pairs each comms state with an int code and back again; each constructor registers its constant
 * in a map built on first use, and fromCode returns null for any code no constant uses.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum CommsState
{
	CommsStateUndefined( 0 ),
	CommsIdle( 1 ),
	InterfaceInit( 2 ),
	InterfaceCheck( 3 ),
	DSVDInit( 4 ),
	NetworkInit( 5 ),
	NetworkCheck1( 6 ),
	NetworkCheck2( 7 ),
	SignalCheck( 8 ),
	Dial( 9 ),
	Hangup( 10 ),
	Error( 11 ),
	/**
	 * Codes 10 and 11 are reused, so the later put wins: fromCode(10) gives TopCommsNormalState,
	 * not Hangup.
	 */
	TopCommsNormalState( 10 ),
	TopCommsState( 11 );
	
	private int code;
	
	public int getCode(){
		
		return code;
	}
	
	private static HashMap<Integer, CommsState> byCode;
	
	private static HashMap<Integer, CommsState> lookupMap( ){
		
		if( byCode == null ){
			synchronized( CommsState.class ){
				if( byCode == null ){
					byCode = new HashMap<Integer, CommsState>();
					
				}
			}
		}
		
		return byCode;
	}
	
	private CommsState( int i ){
		
		code = i;
		
		lookupMap().put( i, this );
	}
	
	public static CommsState fromCode( int code ){
		
		return lookupMap().get( code );
		
	}
	
}
