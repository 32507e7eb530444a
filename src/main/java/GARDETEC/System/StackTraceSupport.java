package GARDETEC.System;

public class StackTraceSupport {
	
	/**
	 * Gets a String representation of the first frame of the stack trace, or &lt;Empty Stack Trace&gt; if there is none.
	 * @param e any Exception object.
	 * @return a String describing the frame where the exception occurred.
	 */
	public static String getTopFrame(Exception e) {
		// An exception built with writable stack trace disabled returns an empty array; a null e
		// throws NullPointerException.
		StackTraceElement[] stack = e.getStackTrace();
		return (stack == null || stack.length == 0) ? "<Empty Stack Trace>" : stack[0].toString();
	}

}
