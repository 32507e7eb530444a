/*
 * Holds an allergy's name and code as public strings.
 */
package GARDETEC.Model;

public class Allergy
{
	public String name;
	public String code;
}
