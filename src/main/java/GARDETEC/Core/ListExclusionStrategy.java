/*
 * Gson exclusion strategy that skips a field when its name exactly equals one of the given names,
 * case-sensitively. It never skips a whole class.
 */
package GARDETEC.Core;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import java.util.List;

public class ListExclusionStrategy implements ExclusionStrategy {

    /**
     * Held by reference, so later changes to the caller's list change which fields are skipped.
     */
    private List<String> propertyNames;

    public ListExclusionStrategy(List<String> propertyNamesToExclude) {
        this.propertyNames = propertyNamesToExclude;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        boolean exclude = false;

        // Returns on the first match. An empty list skips nothing, and a null list throws
        // NullPointerException here.
        for(String name : propertyNames){
            exclude = f.getName().equals(name);
            if(exclude)
                return exclude;
        }

        return false;
    }

}
