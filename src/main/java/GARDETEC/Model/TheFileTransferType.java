/*
 * Gives each transfer, download, dialing, video, recovery and clock event a fixed int code from 25
 * to 42. Codes map back to constants through a map filled as each constant is built.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum TheFileTransferType
{
	ECGTransfered				(25),
	PhotoTransfered				(26),
	AnnotationReceived			(27),
	SoftwareDownloadStared		(28),
	SoftwareDownloadAborted		(29),
	SoftwareDownloadCompleted	(30),
	DataDialed					(31),
	VoiceDialed					(32),
	TimeTakenForDataConnection	(33),
	TimeTakenForVoiceConnection	(34),
	VideoStarted				(35),
	VideoStartedBackground		(36),
	VideoStoped					(37),
	ECGUsed						(38),
	DataRecoverySuccessful		(39),
	DataRecoveryStarted			(40),
	ClockAdjusted				(41),
	TotalNoOfTrackingEvents		(42);
	
	private int intValue;
	private static HashMap<Integer, TheFileTransferType> mappings;
	private static HashMap<Integer, TheFileTransferType> getMappings()
	{
		if ( mappings == null )
		{
			synchronized (TheFileTransferType.class)
			{
				if ( mappings == null )
				{
					mappings = new HashMap<Integer, TheFileTransferType>();
				}
			}
		}
		return mappings;
	}
	
	TheFileTransferType(int value)
	{
		intValue		=	value;
		getMappings().put(value, this);
	}
	
	public int getValue()
	{
		return intValue;
	}
	
	public static TheFileTransferType forValue(int value)
	{
		// Codes outside 25 to 42 return null, and forValue(30) returns SoftwareDownloadCompleted.
		// If two constants shared a code, only the later one would stay in the map.
		return getMappings().get(value);
	}
}
