/*
 * Reflection helpers that parse values by type, filter fields by modifier bits and map a class to
 * a TypeCode. invokeMember handles only a one-argument "Parse". It sends java.util.Date to the
 * Core Date parser and other types to a static valueOf(String) on the wrapper that toWrapperClass
 * picks. findFields and findField share matchesFlags, and the flag2 bit chooses between declared
 * fields and public inherited ones.
 */
package GARDETEC.System;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

import QuateTo.BitFlags;

public class ReflectionSupport {
	
	/* Maps a primitive type to its wrapper class; any other type is returned unchanged. */
	private static Class toWrapperClass(Class inType){
		// A primitive without a branch here, which leaves void, falls through and is returned
		// unchanged.
		if(inType.isPrimitive()){
			if(inType == int.class)
				return Integer.class;
			else if(inType == boolean.class)
				return Boolean.class;
			else if(inType == byte.class)
				return Byte.class;
			else if(inType == short.class)
				return Short.class;
			else if(inType == long.class)
				return Long.class;
			else if(inType == float.class)
				return Float.class;
			else if(inType == double.class)
				return Double.class;
			else if(inType == char.class)
				return Character.class;
		}
		return inType;
	}
	
	/**
	 * For example, type int.class with args {"42"} becomes Integer.valueOf("42"). Any other name
	 * or argument count throws GardetecCheckedException, and a type without valueOf(String) throws
	 * NoSuchMethodException.
	 */
	public static Object invokeMember(Class type, String name, Class target, Object[] args) throws IllegalArgumentException, SecurityException, IllegalAccessException, InvocationTargetException, NoSuchMethodException, GardetecCheckedException, ClassNotFoundException, ParseException{
		// Only "Parse" with a single argument is supported
		if (name.equals("Parse") && args.length == 1) {
			// The match is on the exact class name, so a Date subclass such as ZonedDate takes the
			// valueOf path instead.
			if (type.getName().equals("java.util.Date")) {
				return GARDETEC.Core.Date.Parse((String)args[0]);
			} else {
				return toWrapperClass(type).getMethod("valueOf", Class.forName("java.lang.String")).invoke(null, args[0]);
			}
		} else {
			throw new GardetecCheckedException("Tried to InvokeMember for " + name);
		}
	}

	private static Field[] selectFields(Class myType, boolean inherited){
		if(inherited)
			return myType.getFields();
		else
			return myType.getDeclaredFields();
	}
	
	/**
	 * Both tests must pass: public fields need the flag16 bit and non-public ones flag32, while
	 * static fields need flag8 and instance fields flag4.
	 */
	private static boolean matchesFlags(Field f, int flags){
		int modifiers = f.getModifiers();
		
		if(Modifier.isPublic(modifiers)){
			if((flags & BitFlags.flag16()) == 0)
				return false;
		}else{
			if((flags & BitFlags.flag32()) == 0)
				return false;
		}
		
		if(Modifier.isStatic(modifiers)){
			if((flags & BitFlags.flag8()) == 0)
				return false;
		}else{
			if((flags & BitFlags.flag4()) == 0)
				return false;
		}
			
		return true;
	}
	public static Field[] getFields(Class myType){
		return findFields(myType, BitFlags.flag16() | BitFlags.flag4() | BitFlags.flag8());
	}
	
	public static Field[] findFields(Class myType, int flags){
		ArrayList<Field> filteredFs = new ArrayList<Field>();
		
		// A clear flag2 bit uses getFields, which returns public fields including inherited ones;
		// a set bit uses getDeclaredFields, which covers every visibility but only this class.
		for(Field f : selectFields(myType, (flags & BitFlags.flag2()) == 0))
			if(matchesFlags(f, flags))
				filteredFs.add(f);
		
		return filteredFs.toArray(new Field[filteredFs.size()]);
	}

	public static Field findField(Class myType, String fieldName, int flags){
		Field f = null;
		
		// Returns null both when the name is absent and when the field fails matchesFlags, so
		// callers cannot tell the two cases apart.
		try{
			if((flags & BitFlags.flag2()) > 0)
				f = myType.getDeclaredField(fieldName);
			else
				f = myType.getField(fieldName);
			if(f != null)
				if(matchesFlags(f, flags))
					return f;
			return null;
		}catch(NoSuchFieldException e){
			return null;
		}
		
	}
	
	public static Field findField(Class myType, String fieldName) throws NoSuchFieldException, Exception{
		return findField(myType, fieldName, BitFlags.flag16() | BitFlags.flag4() | BitFlags.flag8());
	}
	
	public static TypeCode getTypeCode(Class myType) {
		TypeCode ret = TypeCode.Object;
		// Primitives are compared with the wrapper TYPE constants. Other classes are tested in
		// order against boxed samples, and the first sample the class accepts decides:
		// Number.class accepts Byte.MAX_VALUE first and so yields Byte. Void and classes that no
		// sample fits stay Object.
		if (myType.isPrimitive()) {
			if (myType.equals(java.lang.Boolean.TYPE)) {
				ret = TypeCode.Boolean;
			} else if (myType.equals(java.lang.Character.TYPE)) {
				ret = TypeCode.Char;
			} else if (myType.equals(java.lang.Byte.TYPE)) {
				ret = TypeCode.Byte;
			} else if (myType.equals(java.lang.Short.TYPE)) {
				ret = TypeCode.Int16;
			} else if (myType.equals(java.lang.Integer.TYPE)) {
				ret = TypeCode.Int32;
			} else if (myType.equals(java.lang.Long.TYPE)) {
				ret = TypeCode.Int64;
			} else if (myType.equals(java.lang.Float.TYPE)) {
				ret = TypeCode.Single;
			} else if (myType.equals(java.lang.Double.TYPE)) {
				ret = TypeCode.Double;
			} else if (myType.equals(java.lang.Void.TYPE)) {
			}
		} else if (myType.isInstance(false)) {
			ret = TypeCode.Boolean;
		} else if (myType.isInstance(((char) 0xffff))) {
			ret = TypeCode.Char;
		} else if (myType.isInstance(Byte.MAX_VALUE)) {
			ret = TypeCode.Byte;
		} else if (myType.isInstance(Short.MAX_VALUE)) {
			ret = TypeCode.Int16;
		} else if (myType.isInstance(Integer.MAX_VALUE)) {
			ret = TypeCode.Int32;
		} else if (myType.isInstance(Long.MAX_VALUE)) {
			ret = TypeCode.Int64;
		} else if (myType.isInstance(Float.MAX_VALUE)) {
			ret = TypeCode.Single;
		} else if (myType.isInstance(Double.MAX_VALUE)) {
			ret = TypeCode.Double;
		} else if (myType.isInstance(new Date())) {
			ret = TypeCode.DateTime;
		} else if (myType.isInstance("")) {
			ret = TypeCode.String;
		}
		return ret;
	}
	
	public static void main(String[] args){
		Boolean x = true;
		int i = 0;
	}
}
