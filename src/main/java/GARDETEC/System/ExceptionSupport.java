/*
 * Returns the exception's top stack frame as text, or "<Empty Stack Trace>" when there is no
 * frame.
 */
package GARDETEC.System;

public class ExceptionSupport {

	public static String getSource(Exception e) {
		
		StackTraceElement[] stack = e.getStackTrace();
		
		return null == stack || stack.length == 0 ? "<Empty Stack Trace>" : stack[0].toString();
	}
}
