package QuateTo;

/**
 * Address family of an IP address: IPv4 or IPv6.
 */
public enum AddressFamily
{
    InterNetwork,
    InterNetworkV6
}
