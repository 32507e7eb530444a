/*
 * Holds public device identity and status fields on top of CrcMessage; lastUpdate starts as a Date
 * built from 0 rather than null.
 */
package GARDETEC.Model;

import GARDETEC.Core.Date;

public class DeviceInfo extends CrcMessage
{
	public int deviceId;
	public String model;
	public int statusCode;
	public Date lastUpdate = new Date(0);
	public String firmwareVersion;
	public String hardwareVersion;
	public String serialNumber;
	public int flags;
}
