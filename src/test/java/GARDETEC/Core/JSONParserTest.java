/*
 * Checks the JSON parser in both directions. Incoming device messages are parsed by their $type
 * into model objects whose fields are asserted, and model objects are written back as JSON text
 * that is compared exactly. The tests also pin down how message keys map onto differently named
 * fields, that a message lacking a required key gives null, and that backslashes are escaped on
 * output.
 */
package GARDETEC.Core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import GARDETEC.Model.ConnectionAck;
import GARDETEC.Model.DataBlock;
import GARDETEC.Model.DeviceInfo;
import GARDETEC.Model.NamedEvent;
import GARDETEC.Model.RdtTextMessage;
import GARDETEC.Model.RdtTimedMessage;
import GARDETEC.Model.TimedCounts;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The device messages of the protocol, parsed into the classes and fields MessageHandler reads,
 * and the two replies written back.
 */
class JSONParserTest {

	/**
	 * The field is typed as the Parser interface, so the tests use only parseText and getText.
	 */
	private final Parser parser = new JSONParser();

	@Test
	void connectionStartAndDisconnect() {
		// The $type value selects DeviceInfo. The asserts below fix where each key lands: for
		// example, apitempus goes into deviceId, device into statusCode and DisconnectSeqNo into
		// flags.
		DeviceInfo cs = (DeviceInfo) parser.parseText("{\"$type\":\"ConnectionStart\",\"apitempus\":2,"
				+ "\"connectionGUID\":\"g-1\",\"device\":42,\"connectionTime\":\"2026-01-02 03:04:05\","
				+ "\"listenerName\":\"Listener\",\"password\":\"secret1\",\"deviceName\":\"Monitor\","
				+ "\"DisconnectSeqNo\":9,\"crc\":\"abcd\"}");
		assertEquals(2, cs.deviceId);
		assertEquals("g-1", cs.model);
		assertEquals(42, cs.statusCode);
		assertEquals("Listener", cs.firmwareVersion);
		assertEquals("secret1", cs.hardwareVersion);
		assertEquals("Monitor", cs.serialNumber);
		assertEquals(9, cs.flags);
		assertEquals("abcd", cs.crc);
		// connectionTime becomes a date object that formats back to the same text.
		assertEquals("2026-01-02 03:04:05", cs.lastUpdate.toString("yyyy-MM-dd HH:mm:ss"));

		NamedEvent disconnect = (NamedEvent) parser.parseText("{\"$type\":\"Disconnect\",\"connectionGUID\":\"g-1\","
				+ "\"connectionTime\":\"2026-01-02 03:04:05\",\"crc\":\"1234\"}");
		assertEquals("g-1", disconnect.name);
		// The two timestamps must be equal, so the same text parses to equal dates in different
		// message types.
		assertEquals(cs.lastUpdate, disconnect.timestamp);
	}

