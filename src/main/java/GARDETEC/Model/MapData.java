/*
 * Describes one map entry by its name, start, type and locations. Entries order by name, so arrays
 * of them can be sorted before they are rendered.
 */
package GARDETEC.Model;

import java.util.Arrays;

public class MapData implements Comparable
{
  public String   name;
  public String   [] locations;
  public String   start;
  public String   type;
  
  public final String describe ()
  {
    StringBuilder   sbBuild = new StringBuilder ();
    
    sbBuild.append (new StringBuilder ("Name=").append (name).toString()).append (",");
    // A null start prints as empty, while a null name or type prints as "null".
    sbBuild.append (new StringBuilder ("Start=").append (start == null ? "" : start).toString ()).append (",");
    sbBuild.append (new StringBuilder ("Type=").append (type).append (",Location=").toString ());
    
    if (locations != null)
    {
      // Sorts locations in place. For example, name X, no start, type T and locations {b,a} yield
      // "Name=X,Start=,Type=T,Location=a-b".
      Arrays.sort(locations);
      for (int iLocation = 0; iLocation < locations.length; iLocation++)
      {
        sbBuild.append (locations[iLocation]);
        if (iLocation != locations.length-1)
          sbBuild.append ("-");
      }
    
    }
    
    return (sbBuild.toString ());
  }

  @Override
  public final int compareTo (Object oObject)
  {
    if (oObject instanceof MapData)
    {
      return this.name.compareTo (((MapData) oObject).name);
    }
    
    throw new java.lang.IllegalArgumentException ("Object is not a MapData");
  }
}
