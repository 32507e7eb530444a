package QuateTo.Common;

import QuateTo.ByteQueue;
import QuateTo.CipherModes;
import QuateTo.CipherSettings;
import QuateTo.Codecs;
import QuateTo.CryptoStream;
import QuateTo.DefaultStrings;
import QuateTo.Sentinel;
import QuateTo.Log.ILog;
import QuateTo.Log.LogType;
import QuateTo.Log.TempusLogger;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

public class AesCipher {

	private static ILog log = TempusLogger.GetInstance().GetLogger();

	/**
	 * Encrypt data using AES algorithm 256 bits
	 * 
	 * @param plainTextBytes
	 *            : array of bytes to encrypt
	 * @param stringKey
	 *            : key used for encryption
	 * @param stringIV
	 *            : initialization vector used for encryption
	 * @return encrypted bytes if successful, null otherwise
	 */
	public static byte[] encrypt(byte[] plainTextBytes, String stringKey, String stringIV) {
		byte[] cipherTextBytes = null;
		CipherSettings aes = null;
		Sentinel encryptor = null;
		ByteQueue memoryStream = null;
		CryptoStream cryptoStream = null;

		try {
			String stringDataToEncrypt = "";

			byte[] key = stringKey.getBytes(StandardCharsets.UTF_8);
			byte[] iv = stringIV.getBytes(StandardCharsets.UTF_8);

			// 2. Create a CipherSettings
			aes = new CipherSettings();

			// 3. Set the key size and block size
			aes.keySize = 256;
			aes.blockSize = 128;

			// 4. Choose Cipher Mode.
			aes.mode = CipherModes.defaultMode;

			// 5. Create Sentinel for encryption.
			encryptor = aes.createEncryptor(key, iv);

			// 6. Configure output and transformation parameters.
			// memoryStream receives the encrypted data.
			memoryStream = new ByteQueue();
			cryptoStream = new CryptoStream(memoryStream, encryptor, DefaultStrings.fallbackText);

			// 7. Write the data to encrypt
			cryptoStream.write(plainTextBytes, 0, plainTextBytes.length);

			// 8. Make final block flush
			cryptoStream.flush();

			// 9. return the encrypted byte array
			cipherTextBytes = memoryStream.toBytes();

			key = null;
			iv = null;
		} catch (Exception ex) {
			log.LogMessage(new StringBuilder("Failed to encrypt data.").append(ex.getMessage()).toString(), LogType.ErrorLog);
		} finally {
			if (cryptoStream != null) {
				cryptoStream.close();
				cryptoStream = null;
			} else if (memoryStream != null) {
				memoryStream.clear();
				memoryStream = null;
			}
			if (encryptor != null) {
				encryptor = null;
				encryptor = null;
			}
			if (aes != null) {
				aes = null;
				aes = null;
			}
		}

		return cipherTextBytes;
	}

	/**
	 * Decrypt a string using AES algorithm 256 bits
	 * 
	 * @param arrToDecrypt
	 *            : array of bytes to decrypt
	 * @param stringKey
	 *            : key used for decryption
	 * @param stringIV
	 *            : initialization vector used for decryption
	 * @return decrypted string if successful, null otherwise
	 */
	private String decrypt(byte[] arrToDecrypt, String stringKey, String stringIV) {
		CipherSettings aes = null;
		Sentinel decryptor = null;
		ByteArrayInputStream memoryStream = null;
		CryptoStream cryptoStream = null;
		try {
			aes = new CipherSettings();
			byte[] key = stringKey.getBytes(StandardCharsets.UTF_8);
			byte[] iv = stringIV.getBytes(StandardCharsets.UTF_8);

			// 3. Set the key size and block size
			aes.keySize = 256;
			aes.blockSize = 128;

			// 4. Choose Cipher Mode.
			aes.mode = CipherModes.defaultMode;

			// 5. Create Sentinel for decryption.
			decryptor = aes.createDecryptor(key, iv);

			memoryStream = new ByteArrayInputStream(arrToDecrypt);
			cryptoStream = new CryptoStream(memoryStream, decryptor, DefaultStrings.defaultText);

			byte[] plainTextBytes = new byte[arrToDecrypt.length];
			int decryptedByteCount = cryptoStream.read(plainTextBytes, 0, plainTextBytes.length);
			String plainText = Codecs.stringCodec.decode(plainTextBytes, 0, decryptedByteCount);

			iv = null;
			key = null;

			cryptoStream.close();
			memoryStream.close();

			memoryStream = null;
			cryptoStream = null;

			return plainText;
		} catch (Exception ex) {
			log.LogMessage(new StringBuilder("Failed to decrypt data.").append(ex.getMessage()).toString(), LogType.ErrorLog);
			return null;
		} finally {
			if (decryptor != null) {
				decryptor = null;
				decryptor = null;
			}
			if (aes != null) {
				aes = null;
				aes = null;
			}
		}
	}

}
