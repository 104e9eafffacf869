/*
 * Shared recording loop for file and microphone sources: start launches a thread that calls the
 * subclass's open, then reads fixed frames and passes each to the listener, and either stop or the
 * end of the stream ends the loop with onRecordingStopped.
 */
package xaas.sample.common.Audio;

import java.io.InputStream;

/**
 * An audio source that reads raw PCM (16 kHz, 16-bit signed little-endian mono) from a stream on
 * its own thread and hands it on in 20 ms frames of 640 bytes, a new array each time, no faster
 * than real time.
 */
abstract class AudioStreamSource implements IAudioSource {
    static final int FRAME_BYTES = 640;
    static final int FRAME_MS = 20;

    private final Listener listener;
    private volatile boolean recording;

    AudioStreamSource(Listener listener) {
        this.listener = listener;
    }

    /** The audio stream to read, opened here or before; called on the recording thread. */
    protected abstract InputStream open() throws Exception;

    /** Returns at once; recording goes on until the stream ends or stop is called. */
    @Override
    public void start() {
        recording = true;
        new Thread(this::record, getClass().getSimpleName()).start();
    }

    @Override
    public void stop() {
        recording = false;
    }

    @Override
    public boolean isRecording() {
        return recording;
    }

    private void record() {
        InputStream in;
        // If open throws, only onRecordingError is sent; onRecordingStarted and onRecordingStopped
        // are not.
        try {
            in = open();
        } catch (Exception e) {
            recording = false;
            listener.onRecordingError(String.valueOf(e.getMessage()));
            return;
        }
        listener.onRecordingStarted();
        try (in) {
            long due = System.currentTimeMillis();
            byte[] frame;
            // readNBytes fills a whole frame unless the stream ends, so the last frame may be
            // shorter and an empty read ends the loop; stop takes effect before the next read.
            while (recording && (frame = in.readNBytes(FRAME_BYTES)).length > 0) {
                listener.onRecord(frame, frame.length);
                // Deadlines advance 20 ms per frame from the start time, not from each wake-up, so
                // frames after a late one go out without sleep until the schedule is met; 100
                // frames take about 2 s.
                due += FRAME_MS;
                Thread.sleep(Math.max(0, due - System.currentTimeMillis()));
            }
        } catch (Exception e) {
            listener.onRecordingError(String.valueOf(e.getMessage()));
        } finally {
            recording = false;
            listener.onRecordingStopped();
        }
    }
}
