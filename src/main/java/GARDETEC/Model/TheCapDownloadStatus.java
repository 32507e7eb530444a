/*
 * Download progress codes 0 to 6, from DownloadBusy through the flash steps to UnusedDWLStatus,
 * with explicit values equal to their ordinals. Each constant puts itself in a static map while it
 * is constructed, and forValue reads that map.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum TheCapDownloadStatus {
    DownloadBusy(0),                 // = 0x00,	// 0x00
    ProgrammingError(1),             // = 0x01, // 0x01
    NoCommand(2),                    // = 0x02, // 0x02
    EraseFlash(3),                   // = 0x03, // 0x03
    WriteSector(4),                  // = 0x04, // 0x04
    VerifyFlash(5),                  // = 0x05, // 0x05
    UnusedDWLStatus(6);              // = 0x06     // 0x06

    private int intValue;
    private static HashMap<Integer, TheCapDownloadStatus> mappings;
    /**
     * Double-checked lazy creation: the first constructor call makes the map and later ones reuse
     * it, whereas a field initializer would run after all the constants and replace the filled
     * map.
     */
    private static HashMap<Integer, TheCapDownloadStatus> getMappings()
    {
        if (mappings == null)
        {
            synchronized (TheCapDownloadStatus.class)
            {
                if (mappings == null)
                {
                    mappings = new HashMap<Integer, TheCapDownloadStatus>();
                }
            }
        }
        return mappings;
    }

    private TheCapDownloadStatus(int value)
    {
        intValue = value;
        TheCapDownloadStatus.getMappings().put(value, this);
    }

    public int getValue()
    {
        return intValue;
    }

    /**
     * Returns null, not an exception, for codes the map lacks, such as 7.
     */
    public static TheCapDownloadStatus forValue(int value) { return getMappings().get(value); }

}
