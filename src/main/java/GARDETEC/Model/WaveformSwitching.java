/*
 * Lists waveform switching layouts with none at ordinal 0; the last constant's ordinal, 7, equals
 * the number before it, and fromIndex accepts 0–7.
 */
package GARDETEC.Model;

public enum WaveformSwitching {
	NoSwitching,CapnoCtrlPulseNonCtrl,PulseCtrlCapnoNonCtrl,ECGRespCtrlPulseNonCtrl,PulseCtrlECGRespNonCtrl,FourWaveCapnoCtrl,FourWaveECGRespCtrl,TotalSwitchInTwoWaveform,;
	
	public int getIndex() {return this.ordinal();}
	public static WaveformSwitching fromIndex(int i) { return WaveformSwitching.values()[i]; }
}
