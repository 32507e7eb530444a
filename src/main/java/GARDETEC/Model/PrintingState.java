/*
 * Numbers printing states with codes 0 to 9 that match their ordinals, and registers each in a
 * lazily created map so fromCode can turn a code back into a state.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum PrintingState
	{
		
		No_Print_State (0),
	    SPRT_USB_State (1),
	    SPRT_Printer_State (2),
	    SPRT_Email_State (3),
	    Hard_Drive_State (4),
	    Print_Patient_Record_To_USB_State (5),
	    Print_System_Information_State (6),
	    Import_State (7),
	    Print_TestPage (8),
	    TotalPrintingState (9);
		
		private int code;
		
		public int getCode(){
		
		return code;
		}
		
		/**
		 * Has no initializer; an enum's static initializers run after its constants are built, so
		 * one here would discard the entries they put.
		 */
		private static HashMap<Integer, PrintingState> byCode;
		
		private static HashMap<Integer, PrintingState> lookupMap( ){
			
			if( byCode == null ){
				synchronized( PrintingState.class ){
					if( byCode == null ){
						byCode = new HashMap<Integer, PrintingState>();
					}	
				}
			}
			
			return byCode;
		}
		
		private PrintingState( int i ){
			
			code = i;
			
			lookupMap().put( i, this );
		}
		
		public static PrintingState fromCode( int code ){
			
			return lookupMap().get( code );
			
		}
		
	
}
