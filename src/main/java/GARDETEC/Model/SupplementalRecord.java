/*
 * Adds an integer index, an integer total and a label to DataBlock.
 */
package GARDETEC.Model;

public class SupplementalRecord extends DataBlock {

	public int index;
	public int total;
	public String label;

}
