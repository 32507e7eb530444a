/*
 * Builds a new HashAlgorithm named for SHA-1 on every call.
 */
package QuateTo.Common;

public class Sha1Hasher {
	public static HashAlgorithm createSha1() {
		return new HashAlgorithm("SHA-1");
	}
}
