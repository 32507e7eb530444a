/*
 * Wraps a java.io.File and reports paths with backslashes turned into forward slashes. The
 * constructor derives Extension once from the name. GetFiles lists a directory through a wildcard
 * filter and wraps each match. delete recurses through DeleteDirectory when the target is a
 * directory. Static helpers read or write a whole file by path.
 */
package GARDETEC.Core;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class File {

	private java.io.File file;
	/**
	 * Text after the last dot: "report.tar.gz" gives "gz"; a name without a dot gives the whole
	 * name, as lastIndexOf returns -1 and substring starts at 0.
	 */
	public String Extension="";
	
	public File (String name)
	{
		this(new java.io.File(name));
	}
	
	/**
	 * The boolean is not used.
	 */
	public File (String name,boolean ignore)
	{
		this(new java.io.File(name));	
		
	}
	public File (java.io.File iofile)
	{
		file = iofile;
		String name=file.getName();
		try{
			Extension =name.substring(name.lastIndexOf(".") +1);
			name=null;
		}catch(Exception e){}
	}	
	
	public String getName ()
	{
		return file.getName();
	}
	
	public String getPath ()
	{
		String path = file.getPath();
		// The regex "\\\\" matches one backslash, so "a\b" becomes "a/b".
		path = path.replaceAll("\\\\", "/");
		return path;
    }
	
	public File [] GetFiles (String filter)
	{
		File [] tfiles;
		try{
		final String[] splitFilter;
		// "*" is stripped, then the rest is split on dots: "log*.txt" becomes ["log","txt"] (name
		// must contain "log" and end with "txt"); "*.txt" gives ["","txt"]; "*" gives [""], which
		// matches every name. Only the first two parts are consulted.
		filter = filter.replace("*", "");
		String []splitFilter1 =  filter.split("\\.", -1);
		splitFilter = splitFilter1;
        if (file == null || !file.isDirectory()) {
        	return null;
        }
 
        java.io.File[] files = file.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(java.io.File dir, String filename) {
            	if (splitFilter.length>1)
 	    		{
 	    			if (filename.endsWith(splitFilter[1]))
 	    			{
 	    				if  (filename.contains(splitFilter[0]))
 	    				{
 	    					return true;
 	    				}
 	    				else
 	    				{
 	    					return false;
 	    				}
 	    			}
 	    			return false;
 	    		}
 	    		else
 	    		{
 	    			if  (filename.contains(splitFilter[0]))
 	    			{
 	    				return true;
 	    			}
 	    			else
 	    			{
 	    				return false;
 	    			}
 	    		}
            }
        });
        // If listFiles returns null, files.length throws and the catch returns null.
        tfiles = new File[files.length];
		for (int i=0;i<files.length;i++)
		{
			tfiles[i]= new File (files[i]);
		}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			return null;
		}
		filter=null;
		return tfiles; 
	}

	
	public boolean exists() {
		return file.exists();
	}
	
	public boolean delete() {
        // A null file returns false.
        if (file != null && file.isDirectory()) {
        	return DeleteDirectory(file.toString());
        }
        else if (file != null) {
        	return file.delete();
        }
        return false;
	}	
	
	public boolean isFile() {
		return file.isFile();
	}

	public boolean isDirectory() {
		return file.isDirectory();
	}

	public boolean mkdir() {
		return file.mkdir();
	}

	public boolean mkdirs() {
		return file.mkdirs();
	}
	
	public String getAbsolutePath() {
		String path = file.getAbsolutePath();
		path = path.replaceAll("\\\\", "/");
		return path;
	}	
	
	
	/**
	 * The second argument is ignored; the listing is never recursive.
	 */
	public File [] GetFiles (String filter,String topdirectoryonly)
	{
		return GetFiles(filter);		
		
	}
	
	public static byte[] ReadAllBytes(String strSrcPatientIDFile) throws IOException{
	    File file = new File(strSrcPatientIDFile);
	    // The buffer is sized from the file length; an empty file gives a zero-length buffer, for
	    // which read returns 0, not -1, so no exception is thrown.
	    byte[] buffer = new byte[(int) file.length()];
	    InputStream ios = null;
	    try {
	        ios = new FileInputStream(strSrcPatientIDFile);
	        if ( ios.read(buffer) == -1 ) {
	            throw new IOException("EOF reached while trying to read the whole file");
	        }        
	    } finally { 
	        try {
	             if ( ios != null ) 
	                  ios.close();
	             ios = null;
	        } catch ( IOException e) {
	        }
	    }
	    strSrcPatientIDFile = null;
	    return buffer;
	}

	/**
	 * Creates or truncates the file; an IOException is printed and swallowed, so the caller gets
	 * no signal.
	 */
	public static void WriteAllBytes(String fileLocation, byte[] bytes) {		
	    try {
	    	FileOutputStream fos = new FileOutputStream(fileLocation);
	    	try {
	    		fos.write(bytes);
	    	} finally {
	    		fos.close();
	    	}
	    	fos = null;
	    	fileLocation = null;
	    	bytes = null;
		} catch (IOException e) {
			e.printStackTrace();
		}	    
	}	
	
	/**
	 * The force flag is not read.
	 */
	public void Delete(boolean force) {
		delete();
	}

	public static void AppendAllText(String str, String logText) {
	}
	
	public long length() {
		return file.length();
	}
	
	public void CopyTo(String destinationPath, boolean b) throws IOException {
		 InputStream is = null;
		 OutputStream os = null;
		    try {
		        is = new FileInputStream(file);
		        // b is the append flag: true adds to an existing destination, false truncates it.
		        // Data is copied in 1024-byte chunks until read stops returning bytes.
		        os = new FileOutputStream(destinationPath, b);
		        byte[] buffer = new byte[1024];
		        int length;
		        while ((length = is.read(buffer)) > 0) {
		            os.write(buffer, 0, length);
		        }
		        destinationPath = null;
		        return;
		    }finally {
		        if (is != null)
		            is.close();
		        if (os != null)
		            os.close();
		        is=null;
		        os=null;
		    }
		  
	}

 /**
  * Depth first: files and subdirectories are removed before the directory itself. Only the final
  * delete decides the result, so a child that fails to delete leaves the directory in place and
  * returns false. A missing path returns false.
  */
 public boolean DeleteDirectory(String path)
    {
        java.io.File Path = new java.io.File(path);
        if (Path.exists()) {
            java.io.File[] files = Path.listFiles();
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                     DeleteDirectory(files[i].toString());
                }
                else {
                    files[i].delete();
                }
            }
        }
        path = null;
        return( Path.delete()); 
    }
}
