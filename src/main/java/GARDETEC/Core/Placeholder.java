/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package GARDETEC.Core;

public class Placeholder {
}
