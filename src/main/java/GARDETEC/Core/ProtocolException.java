/*
 * Checked exception type with no members beyond those of Exception.
 */
package GARDETEC.Core;

public class ProtocolException extends java.lang.Exception {

}
