package GARDETEC.Model;

public class DataBlock extends GARDETEC.Model.AbstractData
{
    public String type;
    public String subtype;
    public String name; //FileName
	public String data;
	public String format; //File format
    public String compress;
    
	//Marker Fields 
	//Sequence number of a specific data block within a user defined block count
	public int blockCount = 1;
	public int sequenceNumber = 1;
	public String missionId;
    
}
