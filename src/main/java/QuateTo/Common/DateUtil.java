/*
 * Measures time elapsed since a start Date as the current time minus startDate.getTime().
 */
package QuateTo.Common;

import GARDETEC.Core.Date;

import java.util.Calendar;

public class DateUtil
{
	public static long TimeDiff(Date startDate)
	{
		Calendar cal= Calendar.getInstance();

		return cal.getTimeInMillis() - startDate.getTime();
	}

}
