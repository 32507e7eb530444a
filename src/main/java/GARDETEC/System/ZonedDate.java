/*
 * A java.util.Date that also keeps a TimeZone, which toString applies when it renders the instant;
 * changing the zone never alters the stored time value.
 */
package GARDETEC.System;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@SuppressWarnings("serial")
public class ZonedDate extends Date
{
	/**
	 * Reads the default zone once, at construction, so later changes to the JVM default do not
	 * reach existing objects.
	 */
	private TimeZone timeZone = TimeZone.getDefault();

	public ZonedDate(long time)
	{
		super(time);
	}

	public ZonedDate(long time, TimeZone intz)
	{
		super(time);
		this.timeZone = intz;
	}

	public void setTimeZone(TimeZone intz)
	{
		this.timeZone = intz;
	}

	public TimeZone getTimeZone()
	{
		return this.timeZone;
	}

	@Override
	public String toString()
	{
		DateFormat outdfm = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssz");

		outdfm.setTimeZone(this.timeZone);
		return outdfm.format(this);
	}
}
