/*
 * Carries key size, block size and mode values; both factory methods return null for any key and
 * IV.
 */
package QuateTo;

public class CipherSettings
{
    public int keySize;
    public int blockSize;
    public int mode;

    public Sentinel createEncryptor(byte[] key, byte[] iv)
    {
        return null;
    }

    public Sentinel createDecryptor(byte[] key, byte[] iv)
    {
        return null;
    }
}
