/*
 * Packs three on/off streaming states into bits of flags: 1 for vital live, 2 for waveform, 4 for
 * patient data. Each setter changes only its own bit and each getter tests it.
 */
package QuateTo.chunk;

public class StreamingFlags {

    private static final byte VITAL_LIVE_INDEX = 0;
    private static final byte WAVEFORM_INDEX = 1;
    private static final byte PATIENT_DATA_INDEX = 2;
    public int flags = 0;

    /**
     * Example: enabling waveform and patient data gives flags 6; disabling waveform then leaves 4.
     */
    public final void setVitalLiveStreaming(boolean vitalLiveStreaming) {
        if (vitalLiveStreaming) {
            flags |= 1;
        } else {
            flags &= ~1;
        }
    }

    public final boolean isVitalLiveStreaming() {
        if ((flags & 1) != 0) {
            return true;
        }
        return false;
    }

    public final void setWaveformStreaming(boolean waveformStreaming) {
        if (waveformStreaming) {
            flags |= 2;
        } else {
            flags &= ~2;
        }
    }

    public final boolean isWaveformStreaming() {
        if ((flags & 2) != 0) {
            return true;
        }
        return false;
    }

    public final void setPatientDataStreaming(boolean patientDataStreaming) {
        if (patientDataStreaming) {
            flags |= 4;
        } else {
            flags &= ~4;
        }
    }

    public final boolean isPatientDataStreaming() {
        if ((flags & 4) != 0) {
            return true;
        }
        return false;
    }
}
