/*
 * Clinical record of entry type "Body Map" that describes its keyed regions, prefixed with the
 * total burn area for burn maps.
 */
package GARDETEC.Model;

import tangible.DotNetToJavaStringHelper;

public class BodyMap extends ClinicalRecord {

    public KeyedStringList[] regions;
    public String totalBurnArea;
    public String mapType;

    public BodyMap(){
        entryType = "Body Map";
    }

    @Override
    public String describe() {

        StringBuilder str = new StringBuilder();
        // Only a "BURN" map gets the prefix, e.g. area 12 with regions A and B gives "Total Burn
        // Area:12;A;B".
        if(DotNetToJavaStringHelper.stringsEqual(mapType, "BURN"))
        {
            str.append("Total Burn Area:");
            str.append(totalBurnArea);
            str.append(';');
        }

        if(regions != null)
        {
            for(int i=0; i < regions.length; i++)
            {

                str.append(regions[i].describe());


                // The separator goes between regions and never after the last one.
                if(i != regions.length- 1)
                {
                    str.append(';');
                }
            }
        }

        return  str.toString();
    }

    @Override
    public String getEntryType() {
        // Appends a colon and the map type to the base entry type.
        return super.getEntryType() + ":" + mapType;
    }
}
