/*
 * Plain holder of a measured value, a count and descriptive strings, all in public fields.
 */
package GARDETEC.Model;

public class MeasurementRecord {

    public double measure;
    public int count;
    public String name;
    public String code;
    public String note;
    public String source;
}
