package GARDETEC.Model;

public class FileData extends GARDETEC.Model.AbstractData
{
    public String type;
    public String subtype;
    public String name; //FileName
	public String data;
	public String format; //File format
    public String compress;
    
	//Marker Fields 
	//Sequence number of a specific data block within a user defined block count
	public int DataBlockCount = 1;
	public int DataBlockSeqNum = 1; 
    
}
