/*
 * Lists ECG gain steps by ordinal; the index differs from the gain, e.g. Ten_10 is index 3.
 */
package GARDETEC.Model;

public enum EcgGain {

    Two_2,
    Four_4,
    Five_5,
    Ten_10,
    Fifteen_15,
    Twenty_20,
    Thirty_30,
    Fifty_50,
    TotalCountECGGain,
    ;


    public int getIndex() {
        return ordinal();
    }

    public static EcgGain fromIndex(int index) {
        return EcgGain.values()[index];
    }
}
