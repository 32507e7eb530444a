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

	/** A settings file like listener.json, on a free port, with the given name. */
	static Path settings(Path folder, String name, String extra) throws Exception {
		int port;
		try (DatagramSocket socket = new DatagramSocket(0)) {
			port = socket.getLocalPort();
		}
		Path file = folder.resolve("listener.json");
		Files.writeString(file, "{\"Name\":\"" + name + "\",\"Password\":\"password\",\"IPAddr\":\"localhost\",\"Port\":" + port
				+ ",\"Location\":\"" + folder.resolve("data").toString().replace('\\', '/') + "\",\"MaxConcurrentConnections\":2,"
				+ "\"Encryption\":\"NONE\",\"IntegrationMode\":\"FILE\",\"LogLevels\":0" + extra + "}");
		return file;
	}

	static int port(Path settings) throws Exception {
		String text = Files.readString(settings);
		return Integer.parseInt(text.replaceAll(".*\"Port\":(\\d+).*", "$1"));
	}

	@Test
	void startsRunsAndStops() throws Exception {
		Path settings = settings(folder, "Listener", "");
		int port = port(settings);
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			UdpListener listener = ListenerApp.start(settings.toString());
			assertNotNull(listener);
			assertThrows(BindException.class, () -> new DatagramSocket(port).close());
			assertEquals(ServiceState.running.getCode(), ApplicationState.GetStatus().StateCode);

			Path log = folder.resolve("data/logs/" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".log");
			long end = System.currentTimeMillis() + 10000;
			while (!(Files.exists(log) && Files.readString(log).contains("ServerStarted")) && System.currentTimeMillis() < end) {
				Thread.sleep(200);
			}
			assertTrue(Files.readString(log).contains(">>Server starting on IP 'localhost' port " + port));

			ListenerApp.stop(listener);
			assertTrue(out.toString(StandardCharsets.UTF_8).contains("Status 50: "));
			new DatagramSocket(port).close();
		} finally {
			System.setOut(console);
		}
	}

	@Test
	void anEmptyNameIsReportedAndNothingStarts() throws Exception {
		Path settings = settings(folder, "", "");
		assertNull(ListenerApp.start(settings.toString()));
		assertEquals(105, ApplicationState.GetStatus().StatusCode);
		new DatagramSocket(port(settings)).close();
	}
}
