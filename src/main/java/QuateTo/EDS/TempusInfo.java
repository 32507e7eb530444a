/*
 * Holds a device ID, an incident GUID and a sender endpoint; clone makes a new object that shares
 * the same GUID array and endpoint.
 */
package QuateTo.EDS;

import QuateTo.IPEndPoint;

public final class TempusInfo
{
    public int iDeviceID;
    public byte[] IncidentGUID;
    public IPEndPoint epSender;
    @Override
    public TempusInfo clone()
    {
        TempusInfo varCopy = new TempusInfo();

        varCopy.iDeviceID = this.iDeviceID;
        varCopy.IncidentGUID = this.IncidentGUID;
        varCopy.epSender = this.epSender;
        return varCopy;
    }
}
