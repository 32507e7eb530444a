package GARDETEC.System;

/**
 * Dispose is declared to throw Exception, so every caller must catch or propagate it.
 */
public interface  IDisposable {
	/*
	 * 
	 * In C# the IDisposable pattern used by .Net runtime classes ends with the following signature:
	 */
	void Dispose() throws Exception;
}
