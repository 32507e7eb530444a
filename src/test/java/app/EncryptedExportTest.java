/*
 * Runs the listener with FULL encryption settings and sends the example record through a
 * DeviceStandIn transfer. It then checks that the export folder holds the same twelve names as the
 * plain export, with .encr in place of each extension. Each file must decrypt with the configured
 * key and IV to non-empty text, and two of them must decrypt to exactly their known contents.
 */
package app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import QuateTo.Common.EPCRCryptography;

import device.DeviceStandIn;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * An export with Encryption FULL: every exported file is written AES-256-CBC encrypted.
 */
class EncryptedExportTest extends ListenerFixture {

	static final String KEY = "0123456789abcdef0123456789abcdef";
	static final String IV = "abcdef9876543210";

	@Override
	String extraSettings() {
		// The fixture appends this text after its own keys, before the closing brace, so it begins
		// with a comma.
		return ",\"Encryption\":\"FULL\",\"Cipher\":\"SYM_AES_256\",\"Key\":\"" + KEY + "\",\"IV\":\"" + IV + "\"";
	}

	@Test
	void everyExportedFileIsEncrypted() throws Exception {
		try (DeviceStandIn device = device(45)) {
			device.connect();
			assertEquals("000", TransferTest.errorCode(device.transfer(TransferTest.record(), "Y")));
		}
		Path data = folder.resolve("data");
		// Index 2 is the Data_ folder: sorted by name, the data folder lists the complete and
		// errorlog files first, then Data_, then logs.
		Path export = data.resolve(TransferTest.names(data).get(2));
		assertEquals(List.of("DeviceInfo.encr", "Drugs.encr", "ECG_2026-01-02_03-10-00_000045.encr",
				"FastExamExtended_2026-01-02_03-20-00_000045.encr", "Image_2026-01-02_03-05-10_000045.encr", "Images.encr",
				"Notes.encr", "PatientData.encr", "Ultrasound_2026-01-02_03-25-00_000045.encr", "Vitals.encr", "Waveforms.encr",
				"Waveforms0001.encr"), TransferTest.names(export));
		for (String name : TransferTest.names(export)) {
			// The file name is passed as the assertion message, so a failure names the file that
			// decrypted to nothing.
			assertFalse(EPCRCryptography.DecryptAES(Files.readAllBytes(export.resolve(name)), KEY, IV).isEmpty(), name);
		}
		// Drugs decrypts to the exact text of examples/record/Drugs.txt, so that file's content is
		// exported unchanged apart from the encryption.
		assertEquals(Files.readString(Paths.get("examples/record/Drugs.txt")),
				EPCRCryptography.DecryptAES(Files.readAllBytes(export.resolve("Drugs.encr")), KEY, IV));
		assertEquals("An image as the monitor stores it.",
				EPCRCryptography.DecryptAES(Files.readAllBytes(export.resolve("Image_2026-01-02_03-05-10_000045.encr")), KEY, IV));
	}
}
