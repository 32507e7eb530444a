/*
 * Drives ListenerApp.start and stop directly with settings files from ListenerFixture.settings. It
 * checks the port binding, the state that ApplicationState.GetStatus reports, the day's log file
 * and the status line printed on stop. A second case shows that an empty listener name makes start
 * return null, sets status code 105 and leaves the port free.
 */
package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import QuateTo.ApplicationState;
import QuateTo.ServiceState;
import QuateTo.chunk.UdpListener;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.BindException;
import java.net.DatagramSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The program's start, status and stop, as ListenerApp runs them from a settings file.
 */
class ListenerAppTest {

	@TempDir
	Path folder;

	@Test
	void startsRunsAndStops() throws Exception {
		Path settings = ListenerFixture.settings(folder, "Listener", "");
		int port = ListenerFixture.port(settings);
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// System.out is swapped for a buffer so the "Status 50: " line can be checked, and the
		// finally block restores the console even when an assertion fails.
		System.setOut(new PrintStream(out, true));
		try {
			UdpListener listener = ListenerApp.start(settings.toString());
			assertNotNull(listener);
			// Binding the same port has to fail while the listener holds it.
			assertThrows(BindException.class, () -> new DatagramSocket(port).close());
			assertEquals(ServiceState.running.getCode(), ApplicationState.GetStatus().StateCode);

			// The log sits under data/logs and is named by today's date as yyyyMMdd. It is polled
			// for up to 10 seconds for ServerStarted, since it may appear only after start
			// returns.
			Path log = folder.resolve("data/logs/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".log");
			long end = System.currentTimeMillis() + 10000;
			while (!(Files.exists(log) && Files.readString(log).contains("ServerStarted")) && System.currentTimeMillis() < end) {
				Thread.sleep(200);
			}
			assertTrue(Files.readString(log).contains(">>Server starting on IP 'localhost' port " + port));

			ListenerApp.stop(listener);
			assertTrue(out.toString(StandardCharsets.UTF_8).contains("Status 50: "));
			// Binding succeeds again here, which shows that stop released the port.
			new DatagramSocket(port).close();
		} finally {
			System.setOut(console);
		}
	}

	@Test
	void anEmptyNameIsReportedAndNothingStarts() throws Exception {
		Path settings = ListenerFixture.settings(folder, "", "");
		assertNull(ListenerApp.start(settings.toString()));
		assertEquals(105, ApplicationState.GetStatus().StatusCode);
		// The port can still be bound, so start bound nothing.
		new DatagramSocket(ListenerFixture.port(settings)).close();
	}
}
