/*
 * Holds two public, mutable strings, first and second, with no behaviour.
 */
package GARDETEC.Model;

public class StringPair 
{
	public String first;
	public String second;
	
	
}
