package xaas.sample.common.Endpointer;

import java.nio.ByteBuffer;

/**
 * Voice activity detector fed with raw audio. Start and end of speech are reported to Listener as
 * a context string and a position.
 */
public interface IEndpointer {
  /**
   * Listener for start and end of speech events
   */
  public interface Listener {
    /* Called when start of speech is detected */
    public void onStartOfSpeech(String ctx, int pos);
    /* Called when end of speech is detected */
    public void onEndOfSpeech(String ctx, int pos);
  }
  public int processAudio(ByteBuffer audiobuf, int num_samples);
  public int processAudioAdpcm(ByteBuffer audiobuf, int num_samples, int high_nibble_first);
  public int getMaxBufferSamples();
  public int processAudioByteArray(byte[] buf, int offset, int len);
  public int getFrameSamples();
  public int getFrameBytes();
  public int getOpusEncodedBytes(byte[] buf, int offset, int maxlen);
  /**
   * When this is false, getOpusEncodedBytes either returns -1 or throws.
   */
  public boolean supportsOpus();
  public void setHighNibbleFirst();
  public void setLowNibbleFirst();
  public int getSosWindowMs();
};
