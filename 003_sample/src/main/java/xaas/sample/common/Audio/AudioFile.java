/*
 * Supplies a raw PCM file to AudioStreamSource, which paces it at real-time speed through the same
 * listener callbacks a microphone uses.
 */
package xaas.sample.common.Audio;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Plays a raw PCM file (16 kHz, 16-bit signed little-endian mono) as if it were being recorded.
 * The file is opened at once, so a missing or unreadable file fails here and not on the
 * recording thread.
 */
public class AudioFile extends AudioStreamSource {
    private final InputStream in;

    public AudioFile(File file, Listener listener) throws FileNotFoundException {
        super(listener);
        // The buffered stream is returned by open and closed by the recording thread when playback
        // ends or stops.
        this.in = new BufferedInputStream(new FileInputStream(file));
    }

    @Override
    protected InputStream open() {
        return in;
    }
}
