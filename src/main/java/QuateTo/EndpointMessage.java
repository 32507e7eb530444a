/*
 * Pairs a sender Endpoint with a payload byte array through plain getters and setters. setPayload
 * stores the caller's array itself, so later changes to it show through getPayload.
 */
package QuateTo;

public class EndpointMessage implements Marker
{
    // Fields
    private Endpoint sender;
    private byte[] payload;

    // Properties
    public Endpoint getSender()
    {
        return sender;
    }

    public void setSender(Endpoint epSender)
    {
        sender = epSender;
    }

    public byte[] getPayload()
    {
        return payload;
    }

    public void setPayload(byte[] data)
    {
        payload = data;
        data = null;
    }
}
