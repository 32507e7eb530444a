package QuateTo;

/// <summary>
    /// Marker.
    /// </summary>
    public interface Marker
    {
        
    }
