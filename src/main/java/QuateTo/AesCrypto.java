/*
 * Encrypts text with AES in CBC mode with PKCS5 padding, using the class's static text key and IV,
 * and decrypt reverses it. encrypt turns chars into UTF-8 bytes before the cipher, and decrypt
 * turns the deciphered bytes back into a String. File payloads take another path:
 * writeDecryptedFile calls decryptBytes, which builds its key from the int array and uses the
 * separate IV field. decryptBytes keeps its result in the instance field lastDecrypted, so one
 * instance shares that result across callers. Most failures are printed rather than thrown; only
 * decrypt throws, with CryptographicException.
 */
package QuateTo;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/*
<summary>
Basic AES encryption/decryption
</summary>
*/
public class AesCrypto
{
	/*
	<summary>
	Aes symmetric key used for text encryption (placeholder, supply the real key)
	</summary>
	*/
	private static byte[] aesKey = new byte[32];

	/*
	<summary>
	Aes IV used for text encryption (placeholder, supply the real IV)
	</summary>
	*/
	private static byte[] aesIv = new byte[16];

	/*
	<summary>
	Key used to decrypt file data (placeholder, supply the real key)
	</summary>
	*/
	private static int[] encodedKey = new int[32];

	/*
	<summary>
	IV used to decrypt file data
	</summary> 
	*/
	private static byte[] zeroIv = new byte[16];
	
	/*
	<summary>
	Last decrypted data
	</summary>
	*/
	byte[] lastDecrypted;

	/**
	 * Every exception is caught and printed, so any failure returns null. The output length is the
	 * UTF-8 length rounded up to the next multiple of 16: 5 bytes give 16, and 16 bytes give 32,
	 * because PKCS5 always adds padding.
	 */
	public final byte[] encrypt(char[] plaintext)
	{
	    byte[] encryptedTextBytes = null;

	    try
	    {
	        CipherSettings aes = null;
	        aes = new CipherSettings();
	        aes.keySize = 256;
	        aes.blockSize = 128;
	        aes.mode = CipherModes.defaultMode;

	        SecretKeySpec secretSpec = new SecretKeySpec(aesKey, "AES");

	        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
	        IvParameterSpec ivParameterSpec = new IvParameterSpec(aesIv);

	        //Initialize Cipher for ENCRYPT_MODE
	        cipher.init(Cipher.ENCRYPT_MODE, secretSpec, ivParameterSpec);
	        //Perform Encryption
	        encryptedTextBytes = cipher.doFinal(String.valueOf(plaintext).getBytes("UTF-8"));
	        
	        aes = null;
	        secretSpec = null;
	        cipher = null;
	        ivParameterSpec = null;
	        // Setting plaintext to null drops only this method's reference; the caller's char
	        // array keeps its contents.
	        plaintext = null;
	    }
	    catch(Exception e)
	    {
	    	e.printStackTrace();
	    }

	    return encryptedTextBytes;
	}

	public final byte[] encrypt(String plaintext)
	{
	    // A null string throws NullPointerException here, before the catch in the char[] overload
	    // can apply.
	    return this.encrypt(plaintext.toCharArray());
	}

	/**
	 * Uses the same key and IV as encrypt, so it inverts it: the bytes are deciphered, read as
	 * UTF-8 and returned.
	 */
	public final String decrypt(byte[] arrToDecrypt)
	{
		byte[] decryptedTextBytes = null;
	    byte[] encryptedTextBytes = null;
	    String decryptedText;
	    
	    try
	    {
	        encryptedTextBytes = arrToDecrypt;
	        CipherSettings aes = null;
	        aes = new CipherSettings();
	        aes.keySize = 256;
	        aes.blockSize = 128;
	        aes.mode = CipherModes.defaultMode;
	        
	        SecretKeySpec secretSpec = new SecretKeySpec(aesKey, "AES");

	        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
	        IvParameterSpec ivParameterSpec = new IvParameterSpec(aesIv);

	        //Initialize Cipher for DECRYPT_MODE
	        cipher.init(Cipher.DECRYPT_MODE, secretSpec, ivParameterSpec);
	        //Perform Decryption
	        arrToDecrypt = cipher.doFinal(encryptedTextBytes);
	        
	        // doFinal returns the cipher to its initialised state, so this call deciphers the same
	        // input again, and its result is what the method returns. An input whose length is not
	        // a multiple of 16 already fails in the doFinal above, where the outer catch prints
	        // the error and the result stays null.
	        try {
	        	decryptedTextBytes = cipher.doFinal(encryptedTextBytes);
	        }
	        catch (IllegalBlockSizeException e) {
	        	//Do nothing. Not a encrypted text
	        }
	        catch (BadPaddingException e) {
	        	//Bad padding
	        	e.printStackTrace();
	        }
	        
	        aes = null;
	        secretSpec = null;
	        cipher = null;
	        arrToDecrypt = null;
	        ivParameterSpec = null;
	       
	        encryptedTextBytes = null;

	    }
	    catch (Exception e) {
			e.printStackTrace();
		}
	    // Every failure path above leaves the bytes null and ends here as an exception, so decrypt
	    // never returns null.
	    if (decryptedTextBytes == null) {
	    	throw new CryptographicException("The message could not be decrypted.");
	    }
	    decryptedText = new String(decryptedTextBytes, StandardCharsets.UTF_8);
	    decryptedTextBytes = null;
	    encryptedTextBytes = null;
	    
	    return decryptedText;
	}

