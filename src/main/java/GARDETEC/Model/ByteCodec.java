package GARDETEC.Model;

/**
 * Static helpers for splitting and joining 16- and 32-bit values and for Base64 decoding; getUnit
 * is the only instance method.
 */
public class ByteCodec
{
    /**
     * '=' sits at index 64, so indexOf gives 64 for padding and 0..63 for data characters.
     */
    static private String BASE64_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=";

    /**
     * Gets the high word (high 16-bits) of the uint32_t data type (variable argument).
     * @param _dw is the uint32_t data to get high word(16-bits)
     * @return Returns the high word (high 16 bits)
     */
    static public short getHighWord(int _dw) {
		// The shift binds tighter than the mask. Results above 0x7fff come back negative, e.g.
		// 0x80001234 gives (short)0x8000.
		return (short) (_dw >> 16 & 0xffff);
	}

    /**
     * Gets the low word (low 16-bits) of the uint32_t data type (variable argument).
     * @param _dw is the uint32_t data to get low word(16-bits)
     * @return Returns the low word (low 16 bits)
     */
    static public short getLowWord (int _dw) {
		return (short) (_dw & 0xffff);
	}


    /**
     * Gets the high byte (high 8-bits) of the uint16_t data type (variable argument).
     * @param _word is the uint16_t data to get high byte(8-bits)
     * @return Returns the high byte (high 8 bits)
     */
    static public byte getHighByte (short _word) {
		// The short is sign-extended before shifting, so the mask is needed to keep only bits
		// 8-15; e.g. (short)0xABCD gives (byte)0xAB.
		return (byte) (_word >> 8 & 0xff);
	}

    /**
     * Gets the low byte (low 8-bits) of the uint16_t data type (variable argument).
     * @param _word is the uint16_t data to get low byte(8-bits)
     * @return Returns the low byte (low 8 bits)
     */
    static public byte getLowByte (short _word) {
		return (byte) (_word & 0xff);
	}

    /**
     * Combine bytes as a word
     * @param loByte LSB
     * @param hiByte MSB
     * @return Returns a word value as combination of MSB and LSB
     */
    static public short combineBytes(byte loByte, byte hiByte)
    {
        // Masking stops a negative byte from sign-extending over the other byte; lo 0xCD and hi
        // 0xAB give (short)0xABCD.
        return (short)((loByte & 0xff) | ((hiByte & 0xff) << 8));
    }

    /**
     * Types without a case below get an empty string.
     */
    public final String getUnit(VitalSignType eVitalType) {
		String sUnit = "";

		switch (eVitalType) {
		case HR:
			sUnit = "bpm";
			break;
		case SPO2:
		case SPMET:
		case PI:
		case PVI:
		case SPCO:
			sUnit = "%";
			break;
		case ETCO2:
		case NIBP:
		case IBP_P1:
		case IBP_P2:
		case IBP_P3:
		case IBP_P4:
		case CPP:
			sUnit = "mmHg";
			break;
		case RESP:
			sUnit = "rpm";
			break;
		case Temperature1:
		case Temperature2:
		case TYMPANIC:
			sUnit = "C";
			break;
		case SPHB:
			sUnit = "g/dl";
			break;
		case SPOC:
			sUnit = "ml/dl";
			break;
		case STElev:
		case ST2:
			sUnit = "mm";
			break;
		case QTInt:
			sUnit = "ms";
			break;
		default:
			break;


		}
		return sUnit;
	}

