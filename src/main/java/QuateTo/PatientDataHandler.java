package QuateTo;

import GARDETEC.Model.PatientData;

import QuateTo.Common.TPLUtility;
import QuateTo.Log.LogType;

public class PatientDataHandler extends ThreadedListenerBase
{
    /// <summary> Device number of monitor that instance contain. </summary>
    private int deviceNo;

    /// <summary> Patient data that will be fired to consumer. </summary>
    private PatientData patientData;

    /// <summary> Encryption type, which decides the personal fields sent. </summary>
    private String encryption;

    /// <summary> Constructor </summary>
    /// <param name="deviceNo"> Device number of monitor that instance contain. </param>
    /// <param name="patientData"> Patient data. </param>
    /// <param name="encryption"> Encryption type. </param>
    public PatientDataHandler(int deviceNo, PatientData patientData, String encryption)
    {
        this.deviceNo = deviceNo;
        this.patientData = patientData;
        this.encryption = encryption;
    }

    /// <summary> Passes the patient data, as JSON with its crc, to the calling application. </summary>
    @Override
    public void run()
    {
        try
        {
            if (receiver != null)
            {
                receiver.onPatientDataReceived(deviceNo, TPLUtility.GetEPCRPatientDataJSON(patientData, encryption));
            }
        }
        catch (Exception exception)
        {
            logger.LogMessage(new StringBuilder("PatientDataHandlerThread exception occurred. Exception Message - ").append(exception.getMessage()).toString(), LogType.ErrorLog);
        }
    }
}
