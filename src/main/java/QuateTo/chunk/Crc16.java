package QuateTo.chunk;

/**
 Class to compute CRC check: CRC-16 with polynomial 0x1021 and initial value 0xFFFF,
 taken over every second byte of the input.
*/
public class Crc16{

    public static short computeCrc16(byte[] bytes)
    {
        long iCRC = 0xFFFFL;
        long mask = 0x8000L;
        long poly= 0x1021L;

        for (int iIndex = 0; iIndex < bytes.length; iIndex += 2)
        {
            byte cDataByte = bytes[iIndex];

            for (int iCount = 1; iCount <= 8; iCount++)
            {
                if ((iCRC & mask) != 0)
                {
                    iCRC <<= 1;
                    iCRC ^= poly;
                } else {
                    iCRC <<= 1;
                }

                if ((cDataByte & 128) != 0)
                {
                    iCRC ^= 1;
                }
                cDataByte <<= 1;
            }
        }

        return (short) iCRC;
    }

}
