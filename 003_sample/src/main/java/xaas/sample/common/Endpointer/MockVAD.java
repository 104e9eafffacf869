/*
 * Stands in for the native endpointer by detecting speech from per-frame loudness. Each
 * processAudio call copies one packet, and speechDetector runs it through AudioAnalyzer to get its
 * peak level. It then updates counters held in a SpeechDetectorContext: enough consecutive loud
 * frames mark start of speech, and after that enough consecutive quiet frames mark end of speech.
 * processAudio turns the first detection of each into a listener callback with a millisecond
 * position. The context and the two event latches are never reset, so an instance reports at most
 * one start and one end.
 */
package xaas.sample.common.Endpointer;

import java.nio.ByteBuffer;
import java.util.logging.Logger;

import javax.sound.sampled.AudioFormat;

import xaas.sample.common.Utils;

/* A mock VAD that detects start and end of speech
 * from the energy level of the audio */
public class MockVAD implements IEndpointer {
    static final float MAX_8_BITS_SIGNED = Byte.MAX_VALUE;
    static final float MAX_8_BITS_UNSIGNED = 0xff;
    static final float MAX_16_BITS_SIGNED = Short.MAX_VALUE;
    static final float MAX_16_BITS_UNSIGNED = 0xffff;

    /* PCM 16-Bit 16000 */
    static final int FRAME_BYTES = 640;
    /**
     * 640 bytes of 16-bit audio are 320 samples, which at 16 kHz is the 20 ms of FRAME_SIZE_MS;
     * positions and windows count each packet as one such frame.
     */
    static final int FRAME_SAMPLES = FRAME_BYTES / 2;
    static final int FRAME_SIZE_MS = 20;
    /**
     * With FRAME_SIZE_MS these defaults become 11 start frames (220 / 20) and 45 end frames (900 /
     * 20).
     */
    static final int DEFAULT_SOS_WINDOW_MS = 220;
    static final int DEFAULT_EOS_WINDOW_MS = 900;

    class AudioPacket {
        byte [] audio;
        int size;
        float energyLevel;
        float meanEnergyLevel;
        double SNR;
        double rmsDiff;
        int frameTime;
        AudioFormat format;
        public AudioPacket(AudioFormat format, byte[] buf, int len) {
            this.energyLevel = 0;
            this.meanEnergyLevel = 0;
            this.SNR = 0;
            this.rmsDiff = 0;
            this.frameTime = 0;
            this.format = format;
            this.audio = buf;
            this.size = len;
        }
    }

    static class AudioAnalyzer
    {
        /**
         * Decodes the packet's bytes into samples per its format, then sets energyLevel from the
         * positive peak, meanEnergyLevel from the average and SNR from the peak. From processAudio
         * the format is always 16-bit signed little-endian, so the first loop runs with the high
         * byte taken from the second byte of each pair.
         */
        public static AudioPacket analyze(AudioPacket sample) {
            int max = 0;
            float energyLevel = 0;
            AudioFormat format = sample.format;
            int readPoint = 0;
            byte[] buffer=sample.audio;
            int size = sample.size;
            boolean use16Bit = format.getSampleSizeInBits() == 16;
            boolean signed = format.getEncoding() == AudioFormat.Encoding.PCM_SIGNED;
            boolean bigEndian = format.isBigEndian();
            float sum = 0;
            int sampleSize = 0;
            double[] array = new double[size];


            if (use16Bit) {
                for (int i = readPoint; i < size; i += 2) {
                    int value = 0;

                    int hiByte = bigEndian ? buffer[i] : buffer[i+1];
                    int loByte = bigEndian ? buffer[i+1] : buffer[i];
                    if (signed) {
                        // The sign comes from the high byte, and the low byte is masked so its
                        // sign bit is not extended: bytes 0x18, 0xFC give 0xFC18, which is -1000.
                        short shortVal = (short) hiByte;
                        shortVal = (short) ((shortVal << 8) | (loByte & 0xff));
                        value = shortVal;
                    } else {
                        value = (hiByte << 8) | loByte;
                    }

                    // max starts at 0, so a frame whose samples are all zero or negative gets
                    // energyLevel 0 and counts as silence.
                    max = Math.max(max, value);
                    sum+=value;
                    array[sampleSize]=value;
                    sampleSize++;
                }
            } else {
                for (int i = readPoint; i < size; i++) {
                    int value = 0;
                    if (signed) {
                        value = buffer[i];
                    } else {
                        short shortVal = 0;
                        shortVal |= buffer[i];
                        value = shortVal;
                    }
                    max = Math.max(max, value);
                    sum+=value;
                    array[sampleSize]=value;
                    sampleSize++;
                }
            }

            if (signed) {
                if (use16Bit) {
                    // A peak of 1638 gives 1638 / 32767 ≈ 0.05, above the 0.03 speech threshold,
                    // while peaks of 983 or less fall below it.
                    energyLevel = max / MAX_16_BITS_SIGNED;
                } else {
                    energyLevel = max / MAX_8_BITS_SIGNED;
                }
            } else {
                if (use16Bit) {
                    energyLevel = max / MAX_16_BITS_UNSIGNED;
                } else {
                    energyLevel = max / MAX_8_BITS_UNSIGNED;
                }
            }

            sample.energyLevel = energyLevel;
            sample.meanEnergyLevel = sum/sampleSize/(signed ? MAX_16_BITS_SIGNED : MAX_16_BITS_UNSIGNED);
            // A peak of 1000 gives 20 * log10(1000) = 60.
            sample.SNR = 20.0*Math.log10(max);

            return sample;
        }
    }

