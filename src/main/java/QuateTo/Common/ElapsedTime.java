/*
 * Measures milliseconds from a start date to the current clock time.
 */
package QuateTo.Common;

import GARDETEC.Core.Date;

import java.util.Calendar;

public class ElapsedTime {
	public static long getElapsedMillis(Date startDate) {
		return Calendar.getInstance().getTimeInMillis() - startDate.getTime();
	}
}
