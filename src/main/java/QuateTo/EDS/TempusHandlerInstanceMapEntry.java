/*
 * Pairs a device's TempusInfo with its ReceivePacketHandler; clone gives the copy its own
 * TempusInfo object while both entries point at the same handler.
 */
package QuateTo.EDS;

public final class TempusHandlerInstanceMapEntry
{
    public TempusInfo tempusinfo = new TempusInfo();
    
    //Value of entry in Map
    public ReceivePacketHandler ReceivedPacketHandlerInstance;
            
    @Override
    public TempusHandlerInstanceMapEntry clone()
    {
        TempusHandlerInstanceMapEntry varCopy = new TempusHandlerInstanceMapEntry();

        varCopy.tempusinfo = this.tempusinfo.clone();
        varCopy.ReceivedPacketHandlerInstance = this.ReceivedPacketHandlerInstance;
        return varCopy;
    }
}
