package GARDETEC.Model;

//Acknowledgement for Patient Fragment Message
public class PatientDataAck implements RDTMessage
{
    /**
     * All fields are null or 0 until set; archivetime is kept as text.
     */
    public String incidentguid;
	public String patient;
    public int rtinterval;
	public String archivetime;
}
