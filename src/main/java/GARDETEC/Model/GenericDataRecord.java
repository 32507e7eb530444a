/*
 * Concrete AbstractData subtype that adds no fields or behaviour of its own.
 */
package GARDETEC.Model;

public class GenericDataRecord extends AbstractData
{
  public GenericDataRecord ()
  {
  }
}
