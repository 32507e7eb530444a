/*
 * A CrcMessage that carries a name and a timestamp, which starts as Date(0) rather than null.
 */
package GARDETEC.Model;

import GARDETEC.Core.Date;

public class NamedEvent extends CrcMessage
{
	public String name;
	public Date timestamp = new Date(0);
}
