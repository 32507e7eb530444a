package QuateTo;

import GARDETEC.Core.JSONParser;

/// <summary>
    /// The file config.
    /// </summary>
    public class FileConfig extends ConnectionSettings
    {
        /// <summary>
        /// The location.
        /// </summary>
        public String Location;

	/**
	 * Text form is the JSON produced by JSONParser for this object.
	 */
	@Override
	public String toString() {
        	
        return JSONParser.GetJSON(this);
    	
    }
	
	}
