/*
 * Clinical record for an arrhythmia waveform, tagged with the entry type "Waveform" and rendered
 * as text from its three public string fields.
 */
package GARDETEC.Model;

public class ArrhythmiaWaveform extends ClinicalRecord {
    public String trigger;
    public String arrhythmiaName;
    public String arrhythmiaCode;

    public ArrhythmiaWaveform(){
        entryType = "Waveform";
    }

    @Override
    public String describe() {
        StringBuilder str = new StringBuilder();
        str.append("Trigger:");
        str.append(trigger);
        str.append(", Arrhythmia Name:");
        str.append(arrhythmiaName);
        str.append(", Arrhythmia Code:");
        str.append(arrhythmiaCode);


        return str.toString();
    }

    @Override
    public String getEntryType() {
        return super.getEntryType() + ":" + trigger ;
    }
}
