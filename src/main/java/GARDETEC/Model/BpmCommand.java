/*
 * Bpm commands, converted to and from their ordinals 0 to 3.
 */
package GARDETEC.Model;

public enum BpmCommand
{
  BpmStop,
  BpmShowHelp,
  BpmStart,
  BpmCancel;

    
  public int getIndex ()
  {
    return (ordinal ());
  }
  
  public static BpmCommand fromIndex (int iValue)
  {
    return (values ()[iValue]);
  }
}
