/*
 * Feeds hand-built chunks into a ChunkQueue and reads the result back through getMessageInfos and
 * getMessage. The checks cover how chunks are grouped into messages by sequence, where a message's
 * chunks sit in the queue, and what removeChunksBySequence leaves behind.
 */
package QuateTo.chunk;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The receiving queue: chunks put together into messages, and a message kept on a restart.
 */
class ChunkQueueTest {

	/**
	 * Each payload is one byte, sequence * 10 + number, so chunk 2 of message 3 carries 32 and an
	 * assembled message can be checked byte for byte.
	 */
	private static Chunk chunk(int sequence, int count, int number) {
		Chunk chunk = new Chunk();
		chunk.type = 11;
		chunk.messageSequence = sequence;
		chunk.chunkCount = (short) count;
		chunk.chunkSequence = (short) number;
		chunk.setPayload(new byte[] { (byte) (sequence * 10 + number) });
		chunk.chunkLength = 1;
		return chunk;
	}

	@Test
	void aRestartKeepsOnlyTheMessageThatStartedIt() {
		ChunkQueue queue = new ChunkQueue();
		queue.addChunk(chunk(1, 2, 1));
		queue.addChunk(chunk(1, 2, 2));
		queue.addChunk(chunk(2, 2, 1));
		queue.addChunk(chunk(2, 2, 2));
		// Message 3's chunks arrive in reverse order, yet it is reported complete at element
		// position 4, after the four chunks of messages 1 and 2.
		queue.addChunk(chunk(3, 2, 2));
		queue.addChunk(chunk(3, 2, 1));
		MissingChunkInfo third = queue.getMessageInfos().get(2);
		assertEquals(true, third.complete);
		assertEquals(4, third.elementPos);

		// After this call only message 3's info remains, and its two chunks are read from position
		// 0 in order: 31, then 32.
		queue.removeChunksBySequence(3, 4, (short) 2);
		assertEquals(1, queue.getMessageInfos().size());
		assertArrayEquals(new byte[] { 31, 32 }, queue.getMessage(0, (short) 2));
	}

	@Test
	void aLateChunkOfAnEarlierMessageMovesTheLaterMessage() {
		ChunkQueue queue = new ChunkQueue();
		queue.addChunk(chunk(1, 2, 1));
		queue.addChunk(chunk(2, 2, 1));
		// Message 1's second chunk arrives after message 2 has started, yet reading at message 2's
		// elementPos still yields 21, 22.
		queue.addChunk(chunk(1, 2, 2));
		queue.addChunk(chunk(2, 2, 2));
		MissingChunkInfo second = queue.getMessageInfos().get(1);
		assertEquals(true, second.complete);
		assertArrayEquals(new byte[] { 21, 22 }, queue.getMessage(second.elementPos, (short) 2));
	}
}
