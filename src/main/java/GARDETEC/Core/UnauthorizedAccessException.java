/*
 * A checked exception with only the implicit no-argument constructor, so it carries no message or
 * cause.
 */
package GARDETEC.Core;

public class UnauthorizedAccessException extends Exception {
}
