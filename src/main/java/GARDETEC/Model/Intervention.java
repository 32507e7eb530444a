/*
 * Data record naming one intervention by id and name.
 */
package GARDETEC.Model;

public class Intervention extends GARDETEC.Model.AbstractData {
  public String id;
  public String name;
}
