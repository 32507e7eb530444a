/*
 * Language choices mapped to ordinal indexes; fromIndex throws for indexes outside 0–2.
 */
package GARDETEC.Model;

public enum LanguageSetting
{
    LanguageUndefined,
    UkEnglish,
    LastLanguage;
    
    public int getIndex() {
    	    return this.ordinal();
    	}

    public static LanguageSetting fromIndex(int value) {
    		return values()[value];
    	}
}
