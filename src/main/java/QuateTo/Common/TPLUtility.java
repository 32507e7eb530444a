/*
 * Static helpers for message handling: little-endian integer bytes, two different CRC-16
 * calculations printed as four hex digits, MD5 and SHA-1 hex digests, writing bytes to a file, and
 * version numbers. The patient-data JSON builder appends a CRC computed with the byte variant.
 * IsCRCValid recomputes that same byte variant, so it can check such messages.
 */
package QuateTo.Common;

import GARDETEC.Core.ArrayList;
import GARDETEC.Core.JSONParser;
import GARDETEC.Core.Parser;
import GARDETEC.Model.PatientData;

import QuateTo.AssemblyNameBuilder;
import QuateTo.Codecs;
import QuateTo.Log.ILog;
import QuateTo.Log.LogType;
import QuateTo.Log.TempusLogger;
import QuateTo.Version;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

public class TPLUtility {

	private static ILog log = TempusLogger.GetInstance().GetLogger();

	/**
	 * Low byte first: 0x1234 gives {0x34, 0x12}.
	 */
	public static byte[] GetBytes(short iVal) {
		byte[] buffer = new byte[2];
		buffer[0] = (byte) (iVal);
		buffer[1] = (byte) (iVal >> 8);
		return buffer;
	}

	/**
	 * Low byte first, so 0x12345678 gives {0x78, 0x56, 0x34, 0x12}.
	 */
	public static byte[] GetBytes(int iVal) {
		byte[] buffer = new byte[4];
		buffer[0] = (byte) (iVal);
		buffer[1] = (byte) (iVal >> 8);
		buffer[2] = (byte) (iVal >> 16);
		buffer[3] = (byte) (iVal >> 24);
		return buffer;
	}

	public static boolean UnzipFile(String sSourceFile, String sDestinationPath) {
		return false;
	}

	/**
	 * %04x prints a negative short as its unsigned 16-bit value, so the result is always four hex
	 * digits. Empty data gives "ffff".
	 */
	public static String CalculateCRC(byte[] data) {
		String strCRC = "";
		short iCRC;
		iCRC = CalculateCRC(data, data.length);
		strCRC = String.format("%04x", iCRC);
		return strCRC;
	}

	/**
	 * A bit-reversed CRC: it starts at 0xFFFF, shifts right, uses polynomial 0x8408 and applies no
	 * final XOR. Only the first iLength bytes are used, and a length larger than the array throws.
	 */
	public static short CalculateCRC(byte[] bytes, int iLength) {
		int lCRC = 0xFFFF;
		short iCRC = (short) lCRC;
		int iIndex;
		byte cDataByte;
		int iCount;

		for (iIndex = 0; iIndex < iLength; iIndex++) {
			cDataByte = bytes[iIndex];
			// Masking with 0xFF stops a negative byte from sign-extending into the high bits.
			iCRC ^= cDataByte & 0xFF;
			for (iCount = 0; iCount < 8; iCount++) {
				if ((iCRC & 0x01) == 1) {
					// Masking before the unsigned shift brings a zero into the top bit instead of
					// the short's sign bit.
					iCRC = (short) (((iCRC & 0xFFFF) >>> 1) ^ 0x8408);
				} else {
					iCRC = (short) ((iCRC & 0xFFFF) >>> 1);
				}
			}
		}

		return iCRC;
	}

	/**
	 * A different CRC from the byte variant: it shifts left, uses polynomial 0x1021, and feeds in
	 * the low 8 bits of each char, most significant bit first, after each shift. The same text
	 * does not give the same result as CalculateCRC(byte[]).
	 */
	public static String CalculateCRC(String strContentWithoutCRC) {
		short iCRC = (short) 0xFFFF;
		String strCalculatedCRC = "";
		char cDataByte = (char) 0x00;
		short iCount;
		char[] Buffer = strContentWithoutCRC.toCharArray();

		if (Buffer == null) {
			return strCalculatedCRC;
		}

		try {
			for (char c : Buffer) {
				cDataByte = c;
				iCount = 1;
				while (iCount <= 8) {
					if ((iCRC & 0x8000) != 0) {
						iCRC = (short) ((short) (iCRC << 1) ^ 0x1021);
					} else {
						iCRC = (short) (iCRC << 1);
					}

					if ((cDataByte & 0x80) != 0) {
						iCRC = (short) (iCRC ^ (short) 1);
					}

					cDataByte = (char) (cDataByte << 1);
					iCount++;
				}
			}

			strCalculatedCRC = String.format("%04x", iCRC);

		} catch (Exception ex) {
			strCalculatedCRC = "";
			log.LogMessage(ex.getMessage(), LogType.ErrorLog);
		}

		return strCalculatedCRC;
	}

	public static boolean IsCRCValid(byte[] data, String sCurrentCRC) {
		if (data == null || sCurrentCRC == null) {
			return false;
		}

		String strCalculatedCRC = CalculateCRC(data);
		// The comparison ignores case and trims the expected value, so " ABCD" matches "abcd". A
		// null argument gives false.
		return strCalculatedCRC.equalsIgnoreCase(sCurrentCRC.trim());
	}

	public static byte[] EDSEncode(String sContent) {
		return null;
	}

	public static String EDSDecode(byte[] bytEncodedContent) {
		return Codecs.stringCodec.decode(bytEncodedContent);
	}

	/*
	 * Convert Byte Array to File
	 */

