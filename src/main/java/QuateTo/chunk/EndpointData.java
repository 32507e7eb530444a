/*
 * Plain holder pairing an endpoint with a device's GUID bytes and device number.
 */
package QuateTo.chunk;

import QuateTo.Endpoint;

public class EndpointData
{
	public Endpoint endpoint;
	public byte[] guid;
	public int deviceNumber;
}
