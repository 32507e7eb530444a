/*
 * Extends AbstractData with a public name and id, both strings.
 */
package GARDETEC.Model;

public class Assessment extends AbstractData
{
	public String name;
	public String id;
}