	// Container of settings that the SpeechDetector needs to perform the speech detection
	class SpeechDetectorSettings
	{
		/**
		 * Windows are held as frame counts, not milliseconds; without arguments both are 11
		 * frames.
		 */
		public int sosWindowNumFramesThreshold = 11;
		public int eosWindowNumFramesThreshold = 11;
		public float audioEnergyThreshold = 0.03f;
		public double rmsDiffThreshold = 1.2;
		public double rmsAbsoluteThreshold = 600;
        	
		public SpeechDetectorSettings()
		{
        		// Do nothing 
		}

        	public SpeechDetectorSettings(int sosWindowMs, int eosWindowMs)
        	{
            		// Integer division drops partial frames, so a 230 ms window also gives 11.
            		this.sosWindowNumFramesThreshold = sosWindowMs / FRAME_SIZE_MS;
            		this.eosWindowNumFramesThreshold = eosWindowMs / FRAME_SIZE_MS;
        	}
	}
	
	// SpeechDetector context. Mainly used by the speech detector to track the audio analysis in real time
	// And used to retrieve the results when the audio processing is done
	class SpeechDetectorContext
	{
		public int numAudioPacketsProcessed = 0;
		public boolean audioPacketHasSpeech = false;
		public boolean startOfSpeechDetected = false;
		public boolean endOfSpeechDetected = false;
		public int startOfSpeechThresholdCounter = 0;
		public int endOfSpeechThresholdCounter = 0;
		public AudioPacket lastAudioPacket = null;
        	public SpeechDetectorSettings settings;
        	
		public SpeechDetectorContext()
		{
            		this.settings = new SpeechDetectorSettings();
		}

        	public SpeechDetectorContext(MockVADOptions options)
        	{
            		this.settings = new SpeechDetectorSettings(options.sosWindowMs, options.eosWindowMs);
        	}
	}

	/**
	 * Advances the detection state by one packet. Before speech start, each loud frame bumps the
	 * start counter and any quiet frame resets it, so start needs sosWindowNumFramesThreshold
	 * consecutive loud frames. Once set, startOfSpeechDetected stays true and only the end branch
	 * runs, counting consecutive quiet frames and resetting on any loud one.
	 */
	protected SpeechDetectorContext speechDetector(AudioPacket audioPacket, SpeechDetectorContext c)
	{
		c.numAudioPacketsProcessed++;
		audioPacket = AudioAnalyzer.analyze(audioPacket);
		// Frame times step by 20 ms per packet from 0, whatever the packet's length.
		audioPacket.frameTime = (c.lastAudioPacket == null) ? 0 : ((c.lastAudioPacket.frameTime + FRAME_SIZE_MS));

		if (c.lastAudioPacket != null)
		{
			// Level change from the previous packet in decibels: 0.06 after 0.03 gives about 6.02.
			audioPacket.rmsDiff = 20.0*Math.log10(audioPacket.energyLevel / c.lastAudioPacket.energyLevel);
		}

		c.lastAudioPacket = audioPacket;
		c.audioPacketHasSpeech = (audioPacket.energyLevel < c.settings.audioEnergyThreshold) ? false : true;

		if (c.startOfSpeechDetected)		
		{
			if (c.audioPacketHasSpeech)
			{
				c.endOfSpeechThresholdCounter = 0;	
			}
			else
			{
				c.endOfSpeechThresholdCounter++;
			}
			// Because this is an equality test, endOfSpeechDetected is true only on the frame
			// where the quiet run reaches the window and is false again on the next quiet frame;
			// processAudio's eos_detected latch catches that single frame.
			c.endOfSpeechDetected = (c.endOfSpeechThresholdCounter == c.settings.eosWindowNumFramesThreshold) ? true : false;
		}
		else
		{
			if (c.audioPacketHasSpeech)
			{
				c.startOfSpeechThresholdCounter++;

				// After the count reaches the window, this branch is no longer entered because
				// startOfSpeechDetected stays true.
				if (c.startOfSpeechThresholdCounter == c.settings.sosWindowNumFramesThreshold)
				{
					c.startOfSpeechDetected = true;
				}
				else
				{
					c.startOfSpeechDetected = false;
				}
			}
			else
			{
				c.startOfSpeechDetected = false;
				c.startOfSpeechThresholdCounter = 0;
			}
		}

		return c;
	}

