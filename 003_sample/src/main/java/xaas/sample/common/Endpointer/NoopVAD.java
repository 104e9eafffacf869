/*
 * Endpointer that performs no detection. The first audio passed to either processing method
 * triggers one start-of-speech callback at position 0, and no end of speech is ever reported.
 * Every processing call returns 0. Its frame size matches MockVAD's 640-byte, 320-sample frames.
 */
package xaas.sample.common.Endpointer;

import java.nio.ByteBuffer;

/* Noop endpointer */
final class NoopVAD implements IEndpointer {
    static final int FRAME_BYTES = 640;
    static final int FRAME_SAMPLES = FRAME_BYTES / 2;

    /**
     * Set on the first processing call, so later calls of either method stay silent.
     */
    private boolean				mStartOfSpeechSent;
    private Listener			mListener;

    protected NoopVAD(IEndpointer.Listener listener) {
        mListener = listener;
    }

    public int processAudio(ByteBuffer audiobuf, int num_samples) {
        if (!mStartOfSpeechSent) {
            mListener.onStartOfSpeech(null, 0);
            mStartOfSpeechSent = true;
        }

        return 0;
    }

    public int processAudioAdpcm(ByteBuffer audiobuf, int num_samples, int high_nibble_first) {
        if (!mStartOfSpeechSent) {
            mListener.onStartOfSpeech(null, 0);
            mStartOfSpeechSent = true;
        }

        return 0;
    }

    /**
     * Zero, where MockVAD reports 5120.
     */
    public int getMaxBufferSamples() {
        return 0;
    }

    public int processAudioByteArray(byte[] audiobuf, int offset, int len) {
        return processAudio(ByteBuffer.wrap(audiobuf, offset, len), len);
    }

    public int getFrameSamples() {
        return FRAME_SAMPLES;
    }
    
    public int getFrameBytes() {
        return FRAME_BYTES;
    }

    public int getOpusEncodedBytes(byte[] out, int pos, int maxlen) {
        // Unlike MockVAD, which returns -1, this throws; supportsOpus returns false here.
        throw new UnsupportedOperationException("unimplemented");
    }

    public boolean supportsOpus() {
        return false;
    }

    public void setHighNibbleFirst() {}

    public void setLowNibbleFirst() {}

    public int getSosWindowMs() {
        return 0;
    }
};
