package GARDETEC.Model;

import java.util.HashMap;

/**
 * Codes equal declaration order, 0 to 6. fromCode returns null for 7 or above and for any negative
 * code.
 */
public enum DownloadStatus
{
		// Download Status - this reflects the status of data download/upload etc
		DownloadBusy(0), //!< download of previous file still running
		ProgrammingError(1), //!< invalid file or other error forcing termination of programming
		NoCommand(2),	//!< Download/Update contact temp probe manager is idle
		EraseFlash(3),	//!< Boot loader is erasing the flash.
		WriteSector(4),	//!< Boot loader is flashing the memory.
		VerifyFlash(5),	//!< Boot loader is verifying the memory.
		UnusedDWLStatus(6);
		
		private int code;
		
		public int getCode(){
			return code;
		}
	
		/**
		 * Must stay without an initializer. Enum statics are set only after the constants are
		 * built, so an initializer would replace the map the constructors filled.
		 */
		private static HashMap<Integer, DownloadStatus> byCode;
		
		private static HashMap<Integer, DownloadStatus> lookupMap( ){
			
			if( byCode == null ){
				synchronized( DownloadStatus.class ){
					if( byCode == null ){
						byCode = new HashMap<Integer, DownloadStatus>();	
					}	
				}
			}
			
			return byCode;
		}
		
		private DownloadStatus(int i) {
			code = i;
			lookupMap().put( i, this );
	    }
		public static DownloadStatus fromCode( int code ){
			
			return lookupMap().get( code );
		}
		
}
