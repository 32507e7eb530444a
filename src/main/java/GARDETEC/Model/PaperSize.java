/*
 * Maps paper sizes to int codes and back through a map that each constructor fills; codes differ
 * from ordinals, so Letter has code 3 but ordinal 1.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum PaperSize
	{
		A4(0),
		Letter(3);
		
		private int code;
		
		public int getCode(){
			
			return code;
		}
		
		private static HashMap<Integer, PaperSize> byCode;
		
		private static HashMap<Integer, PaperSize> lookupMap( ){
			
			if( byCode == null ){
				synchronized( PaperSize.class ){
					if( byCode == null ){
						byCode = new HashMap<Integer, PaperSize>();
					}	
				}
			}
			
			return byCode;
		}
		
		private PaperSize( int i ){
			
			code = i;
			
			lookupMap().put( i, this );
		}
		
		/**
		 * Returns null for any code other than 0 or 3.
		 */
		public static PaperSize fromCode( int code ){
			
			return lookupMap().get( code );
			
		}
}
