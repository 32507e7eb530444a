/*
 * Enumerates six file-opening modes as constants with no fields or methods of their own.
 */
package QuateTo;

public enum FileMode {
    CreateNew,
    Create,
    Open,
    OpenOrCreate,
    Truncate,
    Append,
}
