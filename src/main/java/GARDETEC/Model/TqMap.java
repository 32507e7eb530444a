/*
 * Clinical record tagged "TQ Map". It sorts its map entries by name and renders them as MapData
 * descriptions joined with ";".
 */
package GARDETEC.Model;

import java.util.Arrays;

public class TqMap extends ClinicalRecord
{
  public MapData []              mapData;
  
  public TqMap ()
  {
    this.entryType = "TQ Map";
  }
  
  @Override
  public String describe ()
  {
    StringBuilder       sbBuild = new StringBuilder ();
    
    // A null mapData gives an empty string. Sorting reorders the caller's array in place.
    if (mapData != null)
    {
      Arrays.sort(mapData);
      
      for (int iMap = 0; iMap < mapData.length; iMap++)
      {
        sbBuild.append (mapData[iMap].describe ());
        if (iMap != mapData.length-1)
          sbBuild.append (";");
      }
    }
    
    return (sbBuild.toString ());
  }  
}
