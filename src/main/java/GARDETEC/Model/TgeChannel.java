/*
 * Lists channels with none at ordinal 0; fromIndex accepts ordinals 0 to 16, the last being
 * TGE_SpCO.
 */
package GARDETEC.Model;

public enum TgeChannel {
	TGE_None,TGE_Ecg,TGE_SpO2,TGE_ETCO2,TGE_Resp,TGE_Temp,TGE_NIBP,TGE_Gluco,TGE_SpMet,TGE_SpHb,TGE_SpOC,TGE_IBP1,TGE_IBP2,TGE_IBP3,TGE_IBP4,TGE_Event,TGE_SpCO;
	
	public int getIndex() {return this.ordinal();}
	public static TgeChannel fromIndex(int i) { return TgeChannel.values()[i]; }
}
