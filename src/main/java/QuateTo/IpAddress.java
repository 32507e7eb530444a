package QuateTo;

import java.net.InetAddress;
import java.net.UnknownHostException;

import tangible.RefObject;

/**
 * Holds raw address bytes; the family is always InterNetwork.
 */
public class IpAddress {

	static String loopbackAddress = "127.0.0.1";
	public static byte[] loopbackBytes = new byte[] { 127, 0, 0, 1 };

	/// <summary>
	/// The address.
	/// </summary>
	private byte[] address;
	/// <summary>
	/// The family.
	/// </summary>
	public final AddressFamily family = AddressFamily.InterNetwork;
	/// <summary>
	/// The any.
	/// </summary>
	private boolean any = false;

	/// <summary>
	/// Gets the address.
	/// </summary>
	/// <value>The address.</value>
	public byte[] getAddress() {
		return address;
	}

	/// <summary>
	/// Sets the address.
	/// </summary>
	/// <value>The address.</value>
	public void setAddress(byte[] value) {
		// Stores the caller's array itself, so later changes to it show through.
		address = value;
		value = null;
	}


	/// <summary>
	/// Gets a value indicating whether this <see cref="QuateTo.IpAddress"/> is any.
	/// </summary>
	/// <value><c>true</c> if any; otherwise, <c>false</c>.</value>
	public boolean isAny() {
		return any;
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="QuateTo.IpAddress"/> class.
	/// </summary>
	/// <param name="any">If set to <c>true</c> any.</param>
	public IpAddress(byte[] inAddress, boolean any) {

		if(any) {

			InetAddress ip;
			try {
				ip = InetAddress.getByName("0.0.0.0");
				inAddress = ip.getAddress();

				setAddress(inAddress);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		else {
			setAddress(inAddress);
		}

		this.any = any;
		inAddress = null;

	}
	/// <summary>
	/// Initializes a new instance of the <see cref="QuateTo.IpAddress"/> class.
	/// </summary>
	/// <param name="inAddress">Address.</param>
	public IpAddress(byte[] inAddress) {
		this(inAddress, false);
		inAddress = null;
	}

	public final static IpAddress ANY = new IpAddress(null, true);

	/// <summary>
	/// Returns the textual form of the address.
	/// </summary>
	@Override
	public String toString() 
	{
		String ret = "";

		try {

			String[] adrs =InetAddress.getByAddress(address).toString().split("/");

			if(adrs.length > 1) {
				ret = InetAddress.getByAddress(address).toString().split("/")[1];
			}
			else {

				ret = InetAddress.getByAddress(address).toString().split("/")[0];

			}

			if(ret.indexOf("/") == -1) {

				return ret;
			}
			else {

				return ret.substring(ret.indexOf("/") + 1);

			}

		} catch (UnknownHostException e) {

			// Reached for a null address or one not 4 or 16 bytes long; the method then returns an
			// empty string.
			e.printStackTrace();

		}

		return ret;

	}

	/// <summary>
	/// Gets the family.
	/// </summary>
	/// <value>The family.</value>
	public AddressFamily getFamily() {
		return family;
	}


	/// <summary>
	/// Always reports the specified <see cref="QuateTo.IpAddress"/> as not valid.
	/// </summary>
	/// <returns>Always <c>false</c>.</returns>
	/// <param name="ip">Ip address.</param>
	public static boolean isValid(IpAddress ip) {

		return false;

	}

	/// <summary>
	/// Tries to parse the given address.
	/// </summary>
	/// <returns><c>true</c>, if the address was parsed, <c>false</c> otherwise.</returns>
	/// <param name="iPAddr">Address text.</param>
	/// <param name="ipRef">Receives the parsed address.</param>
	public static boolean tryParse(String iPAddr, RefObject<IpAddress> ipRef) {

		boolean status = false;

		try {

			// Host names may be resolved through DNS, not only literals.
			InetAddress TempAddress = InetAddress.getByName(iPAddr);

			IpAddress ipaAddress = new IpAddress(TempAddress.getAddress());

			ipRef.argValue = ipaAddress;

			status = true;

			iPAddr = null;

		}
		catch (Exception e) {

			// On any failure ipRef is left untouched and false is returned.
			e.printStackTrace();
			status = false;

		}

		return status;

	}

}
