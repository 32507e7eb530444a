package QuateTo;

/// <summary>
    /// Sentinel.
    /// </summary>
    public interface Sentinel {

    }
