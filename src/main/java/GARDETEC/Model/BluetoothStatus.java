package GARDETEC.Model;

public enum BluetoothStatus
{
	BTNotConnected,
	BTLinkFailed,
	BTConnected;
	
	public int getIndex()
    {
        return this.ordinal(); //ordinal returns the ordinal of this enumeration constant (its position in its enum declaration,
         //where the initial constant is assigned an ordinal of zero).
        
    }
	
	/**
	 * Valid indexes are 0 to 2, with BTConnected at 2, not 1.
	 */
	public static BluetoothStatus fromIndex(int i) {
        return BluetoothStatus.values()[i];
    }
}
