/*
 * Clinical record of entry type "Assessment" whose description is always the empty string.
 */
package GARDETEC.Model;

public class AssessmentRecord extends ClinicalRecord {

    public AssessmentRecord(){
        entryType = "Assessment";
    }

    @Override
    public String describe() {
        return "";
    }
}
