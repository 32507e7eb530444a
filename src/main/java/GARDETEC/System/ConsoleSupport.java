/*
 * Declares an empty class with no fields or methods.
 */
package GARDETEC.System;

public class ConsoleSupport {
}
