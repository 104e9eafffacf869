package xaas.sample.common.Audio;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Plays a raw PCM file (16 kHz, 16-bit signed little-endian mono) as if it were being recorded.
 */
public class AudioFile extends AudioStreamSource {
    private final File file;

    public AudioFile(File file, Listener listener) {
        super(listener);
        this.file = file;
    }

    @Override
    protected InputStream open() throws Exception {
        return new BufferedInputStream(new FileInputStream(file));
    }
}
