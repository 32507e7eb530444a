/*
 * Holds a name that build wraps into a new AssemblyName with a default Version. It also loads
 * classes by name through the loader that loaded this class. createDefault gives a builder named
 * "Executing".
 */
package QuateTo;

public class AssemblyNameBuilder
{
    // Fields
    private String name = "";

    // Constructors
    public AssemblyNameBuilder(String name)
    {
        this.name = name;
    }

    // Methods
    public Class loadType(String claName, boolean throwOnError) throws Exception
    {
        Class ret = null;

        try
        {
            ret = this.getClass().getClassLoader().loadClass(claName);
        }
        catch (Exception ex)
        {
            // With throwOnError false, any loading failure, such as ClassNotFoundException, yields
            // null instead of propagating.
            if (throwOnError)
            {
                throw ex;
            }
            else
            {
                ret = null;
            }
        }

        return ret;
    }

    public static AssemblyNameBuilder createDefault()
    {
        return new AssemblyNameBuilder("Executing");
    }

    public AssemblyName build()
    {
        return new AssemblyName(name, new Version());
    }
}
