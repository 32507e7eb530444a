/*
 * Each test connects one or more DeviceStandIn devices to the fixture's listener and sends example
 * JSON messages from examples/messages. It then reads what the program printed for its callbacks;
 * each such line begins with the callback name and the device number. The tests cover vitals,
 * patient data, display spec and waveform, and every event type. They also cover matching and
 * mismatched Disconnect messages, switching monitoring off and on, and stopping the listener while
 * devices are connected.
 */
package app;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import QuateTo.ApplicationState;
import QuateTo.QuateToStatus;
import QuateTo.Common.TPLUtility;

import device.DeviceStandIn;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.Test;

/**
 * Real-time data handed to the host through the program's receiver, the disconnect, and the
 * host's calls while devices are connected.
 */
class StreamingTest extends ListenerFixture {

	static String message(String name) throws Exception {
		// trim removes a trailing newline, which would otherwise fall inside the CRC that withCrc
		// computes.
		return Files.readString(Paths.get("examples/messages/" + name + ".json")).trim();
	}

	DeviceStandIn connected(int number) throws Exception {
		DeviceStandIn device = device(number);
		device.connect();
		return device;
	}

	/** The line the program printed for the callback and device. */
	String callback(String name, int device) throws Exception {
		// The trailing space keeps device 2 from matching the lines of device 20.
		String start = name + " " + device + " ";
		assertTrue(prints(start, 5000), start);
		String text = printed();
		// The first matching line is taken, and the argument is the text from the end of the
		// prefix up to that line's newline.
		int from = text.indexOf(start) + start.length();
		return text.substring(from, text.indexOf('\n', from));
	}

	@Test
	void vitalsAreStreamed() throws Exception {
		try (DeviceStandIn device = connected(20)) {
			device.sendMessage(message("RTVitals"));
			String vitals = callback("onVitalReceived", 20);
			// Extracts the four hex digits of the final crc key. The next line removes that key
			// and recomputes the CRC over the rest, so the printed JSON must carry the CRC of its
			// own text.
			String crc = vitals.replaceAll(".*,\"crc\":\"([0-9a-f]{4})\"}$", "$1");
			assertEquals(TPLUtility.CalculateCRC(vitals.replace(",\"crc\":\"" + crc + "\"", "").getBytes(StandardCharsets.UTF_8)), crc);
			assertTrue(vitals.startsWith("{\"$type\":\"Vitals\",\"vitals\":{\"$type\":\"Vital[]\",\"$values\":[{\"$type\":\"Vital\","
					+ "\"type\":\"Real Time\",\"tempusNumber\":20,\"incidentGUID\":\"5F0E1C2A-0000-4000-8000-000000000042\","
					+ "\"captureTime\":\"2026-01-02 03:08:30\""), vitals);
			assertTrue(vitals.contains("\"name\":\"HR\",\"val\":\"80\""), vitals);
		}
	}

	@Test
	void patientDataIsStreamed() throws Exception {
		try (DeviceStandIn device = connected(21)) {
			device.sendMessage(message("PatientData"));
			assertTrue(callback("onPatientDataReceived", 21).matches("\\{\"\\$type\":\"PatientData\",\"id\":\"P-0001\",.*,\"crc\":\"[0-9a-f]{4}\"}"));
		}
	}

	@Test
	void displaySpecAndWaveformAreStreamed() throws Exception {
		try (DeviceStandIn device = connected(22)) {
			device.sendMessage(message("PatientData"));
			device.sendMessage(message("RTDisplaySpec"));
			device.sendMessage(message("RTWaveform"));
			// The callback gets the message exactly as it was sent, crc included, so withCrc
			// applied to the same file gives the expected text.
			assertEquals(DeviceStandIn.withCrc(message("RTDisplaySpec")), callback("onRTDisplaySpecReceived", 22));
			assertEquals(DeviceStandIn.withCrc(message("RTWaveform")), callback("onRTWaveformReceived", 22));
		}
	}

	@Test
	void everyEventTypeIsStreamed() throws Exception {
		String[] types = { "Assessment", "BodyMap", "Drug", "Fluid", "GCSscore", "Intervention", "Medic", "Note", "TQMap", "AVPUPain", "Waveform" };
		try (DeviceStandIn device = connected(23)) {
			device.sendMessage(message("PatientData"));
			for (String type : types) {
				// Each event reuses the Drug message with only its $type replaced, and sendMessage
				// maps every type other than its four named ones to chunk type 16.
				device.sendMessage(message("Drug").replace("\"$type\":\"Drug\"", "\"$type\":\"" + type + "\""));
				assertTrue(prints("onEventsReceived 23 {\"$type\":\"" + type + "\",", 5000), type);
			}
		}
	}

	@Test
	void aMatchingDisconnectEndsTheSessionAndAnotherChangesNothing() throws Exception {
		try (DeviceStandIn kept = connected(24); DeviceStandIn leaving = connected(25)) {
			// The kept device sends a Disconnect on its own disconnect sequence that names the
			// leaving device's connection GUID; the listener logs it as wrong under the sender's
			// GUID.
			kept.send(12, kept.disconnectSeqNo, "{\"$type\":\"Disconnect\",\"connectionGUID\":\"" + leaving.connectionGUID
					+ "\",\"connectionTime\":\"" + kept.connectionTime + "\"}");
			assertTrue(prints("Log: Wrong Disconnect message - Connection guid:" + kept.connectionGUID, 5000));

			leaving.disconnect();
			callback("onTempusDisconnection", 25);
			// Removal from the active list may trail the callback, so the list is polled for up to
			// 5 seconds until one device remains.
			long end = System.currentTimeMillis() + 5000;
			while (listener.getActiveDevices().length > 1 && System.currentTimeMillis() < end) {
				Thread.sleep(50);
			}
			assertArrayEquals(new String[] { "24" }, listener.getActiveDevices());
			// The mismatched Disconnect did not end device 24's session.
			assertFalse(printed().contains("onTempusDisconnection 24 "));
		}
	}

	@Test
	void switchingMonitoringOffStopsTheStream() throws Exception {
		try (DeviceStandIn device = connected(26)) {
			// With monitoring off, no onVitalReceived for device 26 appears within 1.5 seconds;
			// switching it back on lets the next vitals through.
			listener.setDeviceMonitoringStatus(26, 0);
			device.sendMessage(message("RTVitals"));
			assertFalse(prints("onVitalReceived 26 ", 1500));
			listener.setDeviceMonitoringStatus(26, 1);
			device.sendMessage(message("RTVitals"));
			callback("onVitalReceived", 26);
		}
	}

	@Test
	void theHostSeesTheDevicesAndStopsThem() throws Exception {
		try (DeviceStandIn first = connected(27); DeviceStandIn second = connected(28)) {
			assertArrayEquals(new String[] { "27", "28" }, listener.getActiveDevices());
			QuateToStatus status = ApplicationState.GetStatus();
			// The printed output is the assertion message, so a failure shows what the program
			// reported.
			assertEquals(3, status.StateCode, printed());

			ListenerApp.stop(listener);
			// Cleared so that the fixture's stopListener does not stop the listener a second time.
			listener = null;
			callback("onTempusDisconnection", 27);
			callback("onTempusDisconnection", 28);
			assertTrue(printed().contains("Status 50: "));
		}
	}
}
