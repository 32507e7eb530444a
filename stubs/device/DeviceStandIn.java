/*
 * A plain stand-in for a patient-monitoring device, not the device's own software: no device can
 * be had here. It plays the device's side of the listener's UDP protocol, built with the project's
 * own classes (DataPacket, Chunk, MissingChunksMessage, MessageSplitter, AesCrypto, TPLUtility),
 * so that the listener can be tried and tested end to end.
 */
package device;

import QuateTo.AesCrypto;
import QuateTo.BinaryReader;
import QuateTo.FileConfig;
import QuateTo.Common.TPLUtility;
import QuateTo.chunk.Chunk;
import QuateTo.chunk.ChunkQueueElement;
import QuateTo.chunk.DataPacket;
import QuateTo.chunk.MessageSplitter;
import QuateTo.chunk.MissingChunksMessage;
import QuateTo.chunk.UdpListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

public class DeviceStandIn implements Closeable {

	/** What send returns when the listener answers with a JSON CRC error (chunk type 14). */
	public static final String JSON_CRC_ERROR = "JSON CRC error";

	private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	private final DatagramSocket socket;
	private final InetSocketAddress listener;
	private final int deviceNumber;
	private final byte[] guid = UUID.randomUUID().toString().getBytes(StandardCharsets.US_ASCII);
	private final String listenerName;
	private final String password;
	/** Only its settings are used: MessageSplitter reads the chunk size from them. */
	private final UdpListener splitter;
	/** Chunks received and not yet taken by await. */
	private final List<Chunk> inbox = new ArrayList<Chunk>();
	private int nextSequence = 1;
	private int acknowledgements = 1;

	public final String connectionGUID = UUID.randomUUID().toString();
	public final String connectionTime = TIME.format(new Date());
	public final int disconnectSeqNo = 100000;
	/** How long to wait for an acknowledgement, and for a PatientDataEnd. */
	public int ackTimeoutMillis = 5000;
	public int replyTimeoutMillis = 120000;

	public DeviceStandIn(String host, int port, int deviceNumber, String listenerName, String password) throws Exception {
		this.listener = new InetSocketAddress(host, port);
		this.deviceNumber = deviceNumber;
		this.listenerName = listenerName;
		this.password = password;
		this.socket = new DatagramSocket();
		FileConfig settings = new FileConfig();
		this.splitter = new UdpListener(settings);
	}

	/** Sets the largest chunk (header and payload) of the messages sent from now on. */
	public void setChunkSize(int maxChunkSize) {
		splitter.config.MaxChunkSize = (short) maxChunkSize;
	}

	public int nextSequence() {
		return nextSequence++;
	}

	// ---- the device's session

	/** Sends a discovery (type 6, or 10 for DTLS) and returns the answer's payload, or null. */
	public String discover(boolean dtls) throws Exception {
		Chunk chunk = chunk(dtls ? 10 : 6, 0, 1, 1, TIME.format(new Date()).getBytes(StandardCharsets.UTF_8));
		sendPacket(packet(chunk));
		Chunk answer = await(c -> c.type == chunk.type, ackTimeoutMillis);
		return answer == null ? null : new String(answer.getPayload(), StandardCharsets.UTF_8);
	}

	public String connectionStart(String withPassword) {
		return "{\"$type\":\"ConnectionStart\",\"apitempus\":2,\"connectionGUID\":\"" + connectionGUID + "\",\"device\":"
				+ deviceNumber + ",\"connectionTime\":\"" + connectionTime + "\",\"listenerName\":\"" + listenerName
				+ "\",\"password\":\"" + withPassword + "\",\"deviceName\":\"DeviceStandIn\",\"DisconnectSeqNo\":"
				+ disconnectSeqNo + "}";
	}

	/** Sends the ConnectionStart and returns the ConnectionAck. */
	public String connect() throws Exception {
		return send(1, nextSequence(), connectionStart(password));
	}

