/*
 * Parses an offset of days, hours, minutes and seconds from a fixed-layout string and adds it to a
 * base date.
 */
package QuateTo.Common;

import GARDETEC.Core.Date;

import tangible.DotNetToJavaStringHelper;

public class DateOffset {
	private int privateDays;

	public final int getDays() {
		return privateDays;
	}

	private void setDays(int value) {
		privateDays = value;
	}
	private int privateHours;

	public final int getHours() {
		return privateHours;
	}

	private void setHours(int value) {
		privateHours = value;
	}

	private int privateMinutes;

	public final int getMinutes() {
		return privateMinutes;
	}

	private void setMinutes(int value) {
		privateMinutes = value;
	}

	private int privateSeconds;

	public final int getSeconds() {
		return privateSeconds;
	}

	private void setSeconds(int value) {
		privateSeconds = value;
	}

	/**
	 * Reads each field from fixed character positions: days at index 1 to 3, hours at 6 to 7,
	 * minutes at 10 to 11 and seconds at 14 to 15. For example, "+001:+02:+03:+04" gives 1 day, 2
	 * hours, 3 minutes and 4 seconds. A null or empty string leaves every field at zero.
	 */
	public DateOffset(String sOffsetString) {
		setSeconds(0);
		setMinutes(getSeconds());
		setHours(getMinutes());
		setDays(getHours());

		if (!DotNetToJavaStringHelper.isNullOrEmpty(sOffsetString)) {
			setDays(Integer.parseInt(sOffsetString.substring(1, 1 + 3)));
			setHours(Integer.parseInt(sOffsetString.substring(6, 6 + 2)));
			setMinutes(Integer.parseInt(sOffsetString.substring(10, 10 + 2)));
			setSeconds(Integer.parseInt(sOffsetString.substring(14, 14 + 2)));
		}
	}

	public final Date applyOffset(Date dtBaseDateTime) {
		// Adds the four parts in order, each to the result of the previous step.
		return dtBaseDateTime.AddDays(getDays()).AddHours(getHours()).AddMinutes(getMinutes()).AddSeconds(getSeconds());
	}
}
