/*
 * Server connection recovery states indexed by ordinal, from not attempted at 0 to failed at 3,
 * with ServerConnectionRecoveryCount at 4 after them.
 */
package GARDETEC.Model;

public enum ServerConnectionRecoveryState
{
  ServerConnectionRecoveryNotAttempted,
  ServerConnectionRecoveryAttempt,
  ServerConnectionRecoveryActive,
  ServerConnectionRecoveryFailed,
  ServerConnectionRecoveryCount;

    
  public int getIndex ()
  {
    return (ordinal ());
  }
  
  public static ServerConnectionRecoveryState fromIndex (int iValue)
  {
    return (values ()[iValue]);
  }
}
