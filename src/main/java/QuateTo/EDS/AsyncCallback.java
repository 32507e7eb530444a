/*
 * Reads one UDP datagram from the listener's socket and returns its bytes and sender address as an
 * AsyncResult; call waits until a datagram arrives.
 */
package QuateTo.EDS;

import QuateTo.AsyncResult;
import QuateTo.IAsyncCallback;
import QuateTo.IPEndPoint;

import java.net.DatagramPacket;

public class AsyncCallback<T> implements IAsyncCallback<T>{

    private EDSListener listener;
    
	public AsyncCallback(EDSListener listener) {
		this.listener = listener;
	}

	@Override
	public T call() throws Exception {
		byte[] receivedData = new byte[2048]; 
        DatagramPacket receivePacket = new DatagramPacket(receivedData, receivedData.length);
        listener.udpClient.Client.receive(receivePacket);
        AsyncResult result= new AsyncResult();
        // getData returns the whole 2048-byte buffer, so bytes past the datagram's length stay
        // zero.
        result.setData(receivePacket.getData());
        byte[] b = receivePacket.getAddress().getAddress();
        result.setEpSender(new IPEndPoint(b,receivePacket.getPort()));
		// The unchecked cast works only when T is AsyncResult.
		return (T) result;
	}

	public EDSListener getListener() {
		return listener;
	}

	public void setListener(EDSListener listener) {
		this.listener = listener;
	}


}
