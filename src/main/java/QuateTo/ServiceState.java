/*
 * Defines a fixed set of four service states as static instances, each with a numeric code and a
 * description. The private constructor and setters stop other code from making or changing states.
 * Equality compares descriptions through DotNetToJavaStringHelper.stringsEqual, and toString
 * returns the description.
 */
package QuateTo;

import tangible.DotNetToJavaStringHelper;

public final class ServiceState
{
    // Static Members
    public static final ServiceState uninitialised = new ServiceState(1, "Un-initialised");
    public static final ServiceState initialised = new ServiceState(2, "Initialised");
    public static final ServiceState running = new ServiceState(3, "Running");
    public static final ServiceState error = new ServiceState(4, "Error");

    // Fields
    private int code;
    private String description;

    // Constructors
    private ServiceState(int code, String description)
    {
        this.setCode(code);
        this.setDescription(description);
    }

    // Properties
    public int getCode()
    {
        return code;
    }

    private void setCode(int value)
    {
        code = value;
    }

    public String getDescription()
    {
        return description;
    }

    private void setDescription(String value)
    {
        description = value;
    }

    // Overrides
    @Override
    public boolean equals(Object obj)
    {
        if ((obj != null) && obj.getClass() == ServiceState.class)
        {
            return DotNetToJavaStringHelper.stringsEqual(getDescription(), ((ServiceState)obj).getDescription());
        }
        return false;
    }

    @Override
    public String toString()
    {
        // %1$s formats the first argument, the description, as text.
        return String.format("%1$s", this.getDescription());
    }

    @Override
    public int hashCode()
    {
        // Uses Object's identity hash. Only the four distinct-description instances exist, so
        // equal states are the same object and their hashes agree.
        return super.hashCode();
    }
}
