package GARDETEC.Model;

public enum GpsStatus
{
GpsOff,

GpsInitialising,

GpsSearching,

GpsFixed,

GpsNotAvailable,

/**
 * At index 5, the count of statuses above. fromIndex(5) returns it.
 */
LastGpsStatus;


public int getIndex()
{
    return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
     //where the initial constant is assigned an ordinal of zero).
    
}

public static GpsStatus fromIndex(int i) {
    return GpsStatus.values()[i];
}

}
