/*
 * Numbers a sequence of status values with int codes 0 to 12; each constructor adds its constant
 * to a lazily created map, and fromCode maps a received code back to a status, or null.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum SendPrToUsbStatus
	{
		SPRT_USB_NotStarted		               ( 0 ),
		SPRT_USB_Started                       ( 1 ),
		SPRT_USB_CreatingPatientReport         ( 2 ),
		SPRT_USB_PatientReportCreated          ( 3 ),
		SPRT_USB_ExportingPatientReport        ( 4 ),
		/**
		 * Sharing code 4 means this put replaces SPRT_USB_ExportingPatientReport in the map, so
		 * fromCode(4) returns SPRT_USB_PrintingReport, while getCode still gives 4 for both.
		 */
		SPRT_USB_PrintingReport                ( 4 ), //not a mistake, same value as SPRT_USB_ExportingPatientReport
		/**
		 * From here on, codes fall one below the ordinals: SPRT_USB_Preparingfiles has code 5 but
		 * ordinal 6.
		 */
		SPRT_USB_Preparingfiles                ( 5 ),
		SPRT_USB_Creatingzip                   ( 6 ),
		SPRT_USB_Exportingfiles                ( 7 ),
		SPRT_USB_Cancelling                    ( 8 ),
		SPRT_USB_Cancelled                     ( 9 ),
		SPRT_USB_Failed                        ( 10),
		SPRT_USB_Finished                      ( 11),
		TotalSendPRToUSBStatus                 ( 12);
		
		private int code;
		
		public int getCode(){
			
			return code;
		}
		private static HashMap<Integer, SendPrToUsbStatus> byCode;
		
		private static HashMap<Integer, SendPrToUsbStatus> lookupMap( ){
			
			if( byCode == null ){
				synchronized( SendPrToUsbStatus.class){
					if( byCode == null ){
						byCode = new HashMap<Integer, SendPrToUsbStatus>();	
					}	
				}
			}
			
			return byCode;
		}
		
		
		private SendPrToUsbStatus (int i) {
			code = i;
			lookupMap().put( i, this );
	    }
		
		public static SendPrToUsbStatus fromCode( int code ){
	    	  return lookupMap().get(code);  	
	    }
		
	}
