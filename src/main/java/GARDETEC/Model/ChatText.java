/*
 * time starts as a Date built from 0 rather than null; sender and text start null.
 */
package GARDETEC.Model;

import GARDETEC.Core.Date;

public class ChatText
{
	public Date time = new Date(0);
	public String sender;
	public String text;
}
