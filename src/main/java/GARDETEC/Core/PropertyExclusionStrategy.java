/*
 * Gson exclusion strategy that drops any field whose name appears in the given list, whatever
 * class declares it; whole classes are never skipped.
 */
package GARDETEC.Core;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import java.util.List;

public class PropertyExclusionStrategy implements ExclusionStrategy {
    private List<String> excludedNames;

    /**
     * Constructor accepts list of property names to exclude
     */
    public PropertyExclusionStrategy(List<String> propertyNamesToExclude) {
        // Stores the caller's list itself, so later changes to that list change which fields are
        // skipped.
        this.excludedNames = propertyNamesToExclude;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }

    @Override
    public boolean shouldSkipField(FieldAttributes field) {
        boolean exclude = false;

        // Returns on the first match; an empty list skips no field.
        for (String name : excludedNames) {
            exclude = field.getName().equals(name);
            if (exclude) {
                return exclude;
            }
        }
        return exclude;
    }
}
