/*
 * Pairs a key with string values. Instances order by key, and describe renders the key followed by
 * its sorted values.
 */
package GARDETEC.Model;

import java.util.Arrays;

public class KeyedStringList implements Comparable
{
  public String   key;
  public String   [] values;
  
  public final String describe ()
  {
    StringBuilder sbBuild = new StringBuilder ();
    
    // Sorts the caller's array in place, so values stays reordered afterwards. For example, key
    // "K" with values {"b","a"} gives "K:a,b".
    Arrays.sort(values);
    sbBuild.append (key).append (":");
    for (int iValue = 0; iValue < values.length; iValue++)
    {
      sbBuild.append (values[iValue]);
      if (iValue != values.length-1)
          sbBuild.append (",");
    }
    
    return (sbBuild.toString ());
  }

  @Override
  public final int compareTo (Object oObject)
  {
    if (oObject instanceof KeyedStringList)
    {
      return this.key.compareTo (((KeyedStringList) oObject).key);
    }
    
    throw new java.lang.IllegalArgumentException ("Object is not a MapData");
  }  
}
