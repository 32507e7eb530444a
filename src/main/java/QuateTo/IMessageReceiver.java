package QuateTo;

/**
 * Callbacks for device traffic, keyed by device number with string payloads;
 * MessageDispatcher.initialize also passes the receiver to ThreadedListenerBase.
 */
public interface IMessageReceiver {
	
    /**
     * Called with the device number and serial key when a device connects.
     */
    void onTempusConnection(int DeviceNumber, String SerialKey); 
    
    /// <summary>
    /// Called when patient data received.
    /// </summary>
    /// <param name="DeviceNumber">Device number.</param>
    /// <param name="PatientData">Patient data.</param>
    void onPatientDataReceived(int DeviceNumber, String PatientData);

    /// <summary>
    /// Called when vital received.
    /// </summary>
    /// <param name="DeviceNumber">Device number.</param>
    /// <param name="Vital">Vital.</param>
    void onVitalReceived(int DeviceNumber, String Vital);

    /// <summary>
    /// Called when tempus disconnection.
    /// </summary>
    /// <param name="DeviceNumber">Device number.</param>
    /// <param name="Reason">Reason.</param>
    void onTempusDisconnection(int DeviceNumber, String Reason); 

    /// <summary>
    /// Called when waveform name received.
    /// </summary>
    /// <param name="DeviceNumber">Device number.</param>
    /// <param name="WaveformName">Waveform name.</param>
    void onRTDisplaySpecReceived(int DeviceNumber, String WaveformName);

    /// <summary>
    /// Called when waveform received.
    /// </summary>
    /// <param name="DeviceNumber">Device number.</param>
    /// <param name="Waveform">Waveform.</param>
    void onRTWaveformReceived(int DeviceNumber, String Waveform);

    /// <summary>
    /// Called when events received.
    /// </summary>
    /// <param name="DeviceNumber">Device number.</param>
    /// <param name="Events">Events.</param>
    void onEventsReceived(int DeviceNumber, String Events);
	
}
