/*
 * Drives MockVAD with synthetic PCM frames and checks its start- and end-of-speech events against
 * its window options. The shared listener records each event with its position, and feed adds a
 * marker naming the frame of the current call after which the event appeared, so expectations show
 * both where speech was placed and how late it was reported.
 */
package xaas.sample.common.Endpointer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import xaas.sample.common.Harness;
import xaas.sample.common.Utils;

class EndpointerTest {
    final List<String> events = new ArrayList<>();
    final IEndpointer.Listener listener = new IEndpointer.Listener() {
        public void onStartOfSpeech(String ctx, int pos) {
            events.add("SOS " + pos);
        }

        public void onEndOfSpeech(String ctx, int pos) {
            events.add("EOS " + pos);
        }
    };

    @BeforeAll
    static void logger() throws Exception {
        Utils.GetLogger("endpointer", Harness.temp("endpointer.log", "").toString());
    }

    /** Feeds frames of speech (loud) or silence, recording the frame count at each event. */
    void feed(IEndpointer vad, boolean loud, int frames) {
        for (int i = 0; i < frames; i++) {
            // Each frame is 320 little-endian 16-bit samples; silent frames stay zero, and loud
            // ones set only high bytes, giving two samples of 0x2000 then two of 0xE000.
            byte[] frame = new byte[640];
            for (int s = 0; loud && s < 640; s += 2) {
                frame[s + 1] = (byte) ((s & 4) == 0 ? 0x20 : 0xE0);
            }
            int before = events.size();
            vad.processAudioByteArray(frame, 0, frame.length);
            if (events.size() > before) {
                events.add("after frame " + (i + 1));
            }
        }
    }

    @Test
    void mockVadWindowsFollowItsOptions() {
        MockVAD vad = new MockVAD(false, new MockVADOptions("ctx", 100, 200), listener);
        feed(vad, false, 3);
        feed(vad, true, 8);
        feed(vad, false, 12);
        // Positions 60 and 220 are 3 and 11 frames times 20, where loud audio began and ended; the
        // markers show reports came 5 and 10 frames later, matching the 100 and 200 options.
        assertEquals(List.of("SOS 60", "after frame 5", "EOS 220", "after frame 10"), events);
    }

    @Test
    void mockVadReadsTheSliceAtTheOffsetOfABufferOfAnyLength() {
        MockVAD vad = new MockVAD(false, new MockVADOptions("ctx", 20, 900), listener);
        byte[] buffer = new byte[1280];
        for (int s = 640; s < buffer.length; s += 2) {
            buffer[s + 1] = 0x20;
        }
        // Only the second half is loud, so SOS 0 with a 20 window shows the slice at offset 640 is
        // read; the final call need only not throw.
        vad.processAudioByteArray(buffer, 640, 640);
        assertEquals(List.of("SOS 0"), events);
        // The largest buffer the endpointer advertises: 5120 samples.
        vad.processAudioByteArray(new byte[vad.getMaxBufferSamples() * 2], 0, vad.getMaxBufferSamples() * 2);
    }
}
