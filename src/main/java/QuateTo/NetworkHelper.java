/*
 * Resolves host names through InetAddress, keeping only IPv4 results wrapped as IpAddress, and
 * reports the local machine name with a fixed fallback.
 */
package QuateTo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Host name and address lookups (.NET's Dns) over InetAddress.
 */
public class NetworkHelper
{
    /**
     * The IPv4 addresses of a host name.
     */
    public static IpAddress[] resolveHost(String hostName) throws UnknownHostException
    {
        return getHostAddresses(hostName);
    }

    public static IpAddress[] getHostAddresses(String hostName) throws UnknownHostException
    {
        java.util.ArrayList<IpAddress> addresses = new java.util.ArrayList<IpAddress>();
        // An unresolvable name makes getAllByName throw UnknownHostException, which reaches the
        // caller.
        for (InetAddress address : InetAddress.getAllByName(hostName))
        {
            // IPv6 results are skipped, so a host with only IPv6 addresses gives an empty array.
            if (address instanceof Inet4Address)
            {
                addresses.add(new IpAddress(address.getAddress()));
            }
        }
        return addresses.toArray(new IpAddress[0]);
    }

    /**
     * The name of this machine.
     */
    public static String getHostName()
    {
        try
        {
            return InetAddress.getLocalHost().getHostName();
        }
        catch (UnknownHostException e)
        {
            // Lookup failure gives this fixed name instead of an exception.
            return "localhost";
        }
    }
}
