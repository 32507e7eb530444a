/*
 * Recovery states numbered by declaration order; the last, ServerConnectionRecoveryCount, is 4,
 * the count of the states before it.
 */
package GARDETEC.Model;

public enum ServerConnectionRecoveryStatus {
    ServerConnectionRecoveryNotAttempted, 
    
    ServerConnectionRecoveryAttempt, 
    
    ServerConnectionRecoveryActive, 
    
    ServerConnectionRecoveryFailed,         
    
    ServerConnectionRecoveryCount;          

	public int getValue() { return this.ordinal(); }

	public static ServerConnectionRecoveryStatus forValue(int value) { return values()[value]; }
}