    SpeechDetectorContext mContext;
    /**
     * These latches make each callback fire once even though the context's flags stay or turn true
     * across calls.
     */
    boolean bos_detected = false;
    boolean eos_detected = false;
    boolean speech_confirmed = false;
    MockVADOptions options;
    Listener listener;
    private static Logger logger;

    public MockVAD(boolean useAdpcm, MockVADOptions options, Listener listener) {
        logger = Utils.GetLogger();
        this.options = options;
        this.listener = listener;
        this.mContext = new SpeechDetectorContext(options);
    }

    protected static AudioFormat getFormat() {
        float sampleRate = 16000;
        int sampleSizeInBits = 16;
        int channels = 1;
        boolean signed = true;
        boolean bigEndian = false;
        return new AudioFormat(sampleRate, sampleSizeInBits, channels, signed, bigEndian);
    }

    public int getSosWindowMs() {
        return this.options.sosWindowMs;
    }

    /**
     * Runs one packet through the detector, reports a newly detected event and always returns 0.
     * The end test comes first, but it cannot fire on the call that finds the start, because the
     * end flag is only set once start was found on an earlier call.
     */
    public int processAudio(ByteBuffer audiobuf, int num_samples) {
        // The packet is read from the buffer's position on.
        byte[] audio = new byte[num_samples];
        // duplicate() leaves the caller's buffer position unchanged; if fewer than num_samples
        // bytes remain, get throws BufferUnderflowException.
        audiobuf.duplicate().get(audio);
        AudioPacket p = new AudioPacket(getFormat(), audio, num_samples);
        mContext = speechDetector(p, mContext);

        if (mContext.endOfSpeechDetected && !eos_detected) {
            eos_detected = true;
            // Positions the end where the quiet run began: with a 45-frame window, an end found at
            // packet 105 gives (105 - 45) * 20 = 1200 ms.
            int pos = (mContext.numAudioPacketsProcessed - mContext.endOfSpeechThresholdCounter) * FRAME_SIZE_MS; 
            listener.onEndOfSpeech(null, (pos > 0) ? pos : 0);
            return 0;
        } else if (mContext.startOfSpeechDetected && !speech_confirmed) {
            speech_confirmed = true;
            // Positions the start where the loud run began: 5 quiet then 11 loud packets give (16
            // - 11) * 20 = 100 ms.
            int pos = (mContext.numAudioPacketsProcessed - mContext.startOfSpeechThresholdCounter) * FRAME_SIZE_MS;
            listener.onStartOfSpeech(null, (pos > 0) ? pos : 0);
            return 0;
        }

        return 0;
    }

    public int processAudioAdpcm(ByteBuffer audiobuf, int num_samples, int high_nibble_first) {
        // Returns -1 without touching the detection state.
        logger.warning("ADPCM Audio is not supported!");
        return -1;
    }

    public void setHighNibbleFirst() {
    }

    public void setLowNibbleFirst() {
    }

    /* Returns the basic buffer size */
    public int getMaxBufferSamples() {
        // 5120 samples, that is sixteen 320-sample frames.
        return 160 * 32; 
    }

    public int processAudioByteArray(byte[] audiobuf, int offset, int len) {
        // wrap sets the position to offset and the limit to offset + len, so exactly the len bytes
        // from offset are read.
        return processAudio(ByteBuffer.wrap(audiobuf, offset, len), len);
    }

    public int getFrameSamples() {
        return FRAME_SAMPLES;
    }

    public int getFrameBytes() {
        return FRAME_BYTES;
    }

    public int getOpusEncodedBytes(byte[] out, int pos, int maxlen) {
        // Returns -1, matching supportsOpus returning false.
        logger.warning("OPUS Audio is not supported!");
        return -1;
    }

    public boolean supportsOpus() {
        return false;
    }
};
