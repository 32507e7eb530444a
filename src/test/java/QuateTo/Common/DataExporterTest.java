/*
 * Builds small records in a temporary source folder, runs one DataExporter export method into a
 * temporary destination, and checks the files written there by name and content. Helpers write
 * trend files and ini code tables with the checksums the exporter verifies, so a test can corrupt
 * a checksum and see the data dropped. Each exporter gets a fixed record start, the suffix 000042
 * that ends every output file name, and a message parser taken from a packet handler on the same
 * listener.
 */
package QuateTo.Common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import GARDETEC.Core.Date;

import QuateTo.FileConfig;
import QuateTo.chunk.ReceivePacketHandler;
import QuateTo.chunk.UdpListener;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The rules each kind of file in a record is exported by, on records made here.
 */
class DataExporterTest {

	/**
	 * This record identifier is written into each trend header and is also passed to exportVitals.
	 */
	static final String GUID = "5f0e1c2a-0000-4000-8000-000000000042";

	/**
	 * JUnit creates both folders fresh for each test, so no test sees files left by another.
	 */
	@TempDir
	Path source;
	@TempDir
	Path destination;

	DataExporter exporterOf(UdpListener listener) {
		return new DataExporter(new Date(126, 0, 2, 3, 0, 0), "000042", GUID, listener, new ReceivePacketHandler(listener).getMessageParser());
	}

	static UdpListener listener() {
		return new UdpListener(new FileConfig());
	}

	/**
	 * Adds the characters as bytes, wrapping modulo 256, and prints the sum as two hex digits; for
	 * "AB", 65 plus 66 is 131, shown as 83.
	 */
	static String checksum(String text) {
		byte sum = 0;
		for (char c : text.toCharArray()) {
			sum += (byte) c;
		}
		return String.format("%02x", sum);
	}

	/**
	 * The CRC is taken over everything before the CRC line, so altering the CRC text alone makes
	 * the file fail its check.
	 */
	static String ini(String codes) {
		String body = "[HEADER]\r\nVersion=1\r\n[CODES]\r\n" + codes;
		return body + "CRC=" + TPLUtility.CalculateCRC(body) + "\r\n";
	}

	/**
	 * The names are sorted so list comparisons do not depend on directory order;
	 * try-with-resources closes the directory stream.
	 */
	List<String> names() throws Exception {
		try (Stream<Path> files = Files.list(destination)) {
			return files.map(file -> file.getFileName().toString()).sorted().collect(Collectors.toList());
		}
	}

	void trendFile(String... rows) throws Exception {
		trendFileStartingAt("03:00:00", rows);
	}

	void trendFileStartingAt(String time, String... rows) throws Exception {
		// The header ends with a space and its own checksum, just as each row ends with a comma
		// and its checksum.
		String header = "STARTUP 02/01/2026 " + time + " Tempus 42 Trend " + GUID + " v2";
		StringBuilder text = new StringBuilder(header + " " + checksum(header) + "\r\n");
		for (String row : rows) {
			text.append(row).append("\r\n");
		}
		Files.writeString(source.resolve("OffLineLog42.1.txt"), text);
	}

	@Test
	void trendRowsBecomeVitalsLinesWithTheIniCodes() throws Exception {
		// The user ini overrides the baseline code for SpO2 (2708-6 replaces 59408-5), while HR
		// keeps its code from the baseline.
		Files.writeString(source.resolve("ListenerConfigBaseline.ini"), ini("HR=8867-4\r\nSpO2=59408-5\r\n"));
		Files.writeString(source.resolve("UserListenerConfig.ini"), ini("SpO2=2708-6\r\n"));
		String pulse = "1 PULSE 0:00:01:00 T 80,0,8";
		String spo2 = "1 SPO2 0:00:01:00 T 98,0,3";
		// PULSE and SPO2 share the offset 0:00:01:00 and so become one line; the RESP row ends in
		// 00 instead of its checksum.
		trendFile(pulse + "," + checksum(pulse), spo2 + "," + checksum(spo2), "2 RESP 0:00:02:00 T 16,0,8,00");
		DataExporter exporter = exporterOf(listener());
		exporter.exportVitals(source.toString(), destination.toString(), GUID, "", "", "NONE", "");
		List<String> vitals = Files.readAllLines(destination.resolve("Vitals.txt"));
		assertEquals(1, vitals.size(), "the row with a wrong checksum is left out");
		assertTrue(vitals.get(0).contains("{\"$type\":\"VitalSign\",\"code\":\"8867-4\",\"name\":\"HR\",\"val\":\"80\""), vitals.get(0));
		assertTrue(vitals.get(0).contains("{\"$type\":\"VitalSign\",\"code\":\"2708-6\",\"name\":\"SPO2\",\"val\":\"98\""), vitals.get(0));
		// With the start at 03:00:00 and an offset of one minute, the capture time is 03:01:00.
		// The line's CRC is recomputed over the line with its crc field cut out, as UTF-8 bytes.
		assertTrue(vitals.get(0).endsWith(",\"captureTime\":\"2026-01-02 03:01:00\",\"crc\":\""
				+ TPLUtility.CalculateCRC(vitals.get(0).replaceAll(",\"crc\":\"[0-9a-f]{4}\"", "").getBytes(StandardCharsets.UTF_8)) + "\"}"));

		Files.delete(destination.resolve("Vitals.txt"));
		// Prefixing 1 to the stored CRC breaks only the user ini, yet HR, whose code comes from
		// the still valid baseline, comes out with an empty code.
		Files.writeString(source.resolve("UserListenerConfig.ini"), ini("SpO2=2708-6\r\n").replace("CRC=", "CRC=1"));
		trendFile(pulse + "," + checksum(pulse));
		exporter.exportVitals(source.toString(), destination.toString(), GUID, "", "", "NONE", "");
		assertTrue(Files.readString(destination.resolve("Vitals.txt")).contains("\"code\":\"\",\"name\":\"HR\""),
				"an ini with a wrong CRC gives no codes");
	}

