/*
 * Decides from registry data whether a .NET Framework at or above a given major.minor version is
 * installed. Candidate labels come from the subkey names under the NDP setup key. When the v4 Full
 * Release value reaches a threshold, getFrameworkName adds one more label. Each label that matches
 * the version pattern has two digits read from it and compared with the request.
 */
package QuateTo.Common;

import GARDETEC.Core.ArrayList;

import QuateTo.InstanceHolder;
import QuateTo.ObjectHolder;
import QuateTo.ObjectSlot;
import QuateTo.RegexOptions;
import QuateTo.Regex;
import QuateTo.RegexCursor;
import QuateTo.RegistryHelper;

import tangible.DotNetToJavaStringHelper;
import tangible.RefObject;
import tangible.TryParseHelper;

public class NetFrameworkChecker
{
	/**
	 * Returns true when any NDP subkey name, or the label built from the v4 Release value, matches
	 * the version pattern with a version at or above the requested one. Returns false
	 * when the NDP key is missing.
	 */
	public static boolean isFrameworkVersionInstalled(int iFrameworkMajor, int iFrameworkMinor)
	{
		boolean bResult = false;
	
		ArrayList<String> lstFrameworkVersions = new ArrayList<String>();
		// When this lookup yields null, the method returns false without opening any other key.
		RegistryHelper installed_versions = InstanceHolder.instance.getValue("SOFTWARE/Microsoft/NET Framework Setup/NDP");
		
		if (installed_versions != null)
		{
			String[] version_names = installed_versions.getSubKeyNames();
			lstFrameworkVersions.addAll(ListConverter.toStringList(version_names));
	
			String sFramework = "";
			RegistryHelper baseKey = RegistryHelper.openBaseKey(ObjectHolder.instance, ObjectSlot.instance);
			// The Release value is read through a separate handle opened from the base key, and
			// both handles are closed before the labels are tested.
			RegistryHelper ndpKey = baseKey.getValue("SOFTWARE/Microsoft/NET Framework Setup/NDP/v4/Full/");
			
			if (ndpKey != null)
			{
				Object oReleaseKey = ndpKey.getValue("Release");
				if (oReleaseKey != null)
				{
					int releaseKey = 0;
					RefObject<Integer> tempRef_releaseKey = new RefObject<Integer>(releaseKey);
					TryParseHelper.tryParseInt(oReleaseKey.toString(), tempRef_releaseKey);
					releaseKey = tempRef_releaseKey.argValue;
					sFramework = getFrameworkName(releaseKey);
				}
				ndpKey.close();
			}
			baseKey.close();
			
			// An empty label, from a Release value below every threshold, is not added.
			if (!DotNetToJavaStringHelper.isNullOrEmpty(sFramework))
			{
				lstFrameworkVersions.add(sFramework);
			}
			
			// Accepts labels that start with v and a digit, such as "v4.6 RC or later", and skips
			// labels that don't.
			String sPattern = "^v\\d[\\.]?[\\d]?";
			for (String item : lstFrameworkVersions)
			{
				if (Regex.IsMatch(item, sPattern, RegexOptions.IgnoreCase))
				{
	
					int major = 0;
					int minor = 0;
	
					// The matched digit is read back from RegexCursor.value
					RefObject<Integer> tempRef_major = new RefObject<Integer>(major);
					Regex.Match(item, "\\d");
					TryParseHelper.tryParseInt(RegexCursor.value, tempRef_major);
					major = tempRef_major.argValue;

					RefObject<Integer> tempRef_minor = new RefObject<Integer>(minor);
					Regex.Match(item, "\\d").next();
					TryParseHelper.tryParseInt(RegexCursor.value, tempRef_minor);
					minor = tempRef_minor.argValue;
	
					// With a request of 4.5, a label giving major 4 and minor 6 passes, a label
					// giving major 5 passes on major alone, and one giving major 3 fails.
					if (major > iFrameworkMajor || (major == iFrameworkMajor && minor >= iFrameworkMinor))
					{
						bResult = true;
						break;
					}
				}
			}
			// Also reached after the break, so the NDP key is closed whether or not a match was
			// found.
			installed_versions.close();
		}
		return bResult;
	}
	
	 // Maps the v4 "Release" registry value to a version label
	 private static String getFrameworkName(int releaseKey)
     {
         // Thresholds are tested from the highest down, so the first hit wins: 379893 returns
         // "v4.5.2 or later", and anything under 378389 returns an empty string.
         if (releaseKey >= 393273) return "v4.6 RC or later";
         if (releaseKey >= 379893) return "v4.5.2 or later";
         if (releaseKey >= 378675) return "v4.5.1 or later";
         if ((releaseKey >= 378389)) return "v4.5 or later";
         return "";
     }
}
