/*
 * Holds a fluid's id, name, unit and whole-number volume as shared data.
 */
package GARDETEC.Model;

public class Fluid extends GARDETEC.Model.AbstractData
{
    public String id;
    public String name;
    public String unit;
    public long vol;
}
