/*
 * Enumerates capnography CO2 sensor status codes, converted to and from their ordinal index.
 */
package GARDETEC.Model;

public enum CapCo2Status {

    CapCO2StatusDefault,
    CapCO2StatusSensorOverTemp,
    CapCO2StatusSensorFaulty,
    CapCO2StatusBpGcNotSet,
    CapCO2StatusSleepMode,
    CapCO2StatusZeroInProgress,
    CapCO2StatusSensorWarmUp,
    CapCO2StatusZeroRequired,
    CapCO2StatusCO2OutOfRange,
    CapCO2StatusAirwayAdapter,
    CapCO2StatusSamplingLine,
    /**
     * Index 11 marks the end; fromIndex throws ArrayIndexOutOfBoundsException for any index below
     * 0 or above 11.
     */
    LastCapCO2Status,
    ;


    public int getIndex() {
        return ordinal();
    }

    public static CapCo2Status fromIndex(int index) {
        return CapCo2Status.values()[index];
    }
}
