/*
 * Computes a 16-bit CRC over a byte array with the 0x1021 polynomial, starting from 0xffff.
 */
package QuateTo.EDS;

public class EDSPacket {
	public static short ComputeCRC(byte[] bytes)
    {
		/*Purpose: To do computation of CRC on the given byte array*/
		
        long iCRC = 0xffff;
                
        // The index steps by 2, so only bytes at even positions enter the CRC; an empty array
        // leaves 0xffff, returned as -1.
        for (int iIndex = 0; iIndex < bytes.length; iIndex+=2)
        {            
            byte cDataByte = bytes[iIndex];

            for (int iCount = 1; iCount <= 8; iCount++)
            {
                if ((iCRC & 0x8000) != 0)
                {
                    iCRC = iCRC << 1;
                    iCRC = iCRC ^ 0x1021;
                }
                else
                {
                    iCRC = iCRC << 1;
                }

                // Each data bit, most significant first, is XORed into the lowest CRC bit after
                // the shift; the long grows past 16 bits, but only bit 15 is tested and the final
                // cast keeps the low 16.
                if ((cDataByte & 0x80) != 0)
                {
                    iCRC = iCRC ^ 0x1;
                }

                cDataByte = (byte) (cDataByte << 1);
            }
        }

        return (short)iCRC;
    }
}
