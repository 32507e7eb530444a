/*
 * Subtype of AbstractData that adds no fields of its own.
 */
package GARDETEC.Model;

public class Notes extends GARDETEC.Model.AbstractData {
}
