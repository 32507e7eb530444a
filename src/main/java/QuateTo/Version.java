/*
 * Holds a mutable major and minor number pair, with public fields and matching getters and
 * setters. The no-argument constructor leaves it at 2.0 through the field initialisers.
 */
package QuateTo;

public class Version
{
    // Fields
    public int major = 2;
    public int minor = 0;

    // Constructors
    public Version()
    {
    }

    public Version(int major, int minor)
    {
        this.major = major;
        this.minor = minor;
    }

    // Properties
    public int getMajor()
    {
        return major;
    }

    public void setMajor(int major)
    {
        this.major = major;
    }

    public int getMinor()
    {
        return minor;
    }

    public void setMinor(int minor)
    {
        this.minor = minor;
    }
}
