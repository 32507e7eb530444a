package GARDETEC.System;

public class Convert{ //TBR: Only a stub function. Need to provide implementation.
/**
 * Callers receive null for every input and must handle a null result.
 */
public static byte[] FromBase64String(String base64content){	
	return null; 
}

}
