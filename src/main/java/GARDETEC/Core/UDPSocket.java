/*
 * A DatagramSocket whose constructors all ask for a receive buffer of ReceiveBufferSize bytes. A
 * SocketException reaches the caller, except in the DatagramSocketImpl constructor, which prints
 * it and keeps the default size.
 */
package GARDETEC.Core;

import java.net.DatagramSocket;
import java.net.DatagramSocketImpl;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.net.SocketException;

public class UDPSocket extends DatagramSocket {
    public UDPSocket() throws SocketException {
        super();
        this.setReceiveBufferSize(ReceiveBufferSize);
    }

    public UDPSocket(DatagramSocketImpl impl) {
        super(impl);
        try{
            this.setReceiveBufferSize(ReceiveBufferSize);
        }catch (SocketException e){
              e.printStackTrace();
        }
    }

    public UDPSocket(int port, InetAddress laddr) throws SocketException {
        super(port, laddr);
        this.setReceiveBufferSize(ReceiveBufferSize);
    }

    public UDPSocket(int port) throws SocketException {
        super(port);
        this.setReceiveBufferSize(ReceiveBufferSize);
    }

    public UDPSocket(SocketAddress bindaddr) throws SocketException {
        super(bindaddr);
        this.setReceiveBufferSize(ReceiveBufferSize);
    }

    /**
     * Field initializers run right after super() and before each constructor body, so the
     * constructors above already read 1048576. Assigning a new value later does not resize the
     * socket.
     */
    public int ReceiveBufferSize = 1048576;

    public void IOControl(int sIO_UDP_CONNRESET, byte[] bs, Object object) {
        // Intentionally a no-op
    }
}
