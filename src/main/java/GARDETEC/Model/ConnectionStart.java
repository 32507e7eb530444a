/*
 * Extends TempusMessage with connection, device and login fields; connectionTime starts as a Date
 * built from 0.
 */
package GARDETEC.Model;

import GARDETEC.Core.Date;

public class ConnectionStart extends TempusMessage
{
	public int apitempus;
	public String connectionGUID;
	public int device;
	public Date connectionTime = new Date(0);
	public String listenerName;
	public String password;
	public String deviceName;
	public int DisconnectSeqNo;
}
