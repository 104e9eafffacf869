/*
 * Runs AsrNluClient's main against one plaintext server that hosts both the recognizer and the
 * interpretation runtime, so ASR and NLU use the same host. Each run writes fresh empty config and
 * params files. The asserted log text is the recognizer's FINAL transcription, followed by the
 * interpretation whose literal repeats that text.
 */
package xaas.sample.asr_nlu.java.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import xaas.sample.common.Harness;
import xaas.sample.standin.StandInServer;

class AsrNluClientTest {
    static StandInServer server;

    @BeforeAll
    static void start() throws Exception {
        server = Harness.plainServer();
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    static String run(String audio, String... more) throws Exception {
        String host = "localhost:" + server.getPort();
        String[] base = {"-ah", host, "-nh", host, "-s", "-c", Harness.temp("plain-config.json", "{}").toString(),
                "-ap", Harness.temp("asr.json", "{}").toString(), "-np", Harness.temp("nlu.json", "{}").toString(),
                "-m", "urn:test:nlu:model", "-a", audio};
        return Harness.run(AsrNluClient::main, Harness.concat(base, more));
    }

    @Test
    void recognizedTextIsInterpreted() throws Exception {
        String log = run(Harness.recording("nlu.raw", 0, 500, 100).toString());
        // 500 ms of sound in 600 ms is 25 loud frames out of 30, which gives conf 0.83.
        assertTrue(log.contains("Transcription [FINAL]: [conf: 0.83] 600 ms of audio, 500 ms above silence, resources: DOMAIN_LM urn:test:asr:model"), log);
        // The runtime returns its input text as the literal, so the literal equals the
        // transcription.
        assertTrue(log.contains("\"literal\":\"600 ms of audio, 500 ms above silence, resources: DOMAIN_LM urn:test:asr:model\""), log);
    }

    @Test
    void batchInterpretsEachLine() throws Exception {
        Path a = Harness.recording("nlu-a.raw", 0, 300, 0), b = Harness.recording("nlu-b.raw", 0, 400, 0);
        String log = run(Harness.temp("nlu-batch.txt", a + "\n" + b + "\n").toString(), "-b");
        assertTrue(log.matches("(?s).*Line #1: .*\"literal\":\"300 ms of audio.*Line #2: .*\"literal\":\"400 ms of audio.*"), log);
    }

    @Test
    void helpPrintsUsage() throws Exception {
        String out = Harness.java(null, AsrNluClient.class.getName(), "-H");
        assertTrue(out.contains("-nh,--nluHostname"), out);
    }
}
