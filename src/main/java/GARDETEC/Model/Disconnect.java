/*
 * Extends TempusMessage with a connection GUID and a time built from Date(0).
 */
package GARDETEC.Model;

import GARDETEC.Core.Date;

public class Disconnect extends TempusMessage
{
	public String connectionGUID;
	public Date connectionTime = new Date(0);
}
