/*
 * One invasive pressure channel: a BloodPressure holding systolic, diastolic and mean values and
 * alarms, plus a label, a reading format and a channel. Getters and setters pass straight through
 * to readings, the format methods turn those values into display text, and the to…Code methods map
 * the enums to byte codes. Every member, the constructor included, is private.
 */
package GARDETEC.Model;

public class InvasivePressure {

	private BloodPressure readings;
	private IbpLabel label;
	private MultiDeviceMode readingFormat;

	private IbpChannel channel;

	/**
	 * Values from LOWER_LIMIT to UPPER_LIMIT inclusive are shown as numbers; anything else is
	 * shown as a dash placeholder.
	 */
	private static final int UPPER_LIMIT = 310;
	private static final int LOWER_LIMIT = -99;

	/**
	 * The first-constant assignments are overwritten by the setters, so a new instance ends with
	 * an Unassigned label, a Not_Assigned format and the IBP_CHANNEL_Invalid channel.
	 */
	private InvasivePressure() {
		readings = new BloodPressure();
		label = IbpLabel.values()[0];
		readingFormat = MultiDeviceMode.values()[0];
		channel = IbpChannel.values()[0];
		setLabel(IbpLabel.Unassigned);
		setReadingFormat(MultiDeviceMode.Not_Assigned);
		setChannel(IbpChannel.IBP_CHANNEL_Invalid);
	}

	private MultiDeviceMode getReadingFormat() {
		return readingFormat;
	}

	private void setReadingFormat(MultiDeviceMode eReadingFormat) {
		readingFormat = eReadingFormat;
	}

	private IbpLabel getLabel() {
		return this.label;
	}

	private void setLabel(IbpLabel eLabel) {
		label = eLabel;
	}

	private IbpChannel getChannel() {
		return this.channel;
	}

	private void setChannel(IbpChannel eChannelNumber) {
		channel = eChannelNumber;
	}

	private void setSystolic(int iSystol) {
		readings.setSystolic(iSystol);
	}

	private void setDiastolic(int iDiastol) {
		readings.setDiastolic(iDiastol);
	}

	private void setMap(int iMap) {
		readings.setMap(iMap);
	}

	private void setSystolicAlarm(boolean bAlarm) {
		readings.setSystolicAlarm(bAlarm);
	}

	private void setDiastolicAlarm(boolean bAlarm) {
		readings.setDiastolicAlarm(bAlarm);
	}

	private void setMapAlarm(boolean bAlarm) {
		readings.setMapAlarm(bAlarm);
	}

	private int getSystolic() {
		return this.readings.getSystolic();
	}

	private int getDiastolic() {
		return this.readings.getDiastolic();
	}

	private int getMap() {
		return this.readings.getMap();
	}

	/**
	 * Mean reads readings.getMapValue, while getMap reads readings.getMap.
	 */
	private int getMean() {
		return this.readings.getMapValue();
	}

	private boolean isSystolicAlarm() {
		return this.readings.getSystolicAlarm();
	}

	private boolean isDiastolicAlarm() {
		return this.readings.getDiastolicAlarm();
	}

	private boolean isMapAlarm() {
		return this.readings.getMapAlarm();
	}

	/**
	 * Reports readings.hasAlarm, not one particular alarm flag.
	 */
	private boolean isMeanAlarm() {
		return this.readings.hasAlarm();
	}

	/**
	 * 120 gives "120" and -99 gives "-99"; -9999 matches the second test once the int is widened
	 * to double and gives "-"; 400 or -100 give "---".
	 */
	private String formatSystolic() {
		String cstrReturn = "";
		if (getSystolic() >= LOWER_LIMIT && getSystolic() <= UPPER_LIMIT) {
			cstrReturn = String.format("%1$s", getSystolic());
		} else if (getSystolic() == -9999.0) {
			cstrReturn = "-";
		} else {
			cstrReturn = "---";
		}
		return cstrReturn;
	}

	/**
	 * Reads the value once, then applies the same three-way rule as formatSystolic.
	 */
	private String formatDiastolic() {
		String cstrReturn = "";
		int ldia = getDiastolic();
		if (ldia >= LOWER_LIMIT && ldia <= UPPER_LIMIT) {
			cstrReturn = String.format("%1$s", ldia);
		} else if (ldia == -9999.0) {
			cstrReturn = "-";
		} else {
			cstrReturn = "---";
		}
		return cstrReturn;
	}

	/**
	 * Same rule for the mean: 80 gives "80", -9999 gives "-", 311 gives "---".
	 */
	private String formatMean() {
		int iMean = getMean();
		String cstrReturn = "";
		if (iMean >= LOWER_LIMIT && iMean <= UPPER_LIMIT) {
			cstrReturn = String.format("%1$s", iMean);
		} else if (iMean == -9999.0) {
			cstrReturn = "-";
		} else {
			cstrReturn = "---";
		}
		return cstrReturn;
	}

	private boolean isInvalid() {
		return !readings.hasValue();
	}

	/**
	 * S_D_M and M_S_D both map to 1 and M maps to 2; any other mode gives 0, and a null argument
	 * throws NullPointerException.
	 */
	private byte toReadingFormatCode(MultiDeviceMode eReadingFormat) {
		byte readingFormat = 0;
		switch (eReadingFormat) {
		case S_D_M:
			readingFormat = 1;
			break;
		case M_S_D:
			readingFormat = 1;
			break;
		case M:
			readingFormat = 2;
			break;
		default:
			break;
		}
		return readingFormat;
	}

	/**
	 * Codes 1 to 13 follow the case order from ART to BDR; any other label, such as Unassigned,
	 * gives 0.
	 */
	private byte toLabelCode(IbpLabel eLabel) {
		byte label = 0;
		switch (eLabel) {
		case ART:
			label = 1;
			break;
		case ABP:
			label = 2;
			break;
		case AO:
			label = 3;
			break;
		case BAP:
			label = 4;
			break;
		case FAP:
			label = 5;
			break;
		case PAP:
			label = 6;
			break;
		case LAP:
			label = 7;
			break;
		case RAP:
			label = 8;
			break;
		case UAP:
			label = 9;
			break;
		case CVP:
			label = 10;
			break;
		case UVP:
			label = 11;
			break;
		case ICP:
			label = 12;
			break;
		case BDR:
			label = 13;
			break;
		default:
			break;
		}
		return label;
	}

	/**
	 * Channels 1 to 4 give 0 to 3 and IBP_NO_OF_CHANNEL gives 4, matching getCode, but
	 * IBP_CHANNEL_Invalid takes the default and gives 127, not its code -1.
	 */
	private byte toChannelCode(IbpChannel eChannelNumber) {
		byte channelNumber = 127;
		switch (eChannelNumber) {
		case IBP_CHANNEL_1:
			channelNumber = 0;
			break;
		case IBP_CHANNEL_2:
			channelNumber = 1;
			break;
		case IBP_CHANNEL_3:
			channelNumber = 2;
			break;
		case IBP_CHANNEL_4:
			channelNumber = 3;
			break;
		case IBP_NO_OF_CHANNEL:
			channelNumber = 4;
			break;
		default:
			break;
		}
		return channelNumber;
	}
}
