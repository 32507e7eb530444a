/*
 * Receives one UDP datagram on the listener's socket and wraps its bytes and sender address and
 * port in an EndpointMessage.
 */
package QuateTo.chunk;

import java.net.DatagramPacket;
import java.util.Arrays;

import QuateTo.Endpoint;
import QuateTo.EndpointMessage;
import QuateTo.ResultCallable;

public class ReceiveTask<T> implements ResultCallable<T>{
	private UdpListener listener;
	public ReceiveTask(UdpListener listener){
		this.listener=listener;
	}
	@Override
	public T call() throws Exception {
		byte[]buffer=new byte[2048];
		DatagramPacket packet=new DatagramPacket(buffer, buffer.length);
		
		// Blocks until a datagram arrives, and a socket error is thrown to the caller.
		listener.udpSocket.socket.receive(packet);
		
		
		EndpointMessage result=new EndpointMessage();
		// The payload holds only the bytes of the received datagram.
		// Longer datagrams are cut to 2048 bytes by the receive.
		result.setPayload(Arrays.copyOfRange(packet.getData(), packet.getOffset(), packet.getOffset()+packet.getLength()));
		byte[]address=packet.getAddress().getAddress(); 
		result.setSender(new Endpoint(address, packet.getPort()));
		address=null;
		buffer=null;
		
		
		// The cast is unchecked, so T must be EndpointMessage or a supertype of it.
		return (T)result;
	}
	public UdpListener getListener() {
		return listener;
	}
	public void setListener(UdpListener listener) {
		this.listener = listener;
	}
	
	
}
