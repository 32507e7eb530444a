/*
 * An empty class that declares no fields, constructors or methods.
 */
package GARDETEC.System;

public class UnusedHolder
{
}
