/*
 * Zips the example record from examples/record, sends it through DeviceStandIn.transfer, and
 * checks the listener's answer code and the files it leaves in the data folder. The cases are a
 * full export, a record whose events are marked as failing their check, a transfer cancelled with
 * complete N, and bytes that are not a zip. EncryptedExportTest shares the record, errorCode and
 * names helpers.
 */
package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import GARDETEC.Core.JSONParser;
import GARDETEC.Model.RdtTextMessage;

import device.DeviceStandIn;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;

/**
 * A patient record sent as a zip by the device stand-in, exported by the listener.
 */
class TransferTest extends ListenerFixture {

	/** The example record of the README, zipped as the device sends it. */
	static byte[] record() throws Exception {
		return record(true);
	}

	/** The example record, its events marked as failing their check when eventsValid is false. */
	static byte[] record(boolean eventsValid) throws Exception {
		Path root = Paths.get("examples/record");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes); Stream<Path> files = Files.walk(root)) {
			for (Path file : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
				// Entry names are relative to examples/record and use forward slashes, so
				// subfolders keep their paths inside the zip whatever the platform's separator.
				zip.putNextEntry(new ZipEntry(root.relativize(file).toString().replace('\\', '/')));
				byte[] content = Files.readAllBytes(file);
				// PatientData.txt is UTF-16LE text, so it is decoded and re-encoded in that
				// charset and only the EventCRCValid flags change.
				if (!eventsValid && file.endsWith("PatientData.txt")) {
					content = new String(content, StandardCharsets.UTF_16LE)
							.replace("\"EventCRCValid\":true", "\"EventCRCValid\":false").getBytes(StandardCharsets.UTF_16LE);
				}
				zip.write(content);
				zip.closeEntry();
			}
		}
		return bytes.toByteArray();
	}

	static String errorCode(String patientDataEnd) {
		// errorCode is renamed to extra before parsing so the value can be read through
		// RdtTextMessage's extra field; a reply with errorCode "000" yields "000".
		return ((RdtTextMessage) JSONParser.ParseJSON(patientDataEnd.replace("\"errorCode\"", "\"extra\""), RdtTextMessage.class)).extra;
	}

	/** The names in the folder, sorted. */
	static List<String> names(Path folder) throws Exception {
		try (Stream<Path> files = Files.list(folder)) {
			// Sorting by name fixes the order the tests index into: timestamped files first, since
			// digits sort before letters, then the Data_ folder, then logs.
			return files.map(file -> file.getFileName().toString()).sorted().collect(Collectors.toList());
		}
	}

	Path data() {
		return folder.resolve("data");
	}

	@Test
	void aTransferIsExported() throws Exception {
		try (DeviceStandIn device = device(42)) {
			device.connect();
			// "Y" marks the transfer complete, and "000" is the success code.
			assertEquals("000", errorCode(device.transfer(record(), "Y")));
		}
		List<String> names = names(data());
		// The first name begins with the 19-character yyyy-MM-dd_HH-mm-ss timestamp that the
		// complete file, the errorlog and the Data_ folder share.
		String time = names.get(0).substring(0, 19);
		assertEquals(List.of(time + "_000042_complete.txt", time + "_000042_errorlog.txt", "Data_" + time + "_000042", "logs"), names);
		// Index 1 is the errorlog, which records the 000 result even when the transfer succeeds.
		assertTrue(Files.readString(data().resolve(names.get(1))).contains("000 Data transfer successful"));

		Path export = data().resolve(names.get(2));
		assertEquals(List.of("DeviceInfo.txt", "Drugs.txt", "ECG_2026-01-02_03-10-00_000042.scp",
				"FastExamExtended_2026-01-02_03-20-00_000042.bmp", "Image_2026-01-02_03-05-10_000042.jpg", "Images.txt",
				"Notes.txt", "PatientData.txt", "Ultrasound_2026-01-02_03-25-00_000042.bmp", "Vitals.txt", "Waveforms.txt",
				"Waveforms0001.jpg"), names(export));
		assertEquals("An image as the monitor stores it.", Files.readString(export.resolve("Image_2026-01-02_03-05-10_000042.jpg")));
		// A regex '.' does not match line breaks, so the exported PatientData.txt must be one line
		// holding a JSON object that ends in its crc key.
		assertTrue(Files.readString(export.resolve("PatientData.txt")).matches("\\{\"\\$type\":\"PatientData\",.*,\"crc\":\"[0-9a-f]{4}\"\\}"));
		List<String> vitals = Files.readAllLines(export.resolve("Vitals.txt"));
		// One line per vital, three for the example record, with SPO2 first and SysART third.
		assertEquals(3, vitals.size());
		assertTrue(vitals.get(0).contains("\"code\":\"2708-6\",\"name\":\"SPO2\",\"val\":\"98\""), vitals.get(0));
		assertTrue(vitals.get(2).contains("\"code\":\"76215-3\",\"name\":\"SysART\""), vitals.get(2));
	}

	@Test
	void aRecordWhoseEventsFailedTheirCheckIsExportedWithoutThem() throws Exception {
		try (DeviceStandIn device = device(45)) {
			device.connect();
			// A record whose events failed their check is still answered with 000.
			assertEquals("000", errorCode(device.transfer(record(false), "Y")));
		}
		List<String> export = names(data().resolve(names(data()).get(2)));
		assertTrue(export.contains("PatientData.txt"), export.toString());
		// PatientData.txt is exported, while the event files Drugs.txt and Notes.txt are left out.
		assertFalse(export.contains("Drugs.txt") || export.contains("Notes.txt"), export.toString());
	}

	@Test
	void aCancelledTransferIsDeleted() throws Exception {
		try (DeviceStandIn device = device(43)) {
			device.connect();
			// Sending "N" as complete cancels the transfer, and the reply code is 007.
			assertEquals("007", errorCode(device.transfer(record(), "N")));
		}
		// an export that was still running when the cancel came is deleted when it ends
		long end = System.currentTimeMillis() + 10000;
		// Polled for up to 10 seconds until two entries remain, the first of which is the
		// errorlog.
		while (names(data()).size() > 2 && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		List<String> names = names(data());
		assertEquals(2, names.size(), names.toString());
		assertTrue(Files.readString(data().resolve(names.get(0))).contains("007 Transfer cancelled by user"));
	}

	@Test
	void aZipThatIsNotAZipIsRefused() throws Exception {
		try (DeviceStandIn device = device(44)) {
			device.connect();
			// 004 is the code for bytes that do not form a zip.
			assertEquals("004", errorCode(device.transfer("not a zip".getBytes(), "Y")));
		}
		List<String> names = names(data());
		// No complete file is written for a refused transfer, and the errorlog is found by its
		// suffix rather than by an index.
		assertFalse(names.stream().anyMatch(name -> name.endsWith("_complete.txt")), names.toString());
		String log = names.stream().filter(name -> name.endsWith("_errorlog.txt")).findFirst().get();
		assertTrue(Files.readString(data().resolve(log)).contains("004 Invalid incident data zip file"));
	}
}
