package GARDETEC.Model;

/**
 * Container for a collection of Vital objects.
 * 
 * @see AbstractData
 */
public class Vitals extends AbstractData {
    
    public Vital[] vitals;

    /**
     * Throws if vitals was never assigned.
     */
    public final int GetVitalCount() {
        return vitals.length;
    }
}
