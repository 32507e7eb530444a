/*
 * Exercises the UDP transport through DeviceStandIn: discovery answers, connection acceptance and
 * refusal, and a missing chunk that is asked for again and then supplied. It also sends a packet
 * with a damaged CRC, a message whose JSON crc does not match, and a payload that does not
 * decrypt. Replies are read either as ConnectionAck objects or as raw chunks taken by type from
 * the device's inbox, and printed status lines are checked through the fixture.
 */
package app;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import GARDETEC.Core.JSONParser;
import GARDETEC.Model.ConnectionAck;

import QuateTo.Common.TPLUtility;
import QuateTo.chunk.Chunk;
import QuateTo.chunk.MissingChunksMessage;

import device.DeviceStandIn;

import java.text.SimpleDateFormat;

import org.junit.jupiter.api.Test;

/**
 * Discovery, connection and the chunk transport, through the device stand-in.
 */
class TransportTest extends ListenerFixture {

	static ConnectionAck ack(String json) {
		return (ConnectionAck) JSONParser.ParseJSON(json, ConnectionAck.class);
	}

	@Test
	void discoveryIsAnswered() throws Exception {
		try (DeviceStandIn device = device(1)) {
			// A plain discovery is answered with an IPv4 address and the listener name, separated
			// by a pipe.
			String answer = device.discover(false);
			assertNotNull(answer);
			assertTrue(answer.matches("\\d+\\.\\d+\\.\\d+\\.\\d+\\|Listener"), answer);
			String time = new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
			// The DTLS discovery answer begins with today's date as yyyy-MM-dd.
			assertTrue(device.discover(true).startsWith(time));
		}
	}

	@Test
	void connectionIsAccepted() throws Exception {
		try (DeviceStandIn device = device(2)) {
			ConnectionAck ack = ack(device.connect());
			assertEquals("000", ack.errorCode);
			assertEquals(device.connectionGUID, ack.connectionGUID);
			// The secret uses the connection time with every non-digit removed, so yyyy-MM-dd
			// HH:mm:ss becomes yyyyMMddHHmmss.
			String compactTime = device.connectionTime.replaceAll("[^0-9]", "");
			assertEquals(TPLUtility.GetSecretCode("DeviceStandIn", "Listener", compactTime, "password"), ack.secret);
			assertTrue(prints("onTempusConnection 2 DeviceStandIn", 5000));
		}
	}

	@Test
	void connectionIsRefused() throws Exception {
		try (DeviceStandIn wrong = device(3); DeviceStandIn second = device(4); DeviceStandIn third = device(5)) {
			// This device builds its ConnectionStart with a wrong password and sends it by hand,
			// and the refusal is code 001 with no secret.
			ConnectionAck ack = ack(wrong.send(1, wrong.nextSequence(), wrong.connectionStart("not-the-password")));
			assertEquals("001", ack.errorCode);
			assertNull(ack.secret);
			assertTrue(prints("Status 1: Mismatched ePCR name or password", 5000));

			// The fixture allows 2 concurrent connections; here the second device is accepted,
			// while the third's connect returns null and status 8 is printed.
			assertEquals("000", ack(second.connect()).errorCode);
			assertNull(third.connect());
			assertTrue(prints("Status 8: Maximum number of connections exceeded", 5000));
		}
	}

	@Test
	void aMissingChunkIsAskedForAgain() throws Exception {
		try (DeviceStandIn device = device(6)) {
			device.connect();
			// With 200-byte chunks the encrypted PatientData message splits into at least three
			// chunks, so chunk 2 can be held back while others arrive.
			device.setChunkSize(200);
			int sequence = device.nextSequence();
			Chunk[] chunks = device.chunks(13, sequence, DeviceStandIn.withCrc(StreamingTest.message("PatientData")));
			assertTrue(chunks.length >= 3);
			for (Chunk chunk : chunks) {
				// Chunk 2 is skipped, which leaves a gap that the listener reports in a type-7
				// acknowledgement with missingChunkCount above zero.
				if (chunk.chunkSequence != 2) {
					device.sendPacket(device.packet(chunk));
				}
			}
			Chunk missing = device.await(c -> c.type == 7 && DeviceStandIn.acknowledgement(c).missingChunkCount > 0, 5000);
			MissingChunksMessage ack = DeviceStandIn.acknowledgement(missing);
			assertEquals(sequence, ack.messageSeqNum);
			assertArrayEquals(new short[] { 2 }, ack.missingChunks);

			// Chunk sequences start at 1, so chunks[1] is chunk 2. Once it arrives, the full
			// acknowledgement covers every chunk and the message reaches its callback.
			device.sendPacket(device.packet(chunks[1]));
			assertNotNull(device.awaitAck(13, sequence, chunks.length));
			assertTrue(prints("onPatientDataReceived 6 ", 5000));
		}
	}

	@Test
	void aPacketWithAWrongCrcGetsTheControlReply() throws Exception {
		try (DeviceStandIn device = device(8)) {
			// A ConnectionStart is split into type-1 chunks with sequence 1 and sent without
			// connect. Flipping the low bit of the packet's last byte leads to a type-0 reply and
			// status 11.
			byte[] packet = device.packet(device.chunks(1, 1, DeviceStandIn.withCrc(device.connectionStart("password"))));
			packet[packet.length - 1] ^= 0x01;
			device.sendPacket(packet);
			assertNotNull(device.await(c -> c.type == 0, 5000));
			assertTrue(prints("Status 11: Chunk data CRC error", 5000));
		}
	}

	@Test
	void aMessageWithAWrongJsonCrcGetsTheJsonCrcError() throws Exception {
		try (DeviceStandIn device = device(9)) {
			String text = DeviceStandIn.withCrc(device.connectionStart("password"));
			// Only the crc value is replaced with non-hex text, so the chunks arrive intact and
			// the listener answers with type 14, which sendText reports as JSON_CRC_ERROR.
			text = text.replaceAll("\"crc\":\"[0-9a-f]{4}\"", "\"crc\":\"zzzz\"");
			assertEquals(DeviceStandIn.JSON_CRC_ERROR, device.sendText(1, 1, text));
		}
	}

	@Test
	void aMessageThatDoesNotDecryptIsReported() throws Exception {
		try (DeviceStandIn device = device(10)) {
			device.connect();
			byte[] plain = DeviceStandIn.withCrc(StreamingTest.message("PatientData")).getBytes(java.nio.charset.StandardCharsets.UTF_8);
			// The plain JSON, cut or zero-padded to 64 bytes by copyOf, goes out as one type-13
			// chunk without the encryption that chunks() applies, so it fails to decrypt.
			device.sendPacket(device.packet(DeviceStandIn.chunk(13, device.nextSequence(), 1, 1, java.util.Arrays.copyOf(plain, 64))));
			assertTrue(prints("Status 2: Invalid data encryption", 5000));
		}
	}
}
