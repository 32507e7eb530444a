package GARDETEC.Model;

/**
 * A waveform data 
 */
public class Waveform extends AbstractData {
	
	/**
	 * <ul>
	 *  <li>"G1_5" --- 6 to 1 </li>
	 *  <li>"G2" --- 2:1</li>
	 *  <li>"G4" --- 4:1</li>
	 *  </ul>
	 */
	public String compress;
	
	/**
	 *  Name of 12 lead for example if : 
	 *  <ul>
	 *   <li>lead="I" then name="LEAD1"</li>
	 *   <li>lead="II" then name="LEAD2"</li>
	 *   <li>lead="III" then name="LEAD3" </li>
	 *   <li>lead="V1" then name="LEAD456" </li>
	 *   <li>lead="V2" then name="LEAD456" </li>
	 *   <li>lead="V3" then name="LEAD456" </li>
	 *  </ul>
	 *  <p>or name could be infinite for example if: 
	 *  lead="I" OR lead="II" OR lead="III" OR lead="V1" OR lead="V2" OR lead="V3" 
	 *  then name = "INFINITE"</p>
	 */
	public String name;
	
	/**  The List of WaveSpec. */
	public WaveSpec[] specs;
}
