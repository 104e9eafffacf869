/*
 * Opens the default capture line in the 16 kHz mono format that AudioStreamSource expects and
 * hands it over as a stream, so reading and pacing stay in the shared loop.
 */
package xaas.sample.common.Audio;

import java.io.InputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.TargetDataLine;

/**
 * Records from the default capture device through Java Sound, 16 kHz, 16-bit signed
 * little-endian mono.
 */
public class Microphone extends AudioStreamSource {
    public Microphone(Listener listener) {
        super(listener);
    }

    @Override
    protected InputStream open() throws Exception {
        AudioFormat format = new AudioFormat(16000, 16, 1, true, false);
        // Throws when no device supports this format; AudioStreamSource reports that through
        // onRecordingError.
        TargetDataLine line = AudioSystem.getTargetDataLine(format);
        line.open(format);
        line.start();
        return new AudioInputStream(line);
    }
}
