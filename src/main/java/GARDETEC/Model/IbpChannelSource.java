/*
 * Channel sources keyed by ordinal; fromIndex accepts 0 to 3 and throws otherwise.
 */
package GARDETEC.Model;

public enum IbpChannelSource {
	No_IBP_Channel,
	Internal_IBP_Channel,
	External_IBP_Channel,
	Total_IBPChannel;

	public int getIndex() {
		return this.ordinal();
	}

	public static IbpChannelSource fromIndex(int value) {
		return IbpChannelSource.values()[value];
	}
}
