/*
 * An Event carrying a drug's id, name, dose, route and dose unit as strings.
 */
package GARDETEC.Model;

public class Drug extends Event
{
	public String id;
	public String name;
	public String dose;
	public String route;
	public String doseUnit;
}
