/*
 * User levels indexed by ordinal, from NoUser at 0 through FactoryUser at 3.
 */
package GARDETEC.Model;

public enum UserLevel
{
  NoUser,
  NormalUser,
  SuperUser,
  FactoryUser;

    
  public int getIndex ()
  {
    return (ordinal ());
  }
  
  public static UserLevel fromIndex (int iValue)
  {
    return (values ()[iValue]);
  }
}
