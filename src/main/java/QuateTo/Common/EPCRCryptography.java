/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS7 padding. The key and IV are
 * passed as strings and turned into bytes. Both methods register the Bouncy Castle provider before
 * asking for the cipher, and both share one static logger. DecryptAES returns the plaintext as a
 * String.
 */
package QuateTo.Common;

import QuateTo.Log.ILog;
import QuateTo.Log.LogType;
import QuateTo.Log.TempusLogger;

import java.security.Security;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class EPCRCryptography
{

	private static ILog log = TempusLogger.GetInstance().GetLogger();


	//Encrypt the data.
	public static byte[] EncryptAES(byte[] plainTextBytes, String stringKey, String stringIV) throws Exception
	   {
		byte[] cipherTextBytes = null;
        try
        {
            // getBytes() with no charset uses the platform default, and AES accepts only 16, 24 or
            // 32 key bytes, so an ASCII key must have 16, 24 or 32 characters.
            byte[] key = stringKey.getBytes();
            byte[] iv = stringIV.getBytes();

            //Adds our provider at runtime; it supplies PKCS7Padding.
            Security.addProvider(new BouncyCastleProvider());
            SecretKeySpec secretSpec = new SecretKeySpec(key, "AES");
            // Any failure here is logged and null is returned.
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // CBC needs a 16-byte IV; any other length makes init throw.
            cipher.init(Cipher.ENCRYPT_MODE, secretSpec, new IvParameterSpec(iv));
            // PKCS7 always adds 1 to 16 bytes of padding, so a 20-byte input yields 32 bytes and a
            // 16-byte input also yields 32 bytes.
            cipherTextBytes = cipher.doFinal(plainTextBytes);
        }
        catch(Exception ex)
        {
        	log.LogMessage("Failed to encrypt data." + ex.getMessage(), LogType.ErrorLog);
        }

        return cipherTextBytes;
	   }

	//Decrypt the string.
	public static String DecryptAES(byte[] arrToDecrypt, String stringKey, String stringIV) throws Exception {

        byte[] encryptedTextBytes = arrToDecrypt;
        // Key and IV must be the same strings used to encrypt; otherwise doFinal usually throws
        // BadPaddingException.
        byte[] key = stringKey.getBytes();
        byte[] iv = stringIV.getBytes();

        //Adds our provider at runtime.
        Security.addProvider(new BouncyCastleProvider());
        SecretKeySpec secretSpec = new SecretKeySpec(key, "AES");
        final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        // Unlike doFinal below, errors from getInstance or init reach the caller without being
        // logged.
        cipher.init(Cipher.DECRYPT_MODE, secretSpec, new IvParameterSpec(iv));

        byte[] decryptedTextBytes = null;

        try {
        	decryptedTextBytes = cipher.doFinal(encryptedTextBytes);
        } catch (IllegalBlockSizeException ex) {
        	log.LogMessage("Failed to Decrypt data." + ex.getMessage(), LogType.ErrorLog);
        	// Logged and then rethrown, so the caller still sees the original exception type.
        	throw ex;
        } catch (BadPaddingException ex) {
        	 log.LogMessage("Failed to Decrypt data." + ex.getMessage(), LogType.ErrorLog);
        	 throw ex;
        }

        // Decoded with the platform default charset.
        return new String(decryptedTextBytes);

    }

}