	/**
	 * Sends a zip as the device sends a patient record: PatientDataStart, the zip in base64
	 * FileData blocks, PatientDataEndReq ("complete" Y, or N to cancel). Returns the PatientDataEnd.
	 */
	public String transfer(byte[] zip, String complete) throws Exception {
		String incident = UUID.randomUUID().toString();
		String exportTime = TIME.format(new Date());
		String data = Base64.getEncoder().encodeToString(zip);
		int blocks = Math.max(1, (data.length() + 2999) / 3000);
		int first = nextSequence;
		nextSequence += blocks + 2;
		send(11, first, "{\"$type\":\"PatientDataStart\",\"incidentGUID\":\"" + incident + "\",\"incidentStart\":\""
				+ connectionTime + "\",\"dataExportTime\":\"" + exportTime + "\",\"FileDataStartSeqNo\":" + (first + 1)
				+ ",\"FileDataMessageCount\":" + blocks + ",\"FileDataEndReqSeqNo\":" + (first + 1 + blocks) + "}");
		for (int block = 0; block < blocks; block++) {
			String slice = data.substring(block * 3000, Math.min(data.length(), (block + 1) * 3000));
			send(2, first + 1 + block, "{\"$type\":\"FileData\",\"type\":\"zip\",\"format\":\"base64\",\"compress\":\"none\","
					+ "\"DataBlockSeqNum\":" + (block + 1) + ",\"DataBlockCount\":" + blocks + ",\"data\":\"" + slice
					+ "\",\"incidentGUID\":\"" + incident + "\",\"missionid\":\"" + incident + "\",\"captureTime\":\""
					+ exportTime + "\"}");
		}
		return send(3, first + 1 + blocks, "{\"$type\":\"PatientDataEndReq\",\"incidentguid\":\"" + incident
				+ "\",\"dataExportTime\":\"" + exportTime + "\",\"missionid\":\"" + incident + "\",\"dataend\":\"Y\",\"complete\":\""
				+ complete + "\"}");
	}

	/** Sends a JSON message file; the chunk type comes from its "$type". */
	public String sendMessage(String json) throws Exception {
		String type = json.replaceAll("(?s).*\"\\$type\"\\s*:\\s*\"([^\"]*)\".*", "$1");
		int chunkType = type.equals("PatientData") ? 13 : type.equals("RTVitals") ? 8 : type.equals("RTWaveform") ? 9
				: type.equals("RTDisplaySpec") ? 15 : 16;
		return send(chunkType, nextSequence(), json);
	}

	public String disconnect() throws Exception {
		return send(12, disconnectSeqNo, "{\"$type\":\"Disconnect\",\"connectionGUID\":\"" + connectionGUID
				+ "\",\"connectionTime\":\"" + connectionTime + "\"}");
	}

	// ---- messages

	/** The message with "crc" added as its last key, as the device writes it. */
	public static String withCrc(String json) {
		String crc = TPLUtility.CalculateCRC(json.getBytes(StandardCharsets.UTF_8));
		int end = json.lastIndexOf('}');
		return json.substring(0, end) + ",\"crc\":\"" + crc + "\"" + json.substring(end);
	}

	/**
	 * Sends a message (crc added), waits for the listener to acknowledge all its chunks and returns
	 * the listener's reply (ConnectionAck to type 1, PatientDataEnd to type 3) after acknowledging
	 * it, JSON_CRC_ERROR, "" for a message that has no reply, or null when nothing came back.
	 */
	public String send(int type, int sequence, String json) throws Exception {
		return sendText(type, sequence, withCrc(json));
	}

	public String sendText(int type, int sequence, String text) throws Exception {
		Chunk[] chunks = chunks(type, sequence, text);
		for (Chunk chunk : chunks) {
			sendPacket(packet(chunk));
		}
		if (awaitAck(type, sequence, chunks.length) == null) {
			return null;
		}
		return type == 1 || type == 3 ? awaitReply(type == 1 ? 4 : 5, sequence) : "";
	}

	/** The message encrypted and split into chunks of the given type, as the device sends it. */
	public Chunk[] chunks(int type, int sequence, String text) {
		List<Chunk> chunks = new ArrayList<Chunk>();
		for (ChunkQueueElement element : MessageSplitter.buildChunks(text, sequence, splitter, true)) {
			Chunk chunk = new Chunk();
			chunk.type = (byte) type;
			chunk.copyFrom(element);
			chunks.add(chunk);
		}
		return chunks.toArray(new Chunk[0]);
	}

	/** Waits for the acknowledgement that holds every chunk of the message; null on a timeout. */
	public MissingChunksMessage awaitAck(int type, int sequence, int chunkCount) throws Exception {
		MissingChunksMessage[] ack = new MissingChunksMessage[1];
		Chunk found = await(c -> {
			if (c.type != 7) {
				return false;
			}
			ack[0] = acknowledgement(c);
			return ack[0].messageType == type && ack[0].messageSeqNum == sequence && ack[0].missingChunkCount == 0
					&& ack[0].highestChunkNum == chunkCount;
		}, ackTimeoutMillis);
		return found == null ? null : ack[0];
	}

	public static MissingChunksMessage acknowledgement(Chunk chunk) {
		MissingChunksMessage ack = new MissingChunksMessage();
		ack.parse(new BinaryReader(new ByteArrayInputStream(chunk.getPayload())));
		return ack;
	}

