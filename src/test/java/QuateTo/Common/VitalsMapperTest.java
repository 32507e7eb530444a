/*
 * Checks VitalsMapper.toVitals on hand-built real-time vitals: how signs are grouped into Vital
 * entries by time, which name and source each reading gets, and how combined values are split into
 * signs.
 */
package QuateTo.Common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import GARDETEC.Model.DeviceInfo;
import GARDETEC.Model.RTVitals;
import GARDETEC.Model.Vital;
import GARDETEC.Model.VitalSign;
import GARDETEC.Model.Vitals;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * Real-time vitals turned into the Vitals the host receives.
 */
class VitalsMapperTest {

	static Vitals map(RTVitals rt) {
		DeviceInfo connection = new DeviceInfo();
		// statusCode 7 of the connection reappears as tempusNumber on each Vital.
		connection.statusCode = 7;
		return VitalsMapper.toVitals(rt, connection);
	}

	static String signs(Vital vital) {
		return Arrays.stream(vital.signs).map(s -> s.getname() + "=" + s.getval() + "@" + s.getsrc()).collect(Collectors.joining(" "));
	}

	static RTVitals vitals(String nibpTime) {
		RTVitals rt = new RTVitals();
		rt.incidentGUID = "i-1";
		rt.captureTime = "2026-01-02 03:10:00";
		rt.PULSE = "72,0,3";
		rt.SYSTOL = "120,0,2";
		rt.DIASTOL = "80,1,2";
		rt.NIBPTime = nibpTime;
		return rt;
	}

	@Test
	void nibpWithItsOwnTimeIsAVitalOfItsOwn() {
		// An NIBP time that differs from captureTime puts the blood pressure first, in a Vital of
		// its own at that time.
		Vitals split = map(vitals("2026-01-02 03:08:30"));
		assertEquals(2, split.vitals.length);
		assertEquals("2026-01-02 03:08:30", split.vitals[0].captureTime);
		assertEquals("SysNIBP=120@NIBP DiaNIBP=80@NIBP", signs(split.vitals[0]));
		assertEquals("PULSE=72@PULSE", signs(split.vitals[1]));
		assertEquals(7, split.vitals[1].tempusNumber);

		// Equal times merge all signs into one Vital, with pulse first.
		Vitals together = map(vitals("2026-01-02 03:10:00"));
		assertEquals(1, together.vitals.length);
		assertEquals("PULSE=72@PULSE SysNIBP=120@NIBP DiaNIBP=80@NIBP", signs(together.vitals[0]));
	}

	@Test
	void ibpAndStQtValuesAreSplitIntoTheirSigns() {
		RTVitals rt = vitals("2026-01-02 03:10:00");
		rt.PULSE = null;
		rt.SYSTOL = null;
		rt.DIASTOL = null;
		// IBP2 yields systolic, diastolic and mean PAP from P2:PAP; STQT yields ST1 from ECG-II
		// and QT in ms.
		rt.IBP2 = "120,0,80,0,93,0,6,2";
		rt.STQT = "1.5,0,410,0,1,-9999,0,2,8";
		Vital vital = map(rt).vitals[0];
		assertEquals("SysPAP=120@P2:PAP DiaPAP=80@P2:PAP MeanPAP=93@P2:PAP ST1=1.5@ECG-II QT=410@ECG", signs(vital));
		VitalSign qt = vital.signs[4];
		assertEquals("ms", qt.units);
	}
}
