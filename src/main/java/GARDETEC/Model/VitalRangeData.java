/*
 * Holds a measurement range: bounds, sample count and interval, a label and record entries, all as
 * public fields.
 */
package GARDETEC.Model;

public class VitalRangeData extends AbstractData {
    public double lowerBound;
    public double upperBound;
    public int sampleCount;
    public int sampleInterval;
    public String label;
    public MeasurementRecord[] entries;
}
