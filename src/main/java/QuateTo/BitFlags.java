/*
 * Exposes single-bit int values through static methods, each a distinct power of two.
 * combinedFlags ORs two of them: 32 | 8 gives 40.
 */
package QuateTo;

public class BitFlags
{
    public static int combinedFlags()
    {
        return flag32() | flag8();
    }

    public static int flag2() { return 2; }

    public static int flag4() { return 4; }

    public static int flag8() {return 8;}

    public static int flag16() { return 16; }

    public static int flag32() { return 32; }

    public static int flag64()
    {
        return 64;
    }

    public static int flag128()
    {
        return 128;
    }
}
