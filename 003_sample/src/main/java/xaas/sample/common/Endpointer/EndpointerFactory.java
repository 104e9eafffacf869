/*
 * Picks the endpointer implementation for a session. With null options a NoopVAD is returned.
 * Otherwise the native opus libraries are loaded, an OpusVAD is built from OpusVADOptions, and its
 * frame layout is logged at finest level. If a native library cannot be linked, or construction
 * throws, a MockVAD is built instead. It reuses the start and end window lengths when the options
 * are OpusVADOptions. The listener arrives as Object and is cast to whichever listener type the
 * chosen implementation takes.
 */
package xaas.sample.common.Endpointer;

import com.ixnotec.opusvad.jni.OpusVAD;
import com.ixnotec.opusvad.jni.OpusVADOptions;

import java.util.logging.Logger;

import xaas.sample.common.Utils;

public class EndpointerFactory {
    static private Logger logger;

    /* Instantiate a MockVAD */
    static private MockVAD createMockVAD(Object options, IEndpointer.Listener listener) {
        try {
            MockVADOptions mvOptions = new MockVADOptions();

            // Any other options type keeps the MockVADOptions defaults of a 220 ms start window
            // and a 900 ms end window.
            if (options != null && (options instanceof OpusVADOptions)) {
                mvOptions = new MockVADOptions(
                    ((OpusVADOptions)options).getCtx(),
                    ((OpusVADOptions)options).getSosWindowMs(),
                    ((OpusVADOptions)options).getEosWindowMs());
            }

            return new MockVAD(false, mvOptions, listener);
        }
        catch (Exception e) {
            // Falls back to default windows if reading the OpusVADOptions getters throws.
            return new MockVAD(false, new MockVADOptions(), listener);
        }
    }

    /* Create end pointer object based on options. */
    static public  IEndpointer create(boolean useAdpcm, Object options, Object listener) {
        IEndpointer vad;

        try {
            logger = Utils.GetLogger();
            // Null options mean no detection: NoopVAD reports speech start on the first audio and
            // never an end.
            if (options == null) {
                return new NoopVAD((IEndpointer.Listener) listener);
            }

            logger.finest (System.getProperty("user.dir"));
            logger.finest (System.getProperty("java.library.path"));

            /* Attempt to load vad library */
            System.loadLibrary("opus");
            // Failing to link throws UnsatisfiedLinkError, an Error rather than an Exception,
            // which is why it has its own catch below.
            System.loadLibrary("opusvadjava");

            // Options that are not OpusVADOptions fail this cast with ClassCastException and reach
            // the generic fallback, where createMockVAD keeps the default windows.
            vad = new OpusVAD(useAdpcm, (OpusVADOptions) options, (OpusVAD.Listener) listener);

            logger.finest ("VAD Leading buffer sample size: " + vad.getMaxBufferSamples());
            logger.finest ("VAD Frame samples: " + vad.getFrameSamples());
            logger.finest ("VAD Frame bytes: " + vad.getFrameBytes());
            logger.finest ("VAD Opus audio frequency: 16000");
            logger.finest ("VAD Opus sample bytes: 2");
            logger.finest ("VAD Leading buffer sample count: " + (vad.getMaxBufferSamples() / vad.getFrameBytes()));

            return vad;
        }
        catch (UnsatisfiedLinkError e) {
            // OpusVAD not installed, fall back to mock vad
            logger.warning("OpusVAD library not installed. Falling back to MockVAD");
            return createMockVAD(options, (IEndpointer.Listener) listener);
        }
        catch (Exception e) {
            logger.warning("Exception caught initializing OpusVAD: " + e.getMessage() +
                ". Falling back to MockVAD");
            // The caller's options are kept here too. This path also covers a listener that is not
            // an OpusVAD.Listener.
            return createMockVAD(options, (IEndpointer.Listener) listener);
        }
    }
}
