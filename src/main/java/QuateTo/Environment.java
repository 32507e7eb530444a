/*
 * Holds the machine name in a static field, null until assigned.
 */
package QuateTo;

public class Environment {

	public static String MachineName;
    
}
