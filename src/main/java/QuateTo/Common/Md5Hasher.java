/*
 * Supplies a HashAlgorithm that computes MD5 digests.
 */
package QuateTo.Common;

public class Md5Hasher {
	public static HashAlgorithm createMd5() {
		return new HashAlgorithm("MD5");
	}
}
