/*
 * Maps each choice to a signed int through a map that the constructors fill, so lookups go by that
 * int rather than by position.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum ConstaChoice {
	
	CONSTA_None(-1),

	CONSTA_YES(0),

	CONSTA_NO(1),

	CONSTA_Count(2);
	private int value;
    private static HashMap<Integer, ConstaChoice> valueLookup;

    private static HashMap<Integer, ConstaChoice> getLookup(){
    	if(valueLookup == null){
    		synchronized(ConstaChoice.class){
    			if(valueLookup == null){
    				valueLookup = new HashMap<Integer, ConstaChoice>();
    			}
    		}
    	}
    	return valueLookup;
    }

    private ConstaChoice(int value){
    	this.value = value;
    	getLookup().put(value, this);
    }
    public int getValue(){
    	return this.value;
    }

    /**
     * Goes by value, not ordinal: fromValue(-1) gives CONSTA_None, fromValue(0) gives CONSTA_YES,
     * and fromValue(3) gives null.
     */
    public static ConstaChoice fromValue(int value){
    	return getLookup().get(value);
    }
}
