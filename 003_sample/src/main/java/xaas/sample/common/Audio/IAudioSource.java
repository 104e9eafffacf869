package xaas.sample.common.Audio;

/**
 * Source of recorded audio. start begins capture and stop ends it early. Data, errors and state
 * changes are reported through the nested Listener callbacks.
 */
public interface IAudioSource {

    /* Callback interface */
    public interface Listener {
        /* Called when recording has started */
        public void onRecordingStarted();
        /* Called when an audio buffer is available.
         * No guarantees of size of buf */
        public void onRecord(byte[] buf, int len);
        /* Called if an error happened while recording. */
        public void onRecordingError(String error);
        /* Called when recording has stopped */
        public void onRecordingStopped();
        /* Called to request bytes to stream and encode in real time. */
        public void onStreamBufferedAudioRequest();
    }

    /** start audio recording */
    public void start();

    /* Manually stops recording */
    public void stop();

    /** Check if source is recording */
    public boolean isRecording();
}
