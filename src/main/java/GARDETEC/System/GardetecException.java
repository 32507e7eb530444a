package GARDETEC.System;

import QuateTo.ListenerException;

/**
 * GardetecFailureException derives from this, so catching GardetecException also receives failures.
 */
public class GardetecException extends ListenerException
{
	public GardetecException(){
		super();
	}
	public GardetecException(String msg){
		super(msg);
	}
	public GardetecException(Throwable inner){
		super(inner);
	}
	public GardetecException(String msg, Throwable inner){
		super(msg, inner);
	}
}
