/*
 * Real-time waveform data: compression setting, waveform specs, sample values, resync time and
 * count, and top status.
 */
package GARDETEC.Model;

public class RTWaveform extends AbstractData {

	public String compress;
	public int Demo;
	public WSpec[] specs;
	public String values;
	/**
	 * Hides the inherited incidentGUID, so a reference typed as AbstractData reads a different
	 * field.
	 */
	public String incidentGUID;
	public String resyncTime;
	public int resyncCount;
	public String topstatus;

}