	@Test
	void trendRowsAreTimedFromTheStartRoundedUpAndNibpRowsKeepTheirDayOffset() throws Exception {
		Files.writeString(source.resolve("ListenerConfigBaseline.ini"), ini("HR=8867-4\r\n"));
		String pulse = "1 PULSE 0:00:01:00 T 80,0,8";
		String systolic = "2 SYSTOL 1:00:02:30 T 120,0,2";
		String diastolic = "2 DIASTOL 1:00:02:30 T 80,0,2";
		// The start, 03:00:30, is not on a whole minute. The pulse row at one minute comes out at
		// 03:02:00. The NIBP rows, at day 1 and 00:02:30, come out at 03:03:00 on the next day,
		// with systolic and diastolic on one line.
		trendFileStartingAt("03:00:30", pulse + "," + checksum(pulse), systolic + "," + checksum(systolic),
				diastolic + "," + checksum(diastolic));
		exporterOf(listener()).exportVitals(source.toString(), destination.toString(), GUID, "", "", "NONE", "");
		List<String> vitals = Files.readAllLines(destination.resolve("Vitals.txt"));
		assertEquals(2, vitals.size(), vitals.toString());
		assertTrue(vitals.get(0).contains("\"captureTime\":\"2026-01-02 03:02:00\""), vitals.get(0));
		assertTrue(vitals.get(1).contains("\"captureTime\":\"2026-01-03 03:03:00\""), vitals.get(1));
	}

	@Test
	void anImageGetsTheTimeOfItsOfflineLogEntryAndABadTrailerLosesIt() throws Exception {
		byte[] image = Files.readAllBytes(Paths.get("examples/record/Video/Video0001.rdt"));
		Files.createDirectories(source.resolve("Video"));
		Files.write(source.resolve("Video/Video0001.rdt"), image);
		// Flips the last byte between 0 and 1, so the second copy differs only in its trailer.
		image[image.length - 1] = (byte) (image[image.length - 1] == '0' ? '1' : '0');
		Files.write(source.resolve("Video/Video0002.rdt"), image);
		// Each log line names an image file and gives its offsets from the STARTUP time.
		Files.writeString(source.resolve("OffLineFileLog0001.txt"), "STARTUP 02/01/2026 04:10:30 Tempus\r\n"
				+ "Video0001 +001:+02:+03:+04 image captured\r\nVideo0002 +000:+00:+00:+05 image captured\r\n");
		exporterOf(listener()).exportImages(source.toString(), destination.toString(), "", "", "NONE", "");
		// Only Video0001 is exported; Video0002 is dropped. Its name holds its capture time: the
		// start 04:10:30 with offsets +001:+02:+03:+04 gives 06-13-04 on the following day,
		// followed by the record suffix.
		assertEquals(List.of("Image_2026-01-03_06-13-04_000042.jpg"), names());
		// The written jpg holds only the image text of the example file.
		assertEquals("An image as the monitor stores it.", Files.readString(destination.resolve(names().get(0))));
	}

	@Test
	void ecgAndUltrasoundFilesAreNamedByTheirCaptureTime() throws Exception {
		Files.createDirectories(source.resolve("EcgImportExport"));
		Files.writeString(source.resolve("EcgImportExport/2026-01-02-03h10m00s_ECG.scp"), "ecg");
		Files.createDirectories(source.resolve("Ultrasound/FastExam/1"));
		Files.writeString(source.resolve("Ultrasound/FastExam/1/2026-01-02-03h20m00s_Exam_LP.bmp"), "fast");
		Files.writeString(source.resolve("Ultrasound/FastExam/1/2026-01-02-03h21m00s_Exam_RUQ.bmp"), "fast");
		Files.createDirectories(source.resolve("Ultrasound/GeneralExam/1"));
		Files.writeString(source.resolve("Ultrasound/GeneralExam/1/2026-01-02-03h25m09s_Exam_1.bmp"), "general");
		DataExporter exporter = exporterOf(listener());
		exporter.exportEcg(source.toString(), destination.toString(), GUID, "", "", "NONE", "");
		exporter.exportUltrasound(source.toString(), destination.toString(), GUID, "", "", "NONE", "");
		// Each name comes from the time in its source file name. The FastExam LP view is named
		// FastExamExtended, the RUQ view FastExamRUQ, and a GeneralExam image Ultrasound.
		assertEquals(List.of("ECG_2026-01-02_03-10-00_000042.scp", "FastExamExtended_2026-01-02_03-20-00_000042.bmp",
				"FastExamRUQ_2026-01-02_03-21-00_000042.bmp", "Ultrasound_2026-01-02_03-25-09_000042.bmp"), names());
	}
}
