/*
 * GetCode returns an empty string, never null, for every key and code.
 */
package GARDETEC.Core;

public class NameCodes {

    public static String GetCode(String key, String code){
        return "";
    }
}
