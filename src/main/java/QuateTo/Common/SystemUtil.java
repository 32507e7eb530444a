/*
 * Decides whether an installed .NET Framework version at or above a requested major.minor exists,
 * by reading registry keys. The version names come from the subkeys under NDP, plus one label
 * derived from the v4 Full Release value in the 32-bit view. Each name that starts with v and a
 * digit is split into major and minor and compared with the request.
 */
package QuateTo.Common;

import GARDETEC.Core.ArrayList;

import QuateTo.Match;
import QuateTo.Regex;
import QuateTo.RegexOptions;
import QuateTo.Registry;
import QuateTo.RegistryHive;
import QuateTo.RegistryKey;
import QuateTo.RegistryView;

import tangible.DotNetToJavaStringHelper;
import tangible.RefObject;
import tangible.TryParseHelper;

public class SystemUtil {

	public static boolean IsDotNetFrmeworkVersionPresent(int iFrameworkMajor, int iFrameworkMinor) {
		boolean bResult = false;

		ArrayList<String> lstFrameworkVersions = new ArrayList<String>();

		RegistryKey installed_versions = Registry.LocalMachine
				.OpenSubKey("SOFTWARE/Microsoft/NET Framework Setup/NDP");
		// Without the NDP key the result is false at once, and the Release check below is skipped
		// as well.
		if (installed_versions == null) {
			return bResult;
		}
		String[] version_names = installed_versions.GetSubKeyNames();
		lstFrameworkVersions.addAll(Utility.ConvertToList(version_names));
		installed_versions.Close();

		String sFramework = "";
		RegistryKey ndpKey;
		ndpKey = RegistryKey.OpenBaseKey(RegistryHive.LocalMachine, RegistryView.Registry32)
				.OpenSubKey("SOFTWARE/Microsoft/NET Framework Setup/NDP/v4/Full/");
		if (ndpKey != null) {
			Object oReleaseKey = ndpKey.GetValue("Release");

			if (oReleaseKey != null) {
				int releaseKey = 0;
				RefObject<Integer> releaseKeyRef = new RefObject<Integer>(releaseKey);
				TryParseHelper.tryParseInt(oReleaseKey.toString(), releaseKeyRef);
				releaseKey = releaseKeyRef.argValue;
				// A Release value below every threshold gives "", which is not added to the list.
				sFramework = CheckFor45DotVersion(releaseKey);

			}
			ndpKey.Close();
		}

		if (!DotNetToJavaStringHelper.isNullOrEmpty(sFramework)) {
			lstFrameworkVersions.add(sFramework);
		}

		// Checking the version using >= will enable forward compatibility.
		String sPattern = "^v\\d[\\.]?[\\d]?";
		for (String item : lstFrameworkVersions) {
			// The pattern needs v followed by a digit at the start, with the dot and second digit
			// optional, so "v4" and "v4.5" qualify and a name not starting with v is skipped.
			if (Regex.IsMatch(item, sPattern, RegexOptions.IgnoreCase)) {
				int major = 0, minor = 0;

				RefObject<Integer> majorRef = new RefObject<Integer>(major);
				Regex.Match(item, "\\d");
				TryParseHelper.tryParseInt(Match.Value, majorRef);
				major = majorRef.argValue;

				RefObject<Integer> minorRef = new RefObject<Integer>(minor);
				Regex.Match(item, "\\d").NextMatch();
				TryParseHelper.tryParseInt(Match.Value, minorRef);
				minor = minorRef.argValue;

				// The first digit is taken as major and the second as minor. Asking for 4.5,
				// "v4.5.2 or later" passes on 4 and 5. Asking for 3.5, "v4" passes on major alone.
				// The loop stops at the first name that passes.
				if (major > iFrameworkMajor || (major == iFrameworkMajor && minor >= iFrameworkMinor)) {
					bResult = true;
					break;
				}
			}
		}
		return bResult;
	}

	private static String CheckFor45DotVersion(int releaseKey) {
		// Thresholds are checked from highest down, so the first one met wins. For example, 380000
		// fails 393273, passes 379893, and returns "v4.5.2 or later".
		if (releaseKey >= 393273) {
			return "v4.6 RC or later";
		}
		if ((releaseKey >= 379893)) {
			return "v4.5.2 or later";
		}
		if ((releaseKey >= 378675)) {
			return "v4.5.1 or later";
		}
		if ((releaseKey >= 378389)) {
			return "v4.5 or later";
		}
		return "";
	}

}
