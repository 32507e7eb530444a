package GARDETEC.Core;

import java.io.File;

public class FileLister {

	/**
	 * Returns absolute paths of files whose name contains a dot. The array has one slot per
	 * directory entry, so directories and dot-less files leave null at their index. Throws if
	 * filePath is not a listable directory.
	 */
	public static String[] listFiles(String filePath){
		File folder = new File(filePath);
		File[] listOfFiles = folder.listFiles();
		String[] List_Of_Files = new String[listOfFiles.length];
		for (int i = 0; i < listOfFiles.length; i++) 
		{
			if (listOfFiles[i].isFile()) 
			{
				// Get the filename with extension + full path
				String Temp_FileNameWithPath = listOfFiles[i].getAbsolutePath();
					
				//Find the last occurrence of the separator in the
				//filename string
				int Pos = Temp_FileNameWithPath.lastIndexOf(File.separator);
				
				//Create a second string to contain the filename only
				String Temp_FileName = Temp_FileNameWithPath.substring
											(Pos,Temp_FileNameWithPath.length());
				
				//Check for a decimal point in the filename
				if (Temp_FileName.lastIndexOf(".") != -1) 
				{
					//Add the full path + filename
					List_Of_Files[i] = Temp_FileNameWithPath;
				}	
			} 
			else if (listOfFiles[i].isDirectory()) 
			{
			}
		}
		
		folder = null;
		listOfFiles = null;
		filePath = null;
		return List_Of_Files;
	}
	
}