	public static boolean ByteArrayToFile(String _FileName, byte[] _ByteArray, tangible.RefObject<Long> lFileLen) {
		// Reset first, so any failure reports a length of 0. The length is set only after the
		// whole array has been written.
		lFileLen.argValue = (long) 0;

		FileOutputStream _FileStream = null;
		try {
			// Open file for writing
			_FileStream = new FileOutputStream(_FileName);

			// Writes a block of bytes to this stream using data from
			// a byte array.
			_FileStream.write(_ByteArray, 0, _ByteArray.length);

			// close file stream
			lFileLen.argValue = (long) _ByteArray.length;
			_FileStream.close();
			_FileStream = null;

			return true;
		} catch (Exception _Exception) {
			log.LogMessage(_Exception.getMessage(), LogType.ErrorLog);
			return false;
		} finally {
			if (_FileStream != null) {
				try {
					_FileStream.close();
				} catch (Exception _CloseException) {
					log.LogMessage(_CloseException.getMessage(), LogType.ErrorLog);
				}
			}
		}
	}

	// This method use to get the major version number
	public static int GetMajorVersionNumber() {
		int MajorVer = -1;

		Version version = AssemblyNameBuilder.createDefault().build().version;

		MajorVer = version.major;
		return MajorVer;
	}

	// This method use to get the minor version number
	public static int GetMinorVersionNumber() {
		int MinorVer = -1;

		Version version = AssemblyNameBuilder.createDefault().build().version;

		MinorVer = version.minor;
		return MinorVer;
	}

	/*
	 * SHA1
	 */

	public static byte[] GetCryptoSHA1(String inputString) {
		HashAlgorithm algorithm = Sha1Hasher.createSha1();
		return algorithm.computeHash(inputString.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * %02x keeps negative bytes as two digits, so the SHA-1 text is always 40 characters long and
	 * the MD5 text 32.
	 */
	public static String GetCryptoSHA1HexString(String inputString) {
		StringBuilder sb = new StringBuilder();
		for (byte b : GetCryptoSHA1(inputString)) {
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}

	public static byte[] GetCryptoMD5(String inputString) {
		HashAlgorithm algorithm = Md5Hasher.createMd5();
		return algorithm.computeHash(inputString.getBytes(StandardCharsets.UTF_8));
	}

	public static String GetCryptoMD5HexString(String inputString) {
		StringBuilder sb = new StringBuilder();
		for (byte b : GetCryptoMD5(inputString)) {
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}

	public static String GetSecretCode(String cstrDeviceName, String cstrListenerName, String cstrIncidentStart, String cstrPassword) {
		// The parts are joined without separators, and the password goes in as its SHA-1 hex text
		// before the whole string is hashed with MD5.
		return GetCryptoMD5HexString(cstrDeviceName + cstrListenerName + cstrIncidentStart + GetCryptoSHA1HexString(cstrPassword));
	}

	public static boolean ByteArrayCompare(byte[] a1, byte[] a2) {
		// Arrays of different lengths are unequal without comparing their bytes. A null argument
		// throws.
		if (a1.length != a2.length) {
			return false;
		}

		for (int i = 0; i < a1.length; i++) {
			if (a1[i] != a2[i]) {
				return false;
			}
		}

		return true;
	}

	public static String GetEPCRPatientDataJSON(PatientData patientData, String encriptionType) {
		double dVal = 0;
		tangible.RefObject<Double> tempRef_dVal = new tangible.RefObject<Double>(dVal);
		// This modifies the caller's object: weight, and height below, are cleared when parsing
		// leaves the value at 0. The second parse starts from the value left by the first.
		tangible.TryParseHelper.tryParseDouble(patientData.weight, tempRef_dVal);
		dVal = tempRef_dVal.argValue;
		if (dVal == 0) {
			patientData.weight = "";
		}

		tangible.RefObject<Double> tempRef_dVal2 = new tangible.RefObject<Double>(dVal);
		tangible.TryParseHelper.tryParseDouble(patientData.height, tempRef_dVal2);
		dVal = tempRef_dVal2.argValue;
		if (dVal == 0) {
			patientData.height = "";
		}
		/*
		 * This is for checking encryption type, if it is NOPI then we will send
		 * first name, Last name and patient idetifier as empty in message
		 */
		if (encriptionType.equals("NOPI")) {
			patientData.firstname = "";
			patientData.lastname = "";
			patientData.id = "";
		}

		// Leaving these properties out makes the CRC cover the message without any previous CRC
		// fields.
		ArrayList<String> propsToExclude = new ArrayList<String>();
		propsToExclude.add("EventCRCValid");
		propsToExclude.add("crc");

		Parser parser = new JSONParser();

		String msg = parser.getText(patientData, false, propsToExclude);
		byte[] messageWithoutCRC = msg.getBytes(StandardCharsets.UTF_8);
		String messageCRC = TPLUtility.CalculateCRC(messageWithoutCRC);
		String stringContent = Codecs.stringCodec.decode(messageWithoutCRC);
		String crc = ",\"crc\":\"" + messageCRC + "\"";
		// Inserts the CRC pair before the last character: {"a":1} becomes {"a":1,"crc":"xxxx"}.
		String patientDataMessage = stringContent.substring(0, stringContent.length() - 1) + crc
				+ stringContent.substring(stringContent.length() - 1);

		msg = null;
		messageWithoutCRC = null;
		messageCRC = null;
		stringContent = null;
		crc = null;

		return patientDataMessage;
	}
}
