/*
 * lookup returns null for every name it is given.
 */
package QuateTo;

public class LookupService {
	public RegistryHelper lookup(String string)
	{
		return null;
	}
}