	@Test
	void patientDataTransferMessages() {
		// The three sequence numbers land in sampleCount, errorCount and totalCount, and timestamp
		// comes from dataExportTime, not from incidentStart.
		TimedCounts start = (TimedCounts) parser.parseText("{\"$type\":\"PatientDataStart\",\"incidentGUID\":\"i-1\","
				+ "\"incidentStart\":\"2026-01-02 03:00:00\",\"dataExportTime\":\"2026-01-02 03:05:00\","
				+ "\"FileDataStartSeqNo\":100,\"FileDataMessageCount\":3,\"FileDataEndReqSeqNo\":103,\"crc\":\"0001\"}");
		assertEquals("i-1", start.incidentGUID);
		assertEquals(100, start.sampleCount);
		assertEquals(3, start.errorCount);
		assertEquals(103, start.totalCount);
		assertEquals("2026-01-02 03:05:00", start.timestamp.toString("yyyy-MM-dd HH:mm:ss"));

		DataBlock block = (DataBlock) parser.parseText("{\"$type\":\"FileData\",\"type\":\"zip\",\"format\":\"base64\","
				+ "\"compress\":\"none\",\"DataBlockSeqNum\":2,\"DataBlockCount\":3,\"data\":\"QUJD\","
				+ "\"incidentGUID\":\"i-1\",\"missionid\":\"m-1\",\"captureTime\":\"2026-01-02 03:05:00\",\"crc\":\"0002\"}");
		assertEquals(2, block.sequenceNumber);
		assertEquals(3, block.blockCount);
		assertEquals("QUJD", block.data);
		assertEquals("m-1", block.missionId);

		// The key here is the lower-case incidentguid, and it still fills sourceCode; reportText
		// takes complete (N), not dataend (Y).
		RdtTimedMessage end = (RdtTimedMessage) parser.parseText("{\"$type\":\"PatientDataEndReq\",\"incidentguid\":\"i-1\","
				+ "\"dataExportTime\":\"2026-01-02 03:05:00\",\"missionid\":\"m-1\",\"dataend\":\"Y\",\"complete\":\"N\",\"crc\":\"0003\"}");
		assertEquals("i-1", end.sourceCode);
		assertEquals("N", end.reportText);
		assertEquals(start.timestamp, end.time);
	}

	@Test
	void aMessageMissingAMandatoryKeyParsesToNothing() {
		parser.parseText("{\"$type\":\"Disconnect\",\"connectionGUID\":\"g-1\","
				+ "\"connectionTime\":\"2026-01-02 03:04:05\",\"crc\":\"1234\"}");
		// Without connectionTime the whole message parses to null, even right after a complete
		// Disconnect on the same parser.
		assertNull(parser.parseText("{\"$type\":\"Disconnect\",\"connectionGUID\":\"g-2\",\"crc\":\"1234\"}"));
	}

	@Test
	void repliesAreWrittenAsTheProtocolShows() {
		ConnectionAck ack = new ConnectionAck();
		ack.apipcr = "2";
		ack.connectionGUID = "g-1";
		ack.connectionTime = "2026-01-02 03:04:05";
		ack.encryption = "NONE";
		ack.errorCode = "000";
		ack.requestedData = 3;
		ack.secret = "s3";
		ack.streamingSubscribed = true;
		// The expected text fixes the key order, with $type first, and shows that numbers and
		// booleans are written unquoted.
		assertEquals("{\"$type\":\"ConnectionAck\",\"apipcr\":\"2\",\"connectionGUID\":\"g-1\","
				+ "\"connectionTime\":\"2026-01-02 03:04:05\",\"encryption\":\"NONE\",\"errorCode\":\"000\","
				+ "\"requestedData\":3,\"secret\":\"s3\",\"streamingSubscribed\":true}", parser.getText(ack, false));

		RdtTextMessage end = new RdtTextMessage();
		end.label = "i-1";
		end.text = "2026-01-02 03:05:00";
		end.extra = "009";
		String json = parser.getText(end, false);
		// The actual JSON is passed as the failure message so a mismatch shows the text produced;
		// label, text and extra are written as incidentGUID, dataExportTime and errorCode.
		assertTrue(json.equals("{\"$type\":\"PatientDataEnd\",\"incidentGUID\":\"i-1\","
				+ "\"dataExportTime\":\"2026-01-02 03:05:00\",\"errorCode\":\"009\"}"), json);
	}

	@Test
	void aBackslashInATextIsWrittenAsJsonEscapesIt() {
		RdtTextMessage end = new RdtTextMessage();
		end.label = "i-1";
		end.text = "C:\\users\\u=1";
		end.extra = "000";
		String json = parser.getText(end, false, List.of());
		// The Java literal holds single backslashes, and in the JSON each is doubled, which also
		// keeps the backslash-u from being read as a Unicode escape.
		assertTrue(json.contains("\"dataExportTime\":\"C:\\\\users\\\\u=1\""), json);
	}
}
