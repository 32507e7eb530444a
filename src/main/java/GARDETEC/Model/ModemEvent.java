/*
 * Pairs each modem event with an int code from 10 to 24; the constructors register the constants
 * in a lazily created map, and fromCode turns a code back into its event, or null.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum ModemEvent
{
	Dataconnected( 10 ),
	DataConnected( 11 ),
	DataDisconnected( 12 ),
	VoiceConnected( 13 ),
	VoiceDisconnected( 14 ),
	DataVoiceDisconnected( 15 ),
	DataLinkErrorER91( 16 ),
	DataCableErrorER93( 17 ),
	CellPhoneErrorER95( 18 ),
	WifiErrorER96( 19 ),
	GSMErrorER44( 20 ),
	VoiceLinkErrorER92( 21 ),
	VoiceCableErrorER94( 22 ),
	DataRedial( 23 ),
	VoiceRedial( 24 );
	
	private int code;
	
	public int getCode(){
		
		return code;
	}
	
	private static HashMap<Integer, ModemEvent> byCode;
	
	private static HashMap<Integer, ModemEvent> lookupMap( ){
		
		if( byCode == null ){
			synchronized( ModemEvent.class ){
				if( byCode == null ){
					byCode = new HashMap<Integer, ModemEvent>();
				}	
			}
		}
		
		return byCode;
	}
	
	private ModemEvent( int i ){
		
		code = i;
		
		lookupMap().put( i, this );
	}
	
	/**
	 * Codes are not ordinals: fromCode(10) gives Dataconnected, whose ordinal is 0, and
	 * fromCode(0) gives null.
	 */
	public static ModemEvent fromCode( int code ){
		
		return lookupMap().get( code );
		
	}
}
