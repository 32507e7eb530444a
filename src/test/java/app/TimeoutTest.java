/*
 * Sets DataReceivedTimeOut to 1 and checks that a connected device that then sends nothing gets
 * status 9 printed and is removed from the active devices.
 */
package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import device.DeviceStandIn;

import org.junit.jupiter.api.Test;

class TimeoutTest extends ListenerFixture {

	@Override
	String extraSettings() {
		return ",\"DataReceivedTimeOut\":1";
	}

	@Test
	void aSilentDeviceIsDroppedAfterTheTimeout() throws Exception {
		try (DeviceStandIn device = device(29)) {
			device.connect();
			assertEquals(1, listener.getActiveDevices().length);
			assertTrue(prints("Status 9: Transfer timeout", 90000));
			assertEquals(0, listener.getActiveDevices().length);
		}
	}
}
