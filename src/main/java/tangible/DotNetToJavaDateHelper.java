package tangible;

/**
 * Reads one part (a java.util.Calendar field) of a date, as .NET's DateTime properties do.
 */
public final class DotNetToJavaDateHelper {
	public static int datePart(int calendarField, java.util.Date date) {
		java.util.Calendar calendar = java.util.Calendar.getInstance();
		calendar.setTime(date);
		return calendar.get(calendarField);
	}
}
