/*
 * Checks that purgeOldErrorLogs deletes an errorlog file whose name carries the timestamp of
 * AddDays(-40) and keeps one carrying AddDays(-20). Both files are written into a JUnit temporary
 * folder, and then a TransferStatusWriter for that folder runs the purge.
 */
package QuateTo.Log;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import GARDETEC.Core.Date;

import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TransferStatusWriterTest {

	@TempDir
	Path folder;

	@Test
	void statusLogsOlderThanAMonthArePurged() throws Exception {
		SimpleDateFormat name = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
		// The name is the 19-character timestamp prefix, then a six-digit device number, then
		// _errorlog.txt.
		Path old = folder.resolve(name.format(new Date().AddDays(-40)) + "_000001_errorlog.txt");
		Path recent = folder.resolve(name.format(new Date().AddDays(-20)) + "_000001_errorlog.txt");
		Files.writeString(old, "old");
		Files.writeString(recent, "recent");
		new TransferStatusWriter(folder.toString(), new Date(), "000002").purgeOldErrorLogs();
		assertFalse(Files.exists(old));
		assertTrue(Files.exists(recent));
	}
}
