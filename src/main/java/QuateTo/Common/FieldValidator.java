/*
 * Static checks for configuration values: the lengths of names and passwords, the ranges of ports
 * and connection counts, host or IP addresses, directory paths, encryption and integration
 * settings, and minimum sizes. Each method returns a boolean, and none keeps state between calls.
 * The address check compares its input with the local host's own addresses and host name. The path
 * check creates the directory when it is missing.
 */
package QuateTo.Common;

import GARDETEC.Core.File;

import QuateTo.IpAddress;
import QuateTo.NetworkHelper;
import QuateTo.Regex;

import tangible.DotNetToJavaStringHelper;

public class FieldValidator {
    public static boolean IsValidEPCRName(String ePCRName) {
        boolean bIsValid = false;
        // The pattern accepts a name of 1 to 50 characters.
        Regex ePCRAlphaNum = new Regex("^.{1,50}$");
        bIsValid = ePCRAlphaNum.IsMatch(ePCRName);
        ePCRAlphaNum = null;
        return bIsValid;
    }

    public static boolean IsValidPassword(String password) {
        // The pattern accepts 6 to 64 characters.
        Regex passpord = new Regex("^.{6,64}$");
        boolean bIsValid = passpord.IsMatch(password);
        return bIsValid;
    }

    public static boolean IsValidPortNumber(int portNumber) {
        // The range is inclusive, so port 0 is also accepted.
        if (portNumber >= 0 && portNumber <= 65535) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean IsValidMaxConcurrentConnetions(int MaxConcurrentConnections) {
        // The range is inclusive, from 2 to 200.
        if (MaxConcurrentConnections >= 2 && MaxConcurrentConnections <= 200) {
            return true;
        }

        return false;
    }

    /**
     * Returns the argument only when it equals the text form of one of this machine's own
     * addresses. It returns an empty string when no address matches or when the lookup throws.
     */
    private static String resolveIpAddress(String strMachineName) {
        String strIP = "";
        try {
            IpAddress[] arrIPs = NetworkHelper.getHostAddresses(NetworkHelper.getHostName());
            for (IpAddress ip : arrIPs) {
                if (DotNetToJavaStringHelper.stringsEqual(ip.toString(), strMachineName)) {
                    strIP = ip.toString();
                    break;
                }
            }

            arrIPs = null;

        } catch (Exception e) {
            strIP = "";
        }
        return strIP;
    }

    public static boolean IsValidIpAddress(String ipAddress) {
        boolean bRet = false;
        if (ipAddress.trim().length() == 0 || ipAddress.trim().toUpperCase().equals("ANY") || ipAddress.trim().toLowerCase().equals("localhost") || ipAddress.equals("127.0.0.1")) {
            return true;
        } else {
            String strIP = resolveIpAddress(ipAddress);

            if (!(DotNetToJavaStringHelper.isNullOrEmpty(strIP))) {
                bRet = true;
            } else {
                // This is the last fallback: the input counts as valid when it equals the local
                // host name, ignoring case.
                String strHostName = NetworkHelper.getHostName().toUpperCase();
                if (ipAddress.toUpperCase().equals(strHostName)) {
                    bRet = true;
                }
            }
        }
        return bRet;
    }

    /**
     * When the path does not exist, the directory tree is created, and the result depends on
     * whether it exists afterwards. An existing path passes without any further check, and any
     * exception gives false.
     */
    public static boolean IsValidPath(String path) {
        boolean bRetCode = true;
        try {
            File diPath = new File(path);
            if (!diPath.exists()) {
                new File(path).mkdirs();
                if (!new File(path).exists()) {
                    bRetCode = false;
                }
            }

            diPath = null;
        } catch (Exception e) {
            bRetCode = false;
        }

        return bRetCode;
    }

    public static boolean IsValidEncryptionSettings(String encryptionType, String strCryptoMode, String strKey, String strIV) {
        boolean bRetCode = false;
        String upperType = encryptionType.toUpperCase();
        // "NONE" and "NOPI" (in any case) need no key. "FULL" requires the mode to be exactly
        // "SYM_AES_256", with lengths counted in characters, not bytes. Any other type gives
        // false.
        if (DotNetToJavaStringHelper.stringsEqual(upperType, "NONE") || DotNetToJavaStringHelper.stringsEqual(upperType, "NOPI")) {
            bRetCode = true;
        } else if (DotNetToJavaStringHelper.stringsEqual(upperType, "FULL")) {
            if (DotNetToJavaStringHelper.stringsEqual(strCryptoMode, "SYM_AES_256") && strKey.length() == 32 && strIV.length() == 16) {
                bRetCode = true;
            } // AES 256 has _key of 32 length and _vector of 16 length
        }

        return bRetCode;
    }

    public static boolean IsValidIntegrationMode(String integrationMode) {
        boolean bRetCode = false;
        String upperMode = integrationMode.toUpperCase();
        // Only "FILE", in any case, is accepted.
        if (DotNetToJavaStringHelper.stringsEqual(upperMode, "FILE")) {
            bRetCode = true;
        }

        return bRetCode;
    }

    public static boolean IsValidValue(Integer value) {
        boolean bRetCode = true;
        // Zero and negative values are invalid. A null argument throws when it is unboxed.
        if (value <= 0) {
            bRetCode = false;
        }

        return bRetCode;
    }

    public static boolean IsValidValue(Short value) {
        boolean bRetCode = true;
        if (value <= 0) {
            bRetCode = false;
        }

        return bRetCode;
    }

    public static boolean IsValidPacketSize(Short Size) {
        boolean bRetCode = true;
        // 41 is rejected, so 42 is the smallest size accepted.
        if (Size <= 41) {
            bRetCode = false;
        }

        return bRetCode;
    }

    public static boolean IsValidPacketSize(Integer Size) {
        boolean bRetCode = true;
        if (Size <= 41) {
            bRetCode = false;
        }

        return bRetCode;
    }

    public static boolean IsValidChunkSize(Short Size) {
        boolean bRetCode = true;
        // 10 is rejected, so 11 is the smallest chunk size accepted.
        if (Size <= 10) {
            bRetCode = false;
        }

        return bRetCode;
    }

    public static boolean IsValidChunkSize(Integer Size) {
        boolean bRetCode = true;

        if (Size <= 10) {
            bRetCode = false;
        }

        return bRetCode;
    }
}
