package GARDETEC.Model;

/**
 * Declares no methods, so implementing it only tags a type, as RdtPayload does.
 */
public interface RDTMessage {
	// Marker interface
}
