/*
 * Type categories, some of which ReflectionSupport.getTypeCode returns for a given class.
 */
package GARDETEC.System;

public enum TypeCode {
	Empty, Object, DBNull, Boolean, Char, SByte, Byte, Int16, UInt16, Int32, UInt32, Int64, UInt64, Single, Double, Decimal, DateTime, String
}
