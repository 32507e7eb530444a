package GARDETEC.Core;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class InputStreamReader {
    private BufferedReader bufferedReader;
    private String path;
    public boolean EndOfStream;
    public BaseStream BaseStream = new BaseStream();

    static public class BaseStream {
        public int Position = 0;
    }

    /**
     * If the file is missing, an UncheckedIOException is thrown.
     */
    public InputStreamReader(String _path) {
        try {
            bufferedReader = new BufferedReader(new FileReader(_path));
            this.EndOfStream = false;
            path = _path;

        } catch (FileNotFoundException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
    /**
     * path is set only by the file constructor; for a stream, ReadToEnd reads the rest of the stream.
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
            this.EndOfStream = true;
            return null;
        }
    }

    /**
     * Reads the whole file again from path as UTF-8, regardless of lines already taken by
     * ReadLine; without a path, reads the rest of the stream.
     */
    public String ReadToEnd(){
        //Use Apache Commons IO FileUtils
        try {
            String fileContent = path == null ? IOUtils.toString(bufferedReader)
                    : FileUtils.readFileToString(new java.io.File(path),"UTF-8");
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
