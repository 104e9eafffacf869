/*
 * Runs the NLU training, ASR and ASR-plus-NLU clients against one TLS StandInServer without -s,
 * checking that each gets a token from the config's credentials, and that a wrong secret stops the
 * client before any request.
 */
package xaas.sample.common;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import xaas.sample.asr.java.client.AsrClient;
import xaas.sample.asr_nlu.java.client.AsrNluClient;
import xaas.sample.nlu.train.java.client.NluTrainClient;
import xaas.sample.standin.StandInServer;

/** Without -s every client uses TLS and an OAuth token from the config file's credentials. */
class SecureDefaultTest {
    static StandInServer server;
    static String host;

    @BeforeAll
    static void start() throws Exception {
        server = Harness.tlsServer();
        // Clients get the gRPC port here, while the config file points token requests at
        // getTokenPort.
        host = "localhost:" + server.getPort();
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    static String wordset() throws Exception {
        // The wordset value is itself a JSON string holding a JSON object.
        return Harness.temp("tls-wordset.json", "{\"wordset\": \"{\\\"A\\\": []}\", \"target_artifact_reference\": {\"uri\": \"urn:tls\"}}").toString();
    }

    @Test
    void everyClientAuthenticatesOverTls() throws Exception {
        String config = Harness.config(server, Harness.CLIENT_SECRET).toString();
        String train = Harness.run(NluTrainClient::main, "-h", host, "-c", config, "-p", wordset());
        assertTrue(train.contains("AUTHENTICATION SUCCEEDED") && train.contains("JOB_STATUS_COMPLETE"), train);

        // A 400 ms tone with no silence around it.
        String audio = Harness.recording("tls.raw", 0, 400, 0).toString();
        String params = Harness.temp("tls-params.json", "{}").toString();
        String asr = Harness.run(AsrClient::main, "-h", host, "-c", config, "-p", params, "-a", audio);
        assertTrue(asr.contains("AUTHENTICATION SUCCEEDED") && asr.contains("Transcription [FINAL]"), asr);

        String asrNlu = Harness.run(AsrNluClient::main, "-ah", host, "-nh", host, "-c", config, "-ap", params, "-np", params,
                "-m", "urn:nlu", "-a", audio);
        // The NLU token must be logged separately, and the interpretation literal reflects the 400
        // ms recording passed through ASR.
        assertTrue(asrNlu.contains("AUTHENTICATION SUCCEEDED - TOKEN CREATED (NLUAAS)") && asrNlu.contains("\"literal\":\"400 ms"), asrNlu);
    }

    @Test
    void wrongSecretFailsAuthenticationAndSendsNoRequest() throws Exception {
        String config = Harness.config(server, "wrong").toString();
        // A short connect timeout keeps the failing run quick.
        String log = Harness.run(NluTrainClient::main, "-h", host, "-c", config, "-p", wordset(), "-ct", "300");
        assertTrue(log.contains("AUTHENTICATION FAILED") && log.contains("Unable to connect"), log);
        // The test treats the absence of this marker in the log as no request having been sent.
        assertFalse(log.contains(">>>>>>>>>"), log);
    }
}
