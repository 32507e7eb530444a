/*
 * Tracks by ordinal whether connect variables are unsent, sent or received, with
 * TotalAckowledegeStatus at 3 after them.
 */
package GARDETEC.Model;

public enum ConnectVariablesStatus
{
  NotSendConnectVariables,
  SendConnectVariables,
  ReceivedConnectVariables,
  TotalAckowledegeStatus;

    
  public int getIndex ()
  {
    return (ordinal ());
  }
  
  public static ConnectVariablesStatus fromIndex (int iValue)
  {
    return (values ()[iValue]);
  }
}
