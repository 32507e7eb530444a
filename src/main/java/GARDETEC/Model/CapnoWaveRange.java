/*
 * Ties each wave range to an int and finds it by that int through a map that each constructor
 * fills as its constant is built.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum CapnoWaveRange {
	
	CapnoWaveRange_50(50),

	CapnoWaveRange_100(100),

	CapnoWaveRange_150(150),

	CapnoWaveRange_None(151);
	private int value;
    /**
     * This field needs to stay without an initializer, because static initializers run after the
     * constants are built and would replace the filled map with an empty one.
     */
    private static HashMap<Integer, CapnoWaveRange> valueLookup;

    private static HashMap<Integer, CapnoWaveRange> getLookup(){
    	if(valueLookup == null){
    		synchronized(CapnoWaveRange.class){
    			if(valueLookup == null){
    				valueLookup = new HashMap<Integer, CapnoWaveRange>();
    			}
    		}
    	}
    	return valueLookup;
    }

    private CapnoWaveRange(int value){
    	this.value = value;
    	getLookup().put(value, this);
    }
    public int getValue(){
    	return this.value;
    }

    /**
     * Goes by value, not position: fromValue(150) gives CapnoWaveRange_150, and fromValue(0) gives
     * null.
     */
    public static CapnoWaveRange fromValue(int value){
    	return getLookup().get(value);
    }
}
