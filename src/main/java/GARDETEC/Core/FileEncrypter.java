/*
 * Declares FileEncrypter as a class with no fields or methods.
 */
package GARDETEC.Core;

public class FileEncrypter {
}
