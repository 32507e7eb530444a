/*
 * Plain mutable holder of a type code, a sample count, a status and two info strings.
 */
package GARDETEC.Model;

public class WSpec {
    
    public int type;
    
    public int samples;
   
    public String status;

    public String infoLeft;

    public String infoRight;    
}
