package app;

import QuateTo.chunk.UdpListener;

import device.DeviceStandIn;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.DatagramSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * A listener started as the program starts it, from a settings file in a temporary folder, with
 * what the program prints captured; the device stand-in talks to it.
 */
abstract class ListenerFixture {

	@TempDir
	Path folder;
	int port;
	UdpListener listener;
	private PrintStream console;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	/** A settings file like listener.json, on a free port, with the given name and more settings. */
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
		return Integer.parseInt(Files.readString(settings).replaceAll(".*\"Port\":(\\d+).*", "$1"));
	}

	/** Settings added to the file, e.g. ",\"Encryption\":\"FULL\"". */
	String extraSettings() {
		return "";
	}

	@BeforeEach
	void startListener() throws Exception {
		Path settings = settings(folder, "Listener", extraSettings());
		port = port(settings);
		console = System.out;
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		listener = ListenerApp.start(settings.toString());
	}

	@AfterEach
	void stopListener() {
		try {
			if (listener != null) {
				ListenerApp.stop(listener);
			}
		} finally {
			System.setOut(console);
		}
	}

	DeviceStandIn device(int number) throws Exception {
		return new DeviceStandIn("localhost", port, number, "Listener", "password");
	}

	String printed() {
		return out.toString(StandardCharsets.UTF_8);
	}

	/** Whether the program prints the text within the time. */
	boolean prints(String text, int timeoutMillis) throws InterruptedException {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (!printed().contains(text)) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			Thread.sleep(50);
		}
		return true;
	}
}
