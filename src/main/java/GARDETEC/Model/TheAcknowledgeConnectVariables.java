/*
 * Connect-variable exchange, from not sent to sent to received, as ordinals 0 to 2; the last
 * constant is 3.
 */
package GARDETEC.Model;

public enum TheAcknowledgeConnectVariables {
    NotSendConnectVariables,
    
    SendConnectVariables,
    
    ReceivedConnectVariables,
    
    TotalAckowledegeStatus;

	public int getValue() { return this.ordinal(); }

	public static TheAcknowledgeConnectVariables forValue(int value) { return values()[value]; }
 
}
