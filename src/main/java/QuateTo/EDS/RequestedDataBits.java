/*
 * Keeps a bit mask of requested streams, bit 0 for live vitals and bit 1 for waveforms; each
 * method sets or clears only its own bit.
 */
package QuateTo.EDS;

public class RequestedDataBits 
	{

	private static final byte RDB_Vital = 0;
	private static final byte RDB_Waveform = 1;
	public int requestedData = 0;

	public final void SetVitalLiveStreamingFlag(boolean vitalLiveStreaming)
	{
        	if (vitalLiveStreaming)
        	{
            		requestedData = requestedData|(1 << RDB_Vital);
        	}
        	else
        	{
            		// ANDing with the complement clears only bit 0; for example, mask 3 becomes 2.
            		requestedData = requestedData&(~(1 << RDB_Vital));
        	}
    	}

    	public final void SetWaveformStreamingFlag(boolean vitalWaveformStreaming)
    	{
        	if (vitalWaveformStreaming)
        	{
	            requestedData = requestedData|(1 << RDB_Waveform);
        	}
        	else
        	{
	            requestedData = requestedData&(~(1 << RDB_Waveform));
        	}

    	}
    	
	}
