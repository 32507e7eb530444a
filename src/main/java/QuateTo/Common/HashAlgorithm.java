/*
 * Keeps one MessageDigest for the named algorithm and hashes whole byte arrays with it; an unknown
 * name fails at construction.
 */
package QuateTo.Common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * .NET's HashAlgorithm over MessageDigest.
 */
public class HashAlgorithm {
	private MessageDigest digest;

	public HashAlgorithm(String algorithm) {
		try {
			digest = MessageDigest.getInstance(algorithm);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalArgumentException(e);
		}
	}

	public byte[] computeHash(byte[] buffer) {
		// digest resets the digest when done, so each call hashes only its own buffer.
		return digest.digest(buffer);
	}
}
