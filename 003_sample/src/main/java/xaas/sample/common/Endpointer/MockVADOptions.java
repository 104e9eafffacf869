package xaas.sample.common.Endpointer;

/**
 * Settings for MockVAD. Window lengths are in milliseconds and are converted to 20 ms frames.
 */
public class MockVADOptions {
    String ctx;
    
    int sosWindowMs = MockVAD.DEFAULT_SOS_WINDOW_MS; // Default start of speech detection to 220ms
    int eosWindowMs = MockVAD.DEFAULT_EOS_WINDOW_MS; // Default end of speech detection to 900ms

    public MockVADOptions() {
    }

    public MockVADOptions(String ctx, int sosWindowMs, int eosWindowMs) {
        this.ctx = ctx;
        this.sosWindowMs = sosWindowMs;
        this.eosWindowMs = eosWindowMs;
    }
}
