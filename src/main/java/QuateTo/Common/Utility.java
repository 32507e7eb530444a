/*
 * Small copy helpers: one turns a GARDETEC ArrayList of VitalSign into an array, the other turns a
 * String array into a list. Both keep the input order, and a null input throws.
 */
package QuateTo.Common;

import GARDETEC.Core.ArrayList;
import GARDETEC.Model.VitalSign;

public class Utility
{
    /**
     * GetVital uses this to fill each Vital's signs array, reading elements with ElementAt.
     */
    public static VitalSign[] ConvertToArray(ArrayList<VitalSign> signs)
    {
        VitalSign[] signArray = new VitalSign[signs.size()];
        for (int i = 0; i < signs.size(); i++)
        {
            signArray[i] = signs.ElementAt(i);
        }

        return signArray;
    }

    public static ArrayList<String> ConvertToList(String[] data)
    {
        ArrayList<String> dataList = new ArrayList<String>();
        for (int i = 0; i < data.length; i++)
        {
            dataList.add(data[i]);
        }

        return dataList;
    }
}
