/*
 * A single-method callback whose execute may throw any checked Exception; ResourceReleaser
 * implements it.
 */
package GARDETEC.System;

public interface ThrowingAction {
	public void execute() throws Exception;
}
