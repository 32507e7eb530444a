/*
 * Adds incident id, capture time, startup time and note strings to CrcMessage for the data records
 * extending it.
 */
package GARDETEC.Model;

public abstract class AbstractData extends CrcMessage {

	public String incidentGUID;
	public String captureTime;
	public String startupTime;
	public String note;
}
