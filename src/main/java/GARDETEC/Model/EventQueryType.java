/*
 * Event query kinds keyed by declaration order; fromIndex accepts 0 to 5 and throws for anything
 * else.
 */
package GARDETEC.Model;

public enum EventQueryType {
	GET_DURATION,
	GET_POPULATED_STATUS,
	GET_MANUAL_EVENT_COUNT,
	GET_3899L_FLIGHT_EVENT_COUNT,
	GET_TOTAL_DISPLAYBLE_EVENT_COUNT,
	Total_Count;

	public int getIndex() {
		return this.ordinal();
	}

	public static EventQueryType fromIndex(int value) {
		return EventQueryType.values()[value];
	}
}
