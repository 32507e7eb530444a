/*
 * A plain record of a timestamp, which starts as Date(0), plus a name and a description.
 */
package GARDETEC.Model;

import GARDETEC.Core.Date;

public class TimedRecord
{
	public Date timestamp = new Date(0);
	public String name;
	public String description;
}
