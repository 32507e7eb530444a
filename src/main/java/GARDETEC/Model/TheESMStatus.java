/*
 * Names the stages and results of an email-sending run as single-bit flags, with zero for no
 * status. A map from each int code back to its constant lets codes convert both ways through
 * getValue and forValue.
 */
package GARDETEC.Model;

import java.util.HashMap;

public enum TheESMStatus
{
	NoESMStatus					(0x0),
	/**
	 * Each flag takes the next bit, so Started is 1, NetworkValidationRequested is 2 and
	 * EmailCancelRequested is 1 << 29.
	 */
	Started						(0x1	<<	0x0),
	NetworkValidationRequested	(0x1	<<	0x1),
	NetworkChecking				(0x1	<<	0x2),
	NetworkRegistering			(0x1	<<	0x3),
	NetworkNameFound			(0x1	<<	0x4),
	NetworkFound				(0x1	<<	0x5),
	EmailNetworkRetry			(0x1	<<	0x6),
	NetworkError				(0x1	<<	0x7),
	EmailServerConnecting		(0x1	<<	0x8),				// EmailServer Connection
	EmailServerConnected		(0x1	<<	0x9),
	EmailServerConnectionError	(0x1	<<	0xA),
	EmailServerAuthenticating	(0x1	<<	0xB),
	EmailServerAuthenticated	(0x1	<<	0xC),
	EmailServerAuthenticationError	(0x1	<<	0xD),
	CreatingPatientReport		(0x1	<<	0xE),				// Patient Report creation
	PatientReportCreated		(0x1	<<	0xF),
	PatientReportCreationError	(0x1	<<	0x10),
	SendingPatientReport		(0x1	<<	0x11),				// Email Patient Report
	PatientReportSent			(0x1	<<	0x12),
	PatientReportSendingError	(0x1	<<	0x13),
	SendingPasswordEmail		(0x1	<<	0x14),				// Send Password Email
	PasswordEmailSent			(0x1	<<	0x15),
	PasswordEmailSendingError	(0x1	<<	0x16),
	StopPatientReportCreation	(0x1	<<	0x17),				// Stop Patient report creation
	PatientReportCreationCancelled	(0x1	<<	0x18),
	EmailSendingSuccessful		(0x1	<<	0x19),				// Final result of Email sending
	EmailSendingAborted			(0x1	<<	0x1A),
	EmailSendingFailed			(0x1	<<	0x1B),
	EmailSendingCompleted		(0x1	<<	0x1C),
	EmailCancelRequested		(0x1	<<	0x1D);
	
	private int intValue;
	/**
	 * This field has no initializer because the constructors fill it while the constants are
	 * created. A static initializer would run after them and replace the filled map.
	 */
	private static HashMap<Integer, TheESMStatus> mappings;
	private static HashMap<Integer, TheESMStatus> getMappings()
	{
		if ( mappings == null )
		{
			synchronized (TheESMStatus.class)
			{
				if ( mappings == null )
				{
					mappings = new HashMap<Integer, TheESMStatus>();
				}
			}
		}
		return mappings;
	}
	
	TheESMStatus(int value)
	{
		intValue		=	value;
		// Enum constructors may not read the static field directly, so they register through
		// getMappings, which creates the map on its first call.
		getMappings().put(value, this);
	}
	
	public int getValue()
	{
		return intValue;
	}
	
	public static TheESMStatus forValue(int value)
	{
		// Only exact single codes are found. forValue(0x4000) returns CreatingPatientReport, while
		// a combination such as 3 returns null.
		return getMappings().get(value);
	}
}
