package com.ixnotec.opusvad.jni;

import java.nio.ByteBuffer;

import xaas.sample.common.Endpointer.IEndpointer;

/**
 * STAND-IN for the JNI binding of the native OpusVAD endpointer library, which cannot be had
 * here. It holds only the types the sample compiles against; every method is native, so without
 * the native library (libopusvadjava) it cannot run, and EndpointerFactory falls back to MockVAD.
 */
public class OpusVAD implements IEndpointer {
    public interface Listener extends IEndpointer.Listener {
    }

    public OpusVAD(boolean useAdpcm, OpusVADOptions options, Listener listener) {
        create(useAdpcm, options, listener);
    }

    private native void create(boolean useAdpcm, OpusVADOptions options, Listener listener);
    public native int processAudio(ByteBuffer audiobuf, int num_samples);
    public native int processAudioAdpcm(ByteBuffer audiobuf, int num_samples, int high_nibble_first);
    public native int getMaxBufferSamples();
    public native int processAudioByteArray(byte[] buf, int offset, int len);
    public native int getFrameSamples();
    public native int getFrameBytes();
    public native int getOpusEncodedBytes(byte[] buf, int offset, int maxlen);
    public native boolean supportsOpus();
    public native void setHighNibbleFirst();
    public native void setLowNibbleFirst();
    public native int getSosWindowMs();
}
