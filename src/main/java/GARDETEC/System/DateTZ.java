/*
 * A java.util.Date that carries a TimeZone, which only toString uses.
 */
package GARDETEC.System;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateTZ extends java.util.Date{
	public DateTZ(long time){
		super(time);
	}
	private TimeZone tz;

	/**
	 * The instance initializer that sets the default zone runs before this body, so intz replaces
	 * it.
	 */
	public DateTZ(long time,TimeZone
			intz){
		super(time);	
		this.tz=intz;
	}
	{tz=TimeZone.getDefault();}
	public void setTimeZone(TimeZone intz) {		
		this.tz=intz;
	}
    public TimeZone getTimeZone() {
    	return tz;
	}    
    /**
     * Prints yyyy-MM-dd HH:mm:ss with the zone name appended directly after the seconds.
     */
    public String toString(){
        DateFormat outdfm=new SimpleDateFormat("yyyy-MM-dd HH:mm:ssz");
        outdfm.setTimeZone(tz);
        return outdfm.format(this);
    }
}