    static public byte[] base64DecodeBytes(byte[] input)
    {
        // Only whole groups of four characters are accepted; any other length returns null.
        if (input.length % 4!=0) return null;
        if (input.length == 0) return new byte[0];


        int iLength = input.length;
        int iPaddingCount = 0;
        int iNumberOfPaddingChars = 0;
        byte bt = 0;
        // At most the last two characters are checked for '='.
        for (;iPaddingCount<2;iPaddingCount++)
        {
            // Positions the padding char
            bt = input[iLength - 1 - iPaddingCount];


            // Not a padding char, we are done
            if (bt != '=') break;


            iNumberOfPaddingChars++;
        }


        // Four characters carry three bytes; e.g. 8 characters ending in "==" give 8*3/4-2 = 4
        // bytes.
        int iDecodedLength = iLength * 3 / 4 - iNumberOfPaddingChars;
        byte[] decoded = new byte[iDecodedLength];

        int[] quad = new int[4];

        int j = 0;
        for (int i = 0; i < input.length; i += 4)
        {
            // "TWFu" maps to 19, 22, 5, 46 and decodes to the bytes 77, 97, 110.
            quad[0] = BASE64_ALPHABET.indexOf((char) input[i + 0]);
            quad[1] = BASE64_ALPHABET.indexOf((char) input[i + 1]);
            quad[2] = BASE64_ALPHABET.indexOf((char) input[i + 2]);
            quad[3] = BASE64_ALPHABET.indexOf((char) input[i + 3]);


            // First character is mandatory
            decoded[j++] = (byte) (quad[0] << 2 | quad[1] >> 4);


            // Other 2 characters are optional (according to the padding)
            if (quad[2]<64)
            {
                // Shifted values exceed 8 bits and the byte cast keeps the low 8; e.g. 22<<4|5>>2
                // = 353 becomes 97.
                decoded[j++] = (byte) (quad[1] << 4 | quad[2] >> 2);
                if (quad[3] < 64)
                {
                    decoded[j++] = (byte) (quad[2] << 6 | quad[3]);
                }
            }
        }


        return decoded;
    }

    static public byte[] base64DecodeString(String input)
    {
        // Same rules and output as base64DecodeBytes, reading characters from a String.
        if (input.length() % 4!=0) return null;
        if (input.length() == 0) return new byte[0];


        int iLength = input.length();
        int iPaddingCount = 0;
        int iNumberOfPaddingChars = 0;
        byte bt = 0;
        for (;iPaddingCount<2;iPaddingCount++)
        {
            // Positions the padding char
            bt = (byte)input.charAt(iLength - 1 - iPaddingCount);


            // Not a padding char, we are done
            if (bt != '=') break;


            iNumberOfPaddingChars++;
        }


        int iDecodedLength = iLength * 3 / 4 - iNumberOfPaddingChars;
        byte[] decoded = new byte[iDecodedLength];

        int[] quad = new int[4];

        int j = 0;
        for (int i = 0; i < input.length(); i += 4)
        {
            quad[0] = BASE64_ALPHABET.indexOf(input.charAt(i));
            quad[1] = BASE64_ALPHABET.indexOf(input.charAt(i + 1));
            quad[2] = BASE64_ALPHABET.indexOf(input.charAt(i + 2));
            quad[3] = BASE64_ALPHABET.indexOf(input.charAt(i + 3));


            // First character is mandatory
            decoded[j++] = (byte) (quad[0] << 2 | quad[1] >> 4);


            // Other 2 characters are optional (according to the padding)
            if (quad[2]<64)
            {
                decoded[j++] = (byte) (quad[1] << 4 | quad[2] >> 2);
                if (quad[3] < 64)
                {
                    decoded[j++] = (byte) (quad[2] << 6 | quad[3]);
                }
            }
        }


        return decoded;
    }

    /**
     * Same length and padding rules, but each decoded value is appended to the result as a char.
     */
    static public String base64DecodeToText(String input)
    {
        if (input.length() % 4!=0) return null;


        int iLength = input.length();
        int iPaddingCount = 0;
        int iNumberOfPaddingChars = 0;
        char bt = 0;
        for (;iPaddingCount<2;iPaddingCount++)
        {
            // Positions the padding char
            bt = input.charAt(iLength - 1 - iPaddingCount);


            // Not a padding char, we are done
            if (bt != '=') break;


            iNumberOfPaddingChars++;
        }


        int iDecodedLength = iLength * 3 / 4 - iNumberOfPaddingChars;
        String decoded = "";

        int[] quad = new int[4];

        for (int i = 0; i < input.length(); i += 4)
        {
            quad[0] = BASE64_ALPHABET.indexOf(input.charAt(i));
            quad[1] = BASE64_ALPHABET.indexOf(input.charAt(i + 1));
            quad[2] = BASE64_ALPHABET.indexOf(input.charAt(i + 2));
            quad[3] = BASE64_ALPHABET.indexOf(input.charAt(i + 3));


            // First character is mandatory
            decoded += (char) (quad[0] << 2 | quad[1] >> 4);


            // Other 2 characters are optional (according to the padding)
            if (quad[2]<64)
            {
                decoded += (char) ((quad[1] << 4 | quad[2] >> 2) & 0xff);
                if (quad[3] < 64)
                {
                    decoded += (char) ((quad[2] << 6 | quad[3]) & 0xff);
                }
            }
        }


        return decoded;
    }
}
