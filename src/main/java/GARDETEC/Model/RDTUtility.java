/*
 * Helpers for splitting and joining 16- and 32-bit values, looking up the unit text for a vital
 * type, and decoding Base64 into bytes or into a string of byte-valued chars. The three decoders
 * share one algorithm over the codes alphabet. Each rejects a length that is not a multiple of 4,
 * counts up to two trailing '=' to size its output, then turns each 4-character group into up to
 * three bytes.
 */
package GARDETEC.Model;

public class RDTUtility
{
    /**
     * Upper 16 bits, e.g. 0x12345678 gives 0x1234; the mask drops the sign bits that the
     * arithmetic shift copies in from a negative int.
     */
    public static short HIWORD(int _dw)
    {
        return (short)((_dw >> 16) & 0xffff);
    }

    public static short LOWORD(int value)
    {
        return (short)(value & 0xffff);
    }

    /**
     * Upper byte of the short, e.g. 0x1234 gives 0x12.
     */
    public static byte HIBYTE(short value)
    {
        return (byte)((value >> 8) & 0xff);
    }

    public static byte LOBYTE(short value)
    {
        return (byte)(value & 0xff);
    }

    /**
     * a becomes the low byte and b the high, so MAKEWORD(0x34, 0x12) is 0x1234; masking keeps a
     * negative byte from sign-extending over the other half.
     */
    public static short MAKEWORD(byte a, byte b)
    {
        return (short)((a & 0xff) | ((b & 0xff) << 8));
    }

    /**
     * Any type not listed gets an empty string, and a null argument throws NullPointerException at
     * the switch.
     */
    public final String GetUnit(VitalType eVitalType)
    {
        String unit = "";
        switch (eVitalType)
        {
            case HR:
                unit = "bpm";
                break;
            case SPO2:
            case SPMET:
            case PI:
            case PVI:
            case SPCO:
                unit = "%";
                break;
            case ETCO2:
            case NIBP:
            case IBP_P1:
            case IBP_P2:
            case IBP_P3:
            case IBP_P4:
            case CPP:
                unit = "mmHg";
                break;
            case RESP:
                unit = "rpm";
                break;
            case Temperature1:
            case Temperature2:
            case TYMPANIC:
                unit = "C";
                break;
            case SPHB:
                unit = "g/dl";
                break;
            case SPOC:
                unit = "ml/dl";
                break;
            case STElev:
            case ST2:
                unit = "mm";
                break;
            case QTInt:
                unit = "ms";
                break;
        }

        return unit;
    }

    /**
     * A character's index here is its 6-bit value; '=' sits at 64, which the decoders read as
     * padding, and a character not in the string gives -1.
     */
    private static String codes = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/=";

    public static byte[] base64Decode(byte[] input)
    {
        // Returns null instead of throwing when the input is not made of whole 4-character groups.
        if ((input.length % 4) != 0)
        {
            return null;
        }

        int iLength = input.length;
        int iPaddingCount = 0;
        int iNumberOfPaddingChars = 0;
        // At most two trailing '=' are counted, matching the padding Base64 allows.
        while (iLength > 0 && iPaddingCount < 2)
        {
            byte bt = input[iLength - 1 - iPaddingCount];
            if (bt != '=')
                break;
            iNumberOfPaddingChars++;
            iPaddingCount++;
        }

        // For "TWE=" this is 4*3/4 - 1 = 2 bytes.
        int iDecodedLength = (((iLength) * 3) / 4) - iNumberOfPaddingChars;

        byte[] decoded = new byte[iDecodedLength];

        int index = 0;
        int[] b = new int[4];
        for (int i = 0; i < input.length; i += 4)
        {
            b[0] = (int)codes.indexOf((char)input[i]);
            b[1] = (int)codes.indexOf((char)input[i+1]);
            b[2] = (int)codes.indexOf((char)input[i+2]);
            b[3] = (int)codes.indexOf((char)input[i+3]);

            // The (byte) cast keeps only the low 8 bits, discarding the higher bits that b[1] << 4
            // or b[2] << 6 shift in.
            decoded[index++] = (byte) ((b[0] << 2) | (b[1] >> 4));
            // A 64 (padding) in the third or fourth place ends the group early; "TWE=" gives
            // 19<<2|22>>4 = 77, then (22<<4|4>>2) low byte 97, and no third byte.
            if (b[2] < 64)
            {
                decoded[index++] = (byte) ((b[1] << 4) | (b[2] >> 2) );
                if (b[3] < 64)
                {
                    decoded[index++] = (byte) ((b[2] << 6) | b[3] );
                }
            }
        }
        return decoded;
    }

    /**
     * Same decoding as the byte-array form, reading the characters of a String instead.
     */
    public static byte[] FromBase64String(String input)
    {
        if ((input.length() % 4) != 0)
        {
            return null;
        }

        int iLength = input.length();
        int iPaddingCount = 0;
        int iNumberOfPaddingChars = 0;
        while (iPaddingCount < 2)
        {
            byte bt = (byte)(input.charAt(iLength - 1 - iPaddingCount));
            if (bt != (byte)'=')
                break;
            iNumberOfPaddingChars++;
            iPaddingCount++;
        }

        int iDecodedLength = (((iLength) * 3) / 4) - iNumberOfPaddingChars;

        byte[] decoded = new byte[iDecodedLength];

        int index = 0;
        int[] b = new int[4];
        for (int i = 0; i < input.length(); i += 4)
        {
            b[0] = (int)codes.indexOf((char)input.charAt(i));
            b[1] = (int)codes.indexOf((char)input.charAt(i+1));
            b[2] = (int)codes.indexOf((char)input.charAt(i+2));
            b[3] = (int)codes.indexOf((char)input.charAt(i+3));

            decoded[index++] = (byte) ((b[0] << 2) | (b[1] >> 4));
            if (b[2] < 64)
            {
                decoded[index++] = (byte) ((b[1] << 4) | (b[2] >> 2) );
                if (b[3] < 64)
                {
                    decoded[index++] = (byte) ((b[2] << 6) | b[3] );
                }
            }
        }
        return decoded;
    }

    /**
     * Returns a String in which each char carries one byte value from 0 to 255; no character set
     * is applied.
     */
    public static String base64Decode(String input)
    {
        if ((input.length() % 4) != 0)
        {
            return null;
        }

        int iLength = input.length();
        int iPaddingCount = 0;
        int iNumberOfPaddingChars = 0;
        while (iLength > 0 && iPaddingCount < 2)
        {
            char bt = input.charAt(iLength - 1 - iPaddingCount);
            if (bt != '=')
                break;
            iNumberOfPaddingChars++;
            iPaddingCount++;
        }

        int iDecodedLength = (((iLength) * 3) / 4) - iNumberOfPaddingChars;

        // Grows by concatenation, one new String for each decoded byte.
        String decoded = "";

        int[] b = new int[4];
        for (int i = 0; i < input.length(); i += 4)
        {
            b[0] = (int)codes.indexOf(input.charAt(i));
            b[1] = (int)codes.indexOf(input.charAt(i+1));
            b[2] = (int)codes.indexOf(input.charAt(i+2));
            b[3] = (int)codes.indexOf(input.charAt(i+3));

            // each decoded character holds a single byte
            decoded += (char) (((b[0] << 2) | (b[1] >> 4)) & 0xff);
            if (b[2] < 64)
            {
                decoded += (char) (((b[1] << 4) | (b[2] >> 2)) & 0xff);
                if (b[3] < 64)
                {
                    decoded += (char) (((b[2] << 6) | b[3]) & 0xff);
                }
            }
        }
        return decoded;
    }
}
