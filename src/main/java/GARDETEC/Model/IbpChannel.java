/*
 * Invasive pressure channels with codes -1 to 4, so channel 1 has code 0; each constructor
 * registers its constant in a static map that fromCode reads.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum IbpChannel {
	IBP_CHANNEL_Invalid(-1),
	IBP_CHANNEL_1(0),
	IBP_CHANNEL_2(1),
	IBP_CHANNEL_3(2),
	IBP_CHANNEL_4(3),
	IBP_NO_OF_CHANNEL(4);

	private int code;
	private static HashMap<Integer, IbpChannel> codeLookup;
	/**
	 * A getter rather than a field initializer, because enum constructors run before static
	 * initializers.
	 */
	private static HashMap<Integer, IbpChannel> getCodeLookup() {
		if (codeLookup == null) {
			synchronized (IbpChannel.class) {
				if (codeLookup == null) {
					codeLookup = new HashMap<Integer, IbpChannel>();
				}
			}
		}
		return codeLookup;
	}
	
	IbpChannel(int value) {
		code = value;
		getCodeLookup().put(value, this);
	}

	public int getCode() {
		return code;
	}

	public static IbpChannel fromCode(int value) {
		// fromCode(0) gives IBP_CHANNEL_1; codes outside -1 to 4 give null.
		return getCodeLookup().get(value);
	}
}
