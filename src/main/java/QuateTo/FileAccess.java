/*
 * Enumerates three access kinds as constants, in ordinal order Read, Write, ReadWrite.
 */
package QuateTo;

public enum FileAccess {
    Read,
    Write,
    ReadWrite,
}
