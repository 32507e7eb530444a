package app.logging;

/**
 * Where a logging rule writes; FileTarget is the one kind.
 */
public interface LogTarget {
}
