/*
 * File kinds coded by position, with NoFile at 0 and FileUpload at 4.
 */
package GARDETEC.Model;

public enum TheFileType
{
	NoFile,
	Annotation,
	ECG,
	Photo,
	FileUpload;
	
	public int getValue()
	{
	   return this.ordinal();
	}
	
	public static TheFileType forValue(int value)
	{
	      return values()[value];
	}
}
