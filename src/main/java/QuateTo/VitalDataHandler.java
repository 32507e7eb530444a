/*
 * Runs as a listener thread that turns one Vitals object into JSON carrying an added crc field. It
 * hands that JSON to the receiver with the first entry's tempusNumber. run catches any exception
 * and logs its message as an error. When no receiver is set, a warning is logged instead, and the
 * stored vitals reference is cleared either way.
 */
package QuateTo;

import GARDETEC.Core.JSONParser;
import GARDETEC.Core.Parser;
import GARDETEC.Model.Vitals;

import QuateTo.Common.TPLUtility;
import QuateTo.Log.LogType;

import java.nio.charset.StandardCharsets;

public class VitalDataHandler extends ThreadedListenerBase
{
	private Vitals vitals;

    private Parser parser = new JSONParser();

    public VitalDataHandler(Vitals vital)
    {
        vitals = vital;
    }

    @Override
    public void run()
    {
        try
        {
        	sendVital(vitals);
        }
        catch (Exception exception)
        {
            logger.LogMessage(new StringBuilder("VitalDataHandlerThread exception occurred. Exception Message - ").append(exception.getMessage()).toString(), LogType.ErrorLog);
        }
    }

    private void sendVital(Vitals vitals)
    {
        if (receiver != null)
        {
        	String vitalJSON = toJsonWithCrc(vitals);

        	// vitals.vitals[0] needs a non-empty array; an empty one throws, and run logs the
        	// failure.
        	receiver.onVitalReceived(vitals.vitals[0].tempusNumber, vitalJSON);
        	vitalJSON = null;
        }
        else
        {
        	logger.LogMessage("VitalDataHandlerThread real time vital callback is not fired", LogType.WarnLog);
        }
        this.vitals = null;
    }
    
    /**
     * Computes a CRC over the UTF-8 bytes of the JSON and splices it in just before the final
     * character. {"a":1} with CRC string c becomes {"a":1,"crc":"c"}. The JSON must end with its
     * closing brace and already hold a field, since a comma is added before crc. An empty string
     * throws StringIndexOutOfBoundsException.
     */
    public static String toJsonWithCrc(Vitals vitals)
    {
        Parser parser = new JSONParser();
        
        String vitalsJSON = parser.getText(vitals, false);
        byte [] vitalsJSONBytes = vitalsJSON.getBytes(StandardCharsets.UTF_8);
        
        String CRC = TPLUtility.CalculateCRC(vitalsJSONBytes); // Calculate CRC
        // The text is rebuilt through Codecs.stringCodec from the same bytes the CRC covered.
        String content = Codecs.stringCodec.decode(vitalsJSONBytes); // Get text
        String crc = new StringBuilder().append(",\"crc\":\"").append(CRC).append("\"").toString();
        String vitalsFullJSON = new StringBuilder().append(content.substring(0, content.length() - 1)).append(crc).append(content.substring(content.length() - 1)).toString();  
        
        vitalsJSONBytes = null;
        CRC = null;
        content = null;
        crc = null;
        parser = null;
        
        return vitalsFullJSON;
    }
}
