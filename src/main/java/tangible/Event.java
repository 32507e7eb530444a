/*
 * Collects event handlers, either keyed by method name or unnamed, and returns them together in a
 * fresh list.
 */
package tangible;

public final class Event<T> {
	private java.util.Map<String, T> namedListeners = new java.util.HashMap<String, T>();
	public void addListener(String methodName, T namedEventHandlerMethod) {
		// The first handler registered under a name wins, and later ones with that name are
		// ignored.
		if (!namedListeners.containsKey(methodName)) {
			namedListeners.put(methodName, namedEventHandlerMethod);
		}
	}
	public void removeListener(String methodName) {
		if (namedListeners.containsKey(methodName)) {
			namedListeners.remove(methodName);
		}
	}

	private java.util.List<T> unnamedListeners = new java.util.ArrayList<T>();
	public void addListener(T unnamedEventHandlerMethod) {
		unnamedListeners.add(unnamedEventHandlerMethod);
	}
	public java.util.List<T> listeners() {
		// Named handlers come first, in HashMap order, followed by unnamed ones in the order they
		// were added.
		java.util.List<T> allListeners = new java.util.ArrayList<T>();
		allListeners.addAll(namedListeners.values());
		allListeners.addAll(unnamedListeners);
		return allListeners;
	}
}