	public final boolean copyFile(String strSourcePath, String strDestPath)
	{
	    boolean bRet = false;

	    strSourcePath = null;
	    strDestPath = null;

	    return bRet;
	}

	/**
	 * byteDataToEncrypt holds ciphertext, which decryptBytes deciphers before the plain bytes are
	 * written to strDestPath, replacing any existing file. True comes back only after write, flush
	 * and close succeed. Null or empty input, a failed decryption or an empty result return false
	 * without opening the file.
	 */
	public final boolean writeDecryptedFile(byte[] byteDataToEncrypt, String strDestPath)
	{
	    boolean bRet = false;

	    if (byteDataToEncrypt != null && byteDataToEncrypt.length > 0)
	    {
	        try
	        {
	        	byte[] bytesDecrypted = decryptBytes(byteDataToEncrypt);
	            if (bytesDecrypted != null && bytesDecrypted.length > 0)
	            {
	                FileOutputStream fsWrite = null;
	                try
	                {
	                    /*Take FileWrite instance*/
	                    fsWrite = new FileOutputStream(strDestPath);

	                    // Write bytes
	                    fsWrite.write(bytesDecrypted);

	                    //Flush data
	                    fsWrite.flush();
	                    fsWrite.close();

	                    bytesDecrypted = null;
	                    fsWrite = null;
	                    byteDataToEncrypt = null;
	                    strDestPath = null;
	                    bRet = true;
	                }
	                catch (Exception ex)
	                {
	                    ex.printStackTrace();
	                }
	                finally
	                {
	                    // On success fsWrite was set to null above, so this closes only a stream
	                    // left open by an exception.
	                    if (fsWrite != null)
	                    {
	                        try
	                        {
	                            fsWrite.close();
	                        }
	                        catch (Exception ex)
	                        {
	                            ex.printStackTrace();
	                        }
	                    }
	                }
	            }
	        }
	        catch (Exception ex)
	        {
	        	ex.printStackTrace();
	        }
	    }
	    return bRet;
	}

	/**
	 * Builds the AES key from encodedKey, deciphers with the zeroIv field, and both stores the
	 * plain bytes in lastDecrypted and returns them.
	 */
	private byte[] decryptBytes(byte[] arrToDecrypt)
	{
	    try
	    {
	        byte[] convertedByteArray = new byte[encodedKey.length];
	        // Each int is narrowed to its low 8 bits, so 200 becomes the byte -56.
	        for (int i = 0; i < encodedKey.length; ++i)
	        {
	            convertedByteArray[i] = (byte)encodedKey[i];
	        }
	        // Clearing lastDecrypted first means empty input or any failure returns null rather
	        // than an earlier call's result.
	        lastDecrypted = null;
	        if (arrToDecrypt != null && arrToDecrypt.length>0)
	        {
	        	byte[] encryptedTextBytes = arrToDecrypt;
	    	    CipherSettings aes = null;
	    	    aes = new CipherSettings();
	    	    aes.keySize = 256;
	    	    aes.blockSize = 128;
	    	    aes.mode = CipherModes.defaultMode;
	    	    	    	        
	    	    SecretKeySpec secretSpec = new SecretKeySpec(convertedByteArray, "AES");
	    	    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
	    	    cipher.init(Cipher.DECRYPT_MODE, secretSpec, new IvParameterSpec(zeroIv));
	    	        
	    	    // Both caught cases leave lastDecrypted null, which writeDecryptedFile treats as
	    	    // nothing to write.
	    	    try {
	    	    	lastDecrypted = cipher.doFinal(encryptedTextBytes);
	    	    }
	    	    catch (IllegalBlockSizeException e) {
	    	    	//Do nothing. Not a encrypted text
	    	    }
	    	    catch (BadPaddingException e) {
	    	    	//Bad padding
	    	    	e.printStackTrace();
	    	    }
	        }
	    }
	    catch (Exception ex)
	    {
	    	ex.printStackTrace();
	    }

	    return lastDecrypted;
	}

}
