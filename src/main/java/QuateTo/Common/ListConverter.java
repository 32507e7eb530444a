/*
 * Copies between the project's ArrayList type and plain arrays in index order: vital signs go from
 * list to array, and strings go from array to list.
 */
package QuateTo.Common;

import GARDETEC.Core.ArrayList;
import GARDETEC.Model.VitalSign;

/**
 *	Object converter class
 */
public class ListConverter
{
	public static VitalSign[] toVitalSignArray(ArrayList<VitalSign> signs)
	{
		VitalSign[] signArray = new VitalSign[signs.size()];
		for (int i = 0; i < signs.size(); i++)
		{
			signArray[i] = signs.ElementAt(i);
		}

		return signArray;
	}

	/**
	 * A zero-length array yields an empty list.
	 */
	public static ArrayList<String> toStringList(String[] datas)
	{
		ArrayList<String> dataList = new ArrayList<String>();
		for (int i = 0; i < datas.length; i++)
		{
			dataList.add(datas[i]);
		}

		return dataList;
	}
}
