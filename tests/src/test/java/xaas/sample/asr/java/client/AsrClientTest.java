/*
 * Runs AsrClient's main against one plaintext server started for the whole class and checks the
 * log text that each run returns. It covers a single file, a batch list, a microphone fed from a
 * file in a child JVM, endpointer events, a model URN sent as a resource, a quick failure on a
 * silent port, the init message built from params, and the help text. The server's recognizer
 * reports total ms of audio and the ms in loud 20 ms frames. So the lengths of each generated
 * recording fix the exact strings asserted.
 */
package xaas.sample.asr.java.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixnotec.rpc.asr.v1.EnumResourceType;
import com.ixnotec.rpc.asr.v1.RecognitionInitMessage;

import java.net.ServerSocket;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import xaas.sample.common.Harness;
import xaas.sample.standin.StandInServer;

class AsrClientTest {
    static StandInServer server;
    static Path config;
    static Path params;

    @BeforeAll
    static void start() throws Exception {
        server = Harness.plainServer();
        config = Harness.temp("plain-config.json", "{}");
        params = Harness.temp("asr-params.json", "{\"parameters\": {\"language\": \"en-US\"}, \"endpointer\": {}}");
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    static String[] args(String... more) {
        // Every run shares the server and the temp files made once in start. more holds the
        // per-test flags and is appended after these base ones.
        String[] base = {"-h", "localhost:" + server.getPort(), "-s", "-c", config.toString(), "-p", params.toString()};
        return Harness.concat(base, more);
    }

    @Test
    void audioFileGivesTheFinalTranscription() throws Exception {
        Path audio = Harness.recording("one.raw", 200, 600, 200);
        String log = Harness.run(AsrClient::main, args("-a", audio.toString()));
        // The 200 + 600 + 200 ms make 1000 ms in total, 600 of them loud. Confidence is the share
        // of loud frames: 30 of 50 frames gives 0.60.
        assertTrue(log.contains("Transcription [FINAL]: [conf: 0.60] 1000 ms of audio, 600 ms above silence"), log);
    }

    @Test
    void batchRecognizesEachLine() throws Exception {
        Path a = Harness.recording("a.raw", 0, 400, 0), b = Harness.recording("b.raw", 0, 600, 0);
        Path list = Harness.temp("batch.txt", a + "\n" + b + "\n");
        String log = Harness.run(AsrClient::main, args("-a", list.toString(), "-b"));
        assertTrue(log.matches("(?s).*Line #1: .*400 ms of audio.*Line #2: .*600 ms of audio.*"), log);
    }

    @Test
    void microphoneThroughTheAlsaStandIn() throws Exception {
        Path audio = Harness.recording("mic.raw", 300, 600, 1500);
        Path log = Harness.temp("mic.log", "");
        // The client runs in a child JVM because Java cannot change its own process environment.
        // ALSA_CONFIG_PATH is the variable ALSA reads for its config file. The relative path only
        // resolves when the tests run from the tests directory.
        Harness.java(Map.of("ALSA_CONFIG_PATH", Path.of("../stubs/asound.conf").toAbsolutePath().toString(), "MIC_FILE", audio.toString()),
                AsrClient.class.getName(), args("-a", "microphone", "-ee", "-l", log.toString()));
        String out = java.nio.file.Files.readString(log);
        assertTrue(out.contains("RECORDING...") && out.contains("Transcription [FINAL]"), out);
        // Only the 600 ms of sound is asserted exactly. The totals depend on when the recording
        // stops.
        assertTrue(out.contains("600 ms above silence"), out);
    }

    @Test
    void endpointerTrimsLeadingSilenceAndStopsAtEndOfSpeech() throws Exception {
        Path audio = Harness.recording("ee.raw", 600, 800, 2000);
        String log = Harness.run(AsrClient::main, args("-a", audio.toString(), "-ee"));
        // Start of speech is expected at 600, the length of the leading silence. End of speech is
        // expected at 1400 = 600 + 800.
        assertTrue(log.contains("Start of Speech Detected: 600"), log);
        assertTrue(log.contains("End of Speech Detected: 1400"), log);
        // Group 1 is the SOS Event time and group 2 the total ms of audio in the FINAL result. All
        // 800 ms of sound must still arrive.
        Matcher result = Pattern.compile("SOS Event: (\\d+)ms(?s).*FINAL.* (\\d+) ms of audio, 800 ms above silence").matcher(log);
        assertTrue(result.find(), log);
        assertTrue(Integer.parseInt(result.group(1)) < 600, "leading silence trimmed");
        // The file is 600 + 800 + 2000 = 3400 ms long. Under 3000 ms received means capture
        // stopped during the trailing silence.
        assertTrue(Integer.parseInt(result.group(2)) < 3000, "recording stopped before the file ended");
    }

    @Test
    void modelUrnIsSentAsAResource() throws Exception {
        Path audio = Harness.recording("m.raw", 0, 400, 0);
        String log = Harness.run(AsrClient::main, args("-a", audio.toString(), "-m", "urn:test:model"));
        // The recognizer lists each init resource as type and URI. So this string shows the -m URN
        // went out as a DOMAIN_LM resource.
        assertTrue(log.contains("resources: DOMAIN_LM urn:test:model"), log);
    }

    @Test
    void anUnreachableServerEndsTheRecognitionAtOnce() throws Exception {
        // The socket listens but never answers, and it holds the port so no other server can take
        // it. The timeout makes the test fail rather than hang if the client never gives up.
        try (ServerSocket silent = new ServerSocket(0)) {
            String[] unreachable = {"-h", "localhost:" + silent.getLocalPort(), "-s", "-c", config.toString(), "-p", params.toString(),
                    "-a", Harness.recording("unreachable.raw", 0, 300, 0).toString(), "-ct", "500"};
            String failed = assertTimeoutPreemptively(Duration.ofSeconds(20), () -> Harness.run(AsrClient::main, unreachable));
            assertTrue(failed.contains("Unable to connect"), failed);
        }
    }

    @Test
    void initRequestKeepsTheParamsClientDataOverTheDefaults() {
        // The same key in both maps: clientData from the params (mine) wins over the default. Keys
        // found only in the defaults, such as deviceModel, are still added.
        RecognitionInitMessage init = AsrClient.getRecognitionInitRequest("{\"clientData\": {\"user_id\": \"mine\"}}", "urn:m",
                Map.of("user_id", "default", "deviceModel", "arm"));
        assertEquals("mine", init.getClientDataOrThrow("user_id"));
        assertEquals("arm", init.getClientDataOrThrow("deviceModel"));
        assertEquals(EnumResourceType.DOMAIN_LM, init.getResources(0).getExternalReference().getType());
        // A null model gives an init message with no resources at all.
        assertEquals(0, AsrClient.getRecognitionInitRequest("{}", null, Map.of()).getResourcesCount());
    }

    @Test
    void helpPrintsUsage() throws Exception {
        String out = Harness.java(null, AsrClient.class.getName(), "-H");
        assertTrue(out.contains("-ee,--enableEndpointer") && out.contains("Version: [VERSION]"), out);
    }
}
