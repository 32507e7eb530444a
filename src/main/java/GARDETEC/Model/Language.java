/*
 * Language choice coded by ordinal; LastLanguage, code 2, marks the end of the list.
 */
package GARDETEC.Model;

public enum Language
{
    LanguageUndefined,
    UkEnglish,
    LastLanguage;

    public int getValue()
    {
        return ordinal();
    }

    public static Language forValue(int value)
    {
        return values()[value];
    }
}
