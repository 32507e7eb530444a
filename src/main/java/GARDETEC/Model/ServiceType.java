/*
 * Pairs each service kind with an int and fills a lookup map from the constructors; here each int
 * equals its ordinal, from 0 to 4.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum ServiceType {

	NoService(0),

	SingleService(1),

	MultiService(2),

	i2iOnlyService(3),

	ServiceTypeCount(4);
	private int value;
    private static HashMap<Integer, ServiceType> valueLookup;

    private static HashMap<Integer, ServiceType> getLookup(){
    	if(valueLookup == null){
    		synchronized(ServiceType.class){
    			if(valueLookup == null){
    				valueLookup = new HashMap<Integer, ServiceType>();
    			}
    		}
    	}
    	return valueLookup;
    }

    private ServiceType(int value){
    	this.value = value;
    	getLookup().put(value, this);
    }
    public int getValue(){
    	return this.value;
    }

    /**
     * Returns null for an int that is not listed, so fromValue(3) gives i2iOnlyService and
     * fromValue(5) gives null.
     */
    public static ServiceType fromValue(int value){
    	return getLookup().get(value);
    }
}
