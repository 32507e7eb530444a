package GARDETEC.System;

/**
 * Adds no members; only its type separates it from other GardetecExceptions.
 */
public class GardetecFailureException extends GardetecException
{
	public GardetecFailureException(){
		super();
	}
	public GardetecFailureException(String msg){
		super(msg);
	}
	public GardetecFailureException(Throwable inner){
		super(inner);
	}
	public GardetecFailureException(String msg, Throwable inner){
		super(msg, inner);
	}
}
