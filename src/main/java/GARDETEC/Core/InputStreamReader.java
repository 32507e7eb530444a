package GARDETEC.Core;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;

public class InputStreamReader {
    private BufferedReader bufferedReader;
    private String path;
    public boolean EndOfStream;
    public BaseStream BaseStream = new BaseStream();

    static public class BaseStream {
        public int Position = 0;
    }

    /**
     * If the file is missing, the error is only printed and bufferedReader stays null, so later
     * calls throw NullPointerException.
     */
    public InputStreamReader(String _path) {
        try {
            bufferedReader = new BufferedReader(new FileReader(_path));
            this.EndOfStream = false;
            path = _path;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * path is set only by the file constructor, so ReadToEnd needs a reader built from a path.
     */
    public InputStreamReader(InputStream stream){
        bufferedReader = new BufferedReader(new java.io.InputStreamReader(stream));
        this.EndOfStream = false;
    }
    public String ReadLine(){
        try {
            String data = bufferedReader.readLine();
            // EndOfStream turns true only when a read returns null, after the last line has been
            // consumed.
            if(data==null){
                this.EndOfStream = true;
            }
            return data;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the whole file again from path as UTF-8, regardless of lines already taken by
     * ReadLine.
     */
    public String ReadToEnd(){
        //Use Apache Commons IO FileUtils
        try {
            String fileContent =  FileUtils.readFileToString(new java.io.File(path),"UTF-8");
            return fileContent;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }
    public void close(){
        try {
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



}
