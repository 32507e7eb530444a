package QuateTo;

import java.util.concurrent.Callable;

/// <summary>
    /// Result callable.
    /// </summary>
    public interface ResultCallable<T> extends Callable<T> {
    }
