/*
 * Parses a fixed-width offset string of days, hours, minutes and seconds into four int fields,
 * then adds those fields to a base Date. Only the constructor writes the fields, and GetDateTime
 * reads them.
 */
package QuateTo.Common;

import GARDETEC.Core.Date;

import tangible.DotNetToJavaStringHelper;

//This class contains date time offset value.
public class DateTimeOffset
{
	private int Days;
	public final int getDays()
	{
		return Days;
	}
	private void setDays(int value)
	{
		Days = value;
	}

	private int Hours;
	public final int getHours()
	{
		return Hours;
	}
	private void setHours(int value)
	{
		Hours = value;
	}

	private int Minits;
	public final int getMinits()
	{
		return Minits;
	}
	private void setMinits(int value)
	{
		Minits = value;
	}

	private int Seconds;
	public final int getSeconds()
	{
		return Seconds;
	}
	private void setSeconds(int value)
	{
		Seconds = value;
	}

	public DateTimeOffset(String sOffsetString)
	{
		// Zeroes all four fields in a chain, so a null or empty string yields a zero offset.
		setSeconds(0);
		setMinits(getSeconds());
		setHours(getMinits());
		setDays(getHours());

		if (!(DotNetToJavaStringHelper.isNullOrEmpty(sOffsetString)))
		{
			//Format :: "+012:+04:+24:+19"  Days:Hours:Minutes:Seconds
			setDays(Integer.parseInt(sOffsetString.substring(1, 4)));
			// Fixed positions skip the sign and colon characters. For "+003:+01:+30:+05" they read
			// 3 days, 1 hour, 30 minutes and 5 seconds. A shorter string throws
			// StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
			setHours(Integer.parseInt(sOffsetString.substring(6, 8)));
			setMinits(Integer.parseInt(sOffsetString.substring(10, 12)));
			setSeconds(Integer.parseInt(sOffsetString.substring(14, 16)));

		}
	}

   //Add the DateTimeOffset to passive datetime
   public final Date GetDateTime(Date dtBaseDateTime)
	{
		// Each Add call is made on the value the previous call returns, so the four parts
		// accumulate on dtBaseDateTime.
		return dtBaseDateTime.AddDays(getDays()).AddHours(getHours()).AddMinutes(getMinits()).AddSeconds(getSeconds());
	}

}
