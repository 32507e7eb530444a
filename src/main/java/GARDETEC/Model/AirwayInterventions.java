/*
 * Lists airway intervention combinations indexed by ordinal. In the order given, Intact adds 1,
 * Abjunct adds 2, Cric adds 4 and Intubated adds 8, so IntubatedCricIntact is 13.
 */
package GARDETEC.Model;

public enum AirwayInterventions
{
  NoAirwayInterventions,
  Intact,
  Abjunct,
  AbjunctIntact,
  Cric,
  CricIntact,
  CricAbjunct,
  CricAbjunctIntact,
  Intubated,
  IntubatedIntact,
  IntubatedAbjunct,
  IntubatedAbjunctIntact,
  IntubatedCric,
  IntubatedCricIntact,
  IntubatedCricAbjunct,
  IntubatedCricAbjunctIntact,
  LastAirwayInterventionsType;

    
  public int getIndex ()
  {
    return (ordinal ());
  }
  
  public static AirwayInterventions fromIndex (int iValue)
  {
    return (values ()[iValue]);
  }
}
