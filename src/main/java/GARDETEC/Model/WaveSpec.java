package GARDETEC.Model;

import java.math.BigDecimal;

/**
 * The Class WaveSpec.
 */
public class WaveSpec {
	
	/** The type
	 *  <ul>
	 *  <li>ECG</li>
	 *  <li>RESP</li>
	 *  <li>CAPNO</li>
	 *  <li>PULSE</li>
	 *  <li>SPO2</li>
	 *  <li>PLETH</li>
	 *  <li>IBP1..IBP4</li>
	 *  </ul>
	 */
	public String type;
	
	/** The lead. */
	public String lead;
	
	/** 
	 * <ul> 
	 * <li>ECG: 0.5,1,2,4,8,16 or say 2.5x,5x,1x,2x,4x,8x,16x</li>
	 * <li>RESP: 0.5,1,2,4,8,16</li>
	 * <li>SPO2:  100,200,400,800 or say .25x.5x,1x,2x</li>
	 * <li>PLETH: 100,200,400,800 or say .25x.5x,1x,2x</li>
	 * </ul>
	 */
	public String gain;
	
	/** The range 
	 * Range will apply to file only
	 */
	public String range;
	
	/** The freq. */
	public BigDecimal freq = new BigDecimal(0);
	
	/** The unit. */
	public String unit;
	
	/** The encoded values. */
	public String values;
	
	/**  The List of decoded values.*/
	public int[] points;
}