	/** Collects the listener's reply of the given type, acknowledges it and returns its text. */
	private String awaitReply(int type, int sequence) throws Exception {
		Chunk[] parts = null;
		int have = 0;
		long end = System.currentTimeMillis() + replyTimeoutMillis;
		while (parts == null || have < parts.length) {
			Chunk chunk = await(c -> c.type == 14 || (c.type == type && c.messageSequence == sequence),
					(int) Math.max(1, end - System.currentTimeMillis()));
			if (chunk == null) {
				return null;
			}
			if (chunk.type == 14) {
				return JSON_CRC_ERROR;
			}
			if (parts == null) {
				parts = new Chunk[chunk.chunkCount];
			}
			if (parts[chunk.chunkSequence - 1] == null) {
				parts[chunk.chunkSequence - 1] = chunk;
				have++;
			}
		}
		MissingChunksMessage ack = new MissingChunksMessage();
		ack.messageType = (byte) type;
		ack.messageSeqNum = sequence;
		ack.highestChunkNum = (short) parts.length;
		ack.missingChunks = new short[0];
		sendPacket(packet(ack.createChunk(acknowledgements++)));
		ByteArrayOutputStream message = new ByteArrayOutputStream();
		for (Chunk part : parts) {
			message.write(part.getPayload());
		}
		return new AesCrypto().decrypt(message.toByteArray());
	}

	// ---- packets

	public static Chunk chunk(int type, int sequence, int count, int number, byte[] payload) {
		Chunk chunk = new Chunk();
		chunk.type = (byte) type;
		chunk.messageSequence = sequence;
		chunk.chunkCount = (short) count;
		chunk.chunkSequence = (short) number;
		chunk.setPayload(payload);
		chunk.chunkLength = (short) payload.length;
		return chunk;
	}

	/** A packet of this device holding the chunks, with its CRC. */
	public byte[] packet(Chunk... chunks) {
		DataPacket packet = new DataPacket();
		packet.deviceNumber = deviceNumber;
		packet.guid = guid;
		packet.chunks = chunks;
		packet.chunkCount = (byte) chunks.length;
		packet.updateCrc();
		return packet.toBytesWithCrc();
	}

	public void sendPacket(byte[] bytes) throws Exception {
		socket.send(new DatagramPacket(bytes, bytes.length, listener));
	}

	/**
	 * The first chunk received, now or within the timeout, that the test accepts; it is taken out
	 * of the inbox. Null on a timeout.
	 */
	public Chunk await(Predicate<Chunk> wanted, int timeoutMillis) throws Exception {
		long end = System.currentTimeMillis() + timeoutMillis;
		byte[] buffer = new byte[65536];
		while (true) {
			for (Iterator<Chunk> it = inbox.iterator(); it.hasNext();) {
				Chunk chunk = it.next();
				if (wanted.test(chunk)) {
					it.remove();
					return chunk;
				}
			}
			long left = end - System.currentTimeMillis();
			if (left <= 0) {
				return null;
			}
			socket.setSoTimeout((int) left);
			DatagramPacket datagram = new DatagramPacket(buffer, buffer.length);
			try {
				socket.receive(datagram);
			} catch (SocketTimeoutException e) {
				return null;
			}
			DataPacket packet = new DataPacket();
			packet.parse(new BinaryReader(new ByteArrayInputStream(datagram.getData(), 0, datagram.getLength())));
			for (Chunk chunk : packet.chunks) {
				inbox.add(chunk);
			}
		}
	}

	@Override
	public void close() {
		socket.close();
	}

	/**
	 * Runs one session against a listener and prints each reply: discovery, ConnectionStart, the
	 * zip as a patient-data transfer, the JSON message files in order, Disconnect.
	 *
	 * Arguments: host port deviceNumber listenerName password [zip file] [JSON message files...]
	 */
	public static void main(String[] args) throws Exception {
		if (args.length < 5) {
			System.err.println("Usage: DeviceStandIn host port deviceNumber listenerName password [file.zip] [message.json ...]");
			System.exit(2);
		}
		try (DeviceStandIn device = new DeviceStandIn(args[0], Integer.parseInt(args[1]), Integer.parseInt(args[2]), args[3], args[4])) {
			System.out.println("Discovery: " + device.discover(false));
			System.out.println("ConnectionStart: " + device.connect());
			for (int i = 5; i < args.length; i++) {
				byte[] file = Files.readAllBytes(Paths.get(args[i]));
				if (args[i].toLowerCase().endsWith(".zip")) {
					System.out.println("Transfer of " + args[i] + ": " + device.transfer(file, "Y"));
				} else {
					String reply = device.sendMessage(new String(file, StandardCharsets.UTF_8).trim());
					System.out.println(args[i] + ": " + (reply == null ? "no acknowledgement" : "acknowledged"));
				}
			}
			System.out.println("Disconnect: " + (device.disconnect() == null ? "no acknowledgement" : "acknowledged"));
		}
	}
}
