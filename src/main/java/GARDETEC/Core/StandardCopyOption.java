/*
 * Lists three copy options in an enum of its own, a type distinct from
 * java.nio.file.StandardCopyOption.
 */
package GARDETEC.Core;

public enum StandardCopyOption {
    REPLACE_EXISTING,
    COPY_ATTRIBUTES,
    ATOMIC_MOVE
}
