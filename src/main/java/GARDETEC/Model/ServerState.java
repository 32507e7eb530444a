/*
 * Server states by ordinal: Scanning is 0, DedicatedToClient is 1, and ServerStateCount is 2.
 */
package GARDETEC.Model;

public enum ServerState
{
  Scanning,
  DedicatedToClient,
  ServerStateCount;

    
  public int getIndex ()
  {
    return (ordinal ());
  }
  
  public static ServerState fromIndex (int iValue)
  {
    return (values ()[iValue]);
  }
}
