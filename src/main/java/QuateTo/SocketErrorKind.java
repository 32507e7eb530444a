package QuateTo;

/**
 * The socket errors the listener tells apart.
 */
public enum SocketErrorKind
{
    ConnectionReset,
    Interrupted
}
