/*
 * Pairs a name with a Version; the version can be read and replaced, while the name is set only in
 * the constructor and has no getter.
 */
package QuateTo;

public class AssemblyName
{
    // Fields
    public Version version;
    private String name;

    // Constructors
    public AssemblyName(String name, Version version)
    {
        this.name = name;
        this.version = version;
        name = null;
    }

    // Properties
    public Version getVersion()
    {
        return version;
    }

    public void setVersion(Version version)
    {
        this.version = version;
    }
}
