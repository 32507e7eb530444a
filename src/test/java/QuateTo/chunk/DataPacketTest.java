/*
 * Round-trips the wire formats through their own writers and parsers. A DataPacket with two chunks
 * is written by toBytesWithCrc and read back by parse, and a MissingChunksMessage is turned into a
 * chunk by createChunk and parsed from that chunk's payload. Flipping one bit of the written
 * packet shows that the parsed CRC no longer matches computeCrc, and CalculateCRC is pinned to a
 * fixed input.
 */
package QuateTo.chunk;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import QuateTo.BinaryReader;
import QuateTo.Common.TPLUtility;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/**
 * The wire formats: a packet with its chunks and CRC, and the acknowledgement payload.
 */
class DataPacketTest {

	private static DataPacket parse(byte[] bytes) {
		DataPacket packet = new DataPacket();
		packet.parse(new BinaryReader(new ByteArrayInputStream(bytes)));
		return packet;
	}

	@Test
	void packetWithChunksIsWrittenAndParsedBack() {
		DataPacket packet = new DataPacket();
		packet.deviceNumber = 7;
		// 36 ASCII bytes, the length of a UUID string, which is what DeviceStandIn sends as its
		// guid.
		packet.guid = "0123456789abcdef0123456789abcdef0123".getBytes(StandardCharsets.US_ASCII);
		packet.chunks = new Chunk[2];
		for (short i = 0; i < 2; i++) {
			Chunk chunk = new Chunk();
			chunk.type = 13;
			chunk.messageSequence = 5;
			chunk.chunkCount = 2;
			chunk.chunkSequence = (short) (i + 1);
			chunk.setPayload(new byte[] { 1, 2, (byte) (3 + i) });
			chunk.chunkLength = 3;
			packet.chunks[i] = chunk;
		}
		packet.chunkCount = 2;
		// updateCrc runs after every field is set, so the CRC covers the packet as it will be
		// written.
		packet.updateCrc();
		byte[] bytes = packet.toBytesWithCrc();

		DataPacket read = parse(bytes);
		assertEquals(7, read.deviceNumber);
		assertArrayEquals(packet.guid, read.guid);
		assertEquals(2, read.chunks.length);
		assertEquals(2, read.chunks[1].chunkSequence);
		// The second chunk was built with i = 1, so its third byte is 3 + 1.
		assertArrayEquals(new byte[] { 1, 2, 4 }, read.chunks[1].getPayload());
		assertEquals(read.crc, read.computeCrc());

		bytes[DataPacket.headerLength() + 1] ^= 0x40; // an even offset: the CRC reads only those
		// The damaged bytes are parsed anew, so crc is the value stored in the packet while
		// computeCrc sees the flipped bit.
		DataPacket damaged = parse(bytes);
		assertNotEquals(damaged.crc, damaged.computeCrc());
	}

	@Test
	void acknowledgementIsWrittenAndParsedBack() {
		MissingChunksMessage ack = new MissingChunksMessage();
		ack.messageType = 4;
		ack.messageSeqNum = 12;
		ack.flags = 1;
		ack.highestChunkNum = 6;
		ack.missingChunkCount = 2;
		ack.missingChunks = new short[] { 2, 5 };
		// The acknowledgement becomes a chunk of type 7, the type the transport tests wait for,
		// and its payload is exactly what parse reads back.
		Chunk chunk = ack.createChunk(3);
		assertEquals(7, chunk.type);

		MissingChunksMessage read = new MissingChunksMessage();
		read.parse(new BinaryReader(new ByteArrayInputStream(chunk.getPayload())));
		assertEquals(4, read.messageType);
		assertEquals(12, read.messageSeqNum);
		assertEquals(1, read.flags);
		assertEquals(6, read.highestChunkNum);
		assertArrayEquals(new short[] { 2, 5 }, read.missingChunks);
	}

	@Test
	void messageCrcIsTheUnsigned16BitCrc() {
		// The CRC comes back as four lowercase hex digits, the form that the messages' "crc" key
		// carries.
		assertEquals("6f91", TPLUtility.CalculateCRC("123456789".getBytes(StandardCharsets.US_ASCII)));
	}
}
