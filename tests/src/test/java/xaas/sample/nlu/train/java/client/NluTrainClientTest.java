/*
 * Runs the wordset training client's compile, metadata and delete commands against one plain
 * StandInServer shared by all tests, and checks its request building directly. Each test uses its
 * own URI, so wordsets stored by one test on the shared server do not affect another.
 */
package xaas.sample.nlu.train.java.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixnotec.rpc.nlu.wordset.v1beta1.CompileWordsetRequest;
import com.ixnotec.rpc.nlu.wordset.v1beta1.DeleteWordsetRequest;

import java.io.StringReader;
import java.net.ServerSocket;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import xaas.sample.common.Credentials;
import xaas.sample.common.Harness;
import xaas.sample.standin.StandInServer;

class NluTrainClientTest {
    static StandInServer server;
    static Path config;

    @BeforeAll
    static void start() throws Exception {
        server = Harness.plainServer();
        // With -s the client connects without TLS, so an empty credentials file suffices.
        config = Harness.temp("plain-config.json", "{}");
    }

    @AfterAll
    static void stop() {
        server.stop();
    }

    static Path params(String uri, String wordset) throws Exception {
        // The URI also names the params file, and quote turns the wordset into a JSON string
        // value; user_id is deliberately empty in clientData.
        return Harness.temp(uri + ".json", String.format("{\"wordset\": %s, \"target_artifact_reference\": {\"uri\": \"%s\"},"
                + " \"artifact_reference\": {\"uri\": \"%s\"}, \"metadata\": {\"app\": \"test\"},"
                + " \"clientData\": {\"company\": \"acme\", \"user_id\": \"\"}}", org.json.JSONObject.quote(wordset), uri, uri));
    }

    static String train(String command, Path params, String... more) throws Exception {
        // Extra arguments are appended after these, so tests can add -u or other options.
        String[] args = {"-h", "localhost:" + server.getPort(), "-s", "-c", config.toString(), "-p", params.toString(), "-cmd", command};
        return Harness.run(NluTrainClient::main, Harness.concat(args, more));
    }

    static final String CITIES = "{\"CITY\": [{\"literal\": \"Paris\"}, {\"literal\": \"Rome\"}, {\"literal\": \"Oslo\"}]}";

    @Test
    void compileStreamsTheJobToComplete() throws Exception {
        String log = train("compile", params("urn:compile", CITIES));
        // The job must be streamed through its queued and processing states before completion.
        assertTrue(log.contains("JOB_STATUS_QUEUED") && log.contains("JOB_STATUS_PROCESSING"), log);
        assertTrue(log.contains("JOB_STATUS_COMPLETE") && log.contains("\"httpTransCode\":200"), log);
    }

    @Test
    void metadataOfTheCompiledWordset() throws Exception {
        Path params = params("urn:metadata", CITIES);
        train("compile", params);
        String log = train("metadata", params);
        // Metadata keeps the params' app entry and adds the entity name and a count of 3, one per
        // city in CITIES.
        assertTrue(log.contains("{\"app\":\"test\",\"entities\":\"CITY\",\"value_count\":\"3\"}"), log);
    }

    @Test
    void deleteThenASecondDeleteIsRefused() throws Exception {
        Path params = params("urn:delete", CITIES);
        train("compile", params);
        String first = train("delete", params);
        // A successful delete logs at INFO, while the refused second one logs at WARNING with 404.
        assertTrue(first.contains("INFO  <<<<<<<<< {\"httpTransCode\":200"), first);
        String second = train("delete", params);
        assertTrue(second.contains("WARNING  <<<<<<<<< {\"httpTransCode\":404"), second);
    }

    @Test
    void userIdReachesThePerUserWordset() throws Exception {
        Path params = params("urn:user", CITIES);
        assertTrue(train("compile", params, "-u", "u1").contains("JOB_STATUS_COMPLETE"));
        // Compiling with -u u1 stores the wordset only under the per-user URI, so a lookup without
        // -u finds nothing.
        assertTrue(train("metadata", params).contains("\"httpTransCode\":404"), "stored under the per-user URI only");
        assertTrue(train("metadata", params, "-u", "u1").contains("\"value_count\":\"3\""));
        assertTrue(train("delete", params, "-u", "u1").contains("\"httpTransCode\":200"));
        assertTrue(train("metadata", params, "-u", "u1").contains("\"httpTransCode\":404"));
    }

    @Test
    void connectTimeoutIsReported() throws Exception {
        // A socket that never answers makes the 500 ms connect timeout expire.
        try (ServerSocket silent = new ServerSocket(0)) {
            String log = Harness.run(NluTrainClient::main, "-h", "localhost:" + silent.getLocalPort(), "-s", "-c", config.toString(),
                    "-p", params("urn:timeout", CITIES).toString(), "-cmd", "metadata", "-ct", "500");
            assertTrue(log.contains("Unable to connect"), log);
        }
    }

    @Test
    void parseParamsPutsTheUserIntoTheReferenceOfEachCommandAndMergesClientData() throws Exception {
        ClientOptions options = new ClientOptions();
        // Options are parsed and the logger set before the client is built.
        options.Parse(new String[] {"-h", "localhost:1", "-s"});
        xaas.sample.common.Utils.GetLogger("parse", Harness.temp("parse.log", "").toString());
        CompileWordset client = new CompileWordset(new Credentials(new StringReader("{}")), options, null);
        Path params = params("urn:parse", CITIES);

        CompileWordsetRequest compile = (CompileWordsetRequest) client.ParseParams(params.toString(), ClientOptions.Command.COMPILE, "u2");
        // The user id is appended to the URI as a user_id query parameter, for compile's target
        // reference as for delete's artifact reference below.
        assertEquals("urn:parse?user_id=u2", compile.getTargetArtifactReference().getUri());
        assertEquals("acme", compile.getClientDataOrThrow("company"));
        // An empty value in the params' clientData does not replace the generated user_id.
        assertFalse(compile.getClientDataOrThrow("user_id").isEmpty(), "an empty value keeps the default");
        assertTrue(compile.containsClientData("transaction_id"));

        DeleteWordsetRequest delete = (DeleteWordsetRequest) client.ParseParams(params.toString(), ClientOptions.Command.DELETE, "u2");
        assertEquals("urn:parse?user_id=u2", delete.getArtifactReference().getUri());
        // A null user leaves the URI unchanged.
        DeleteWordsetRequest shared = (DeleteWordsetRequest) client.ParseParams(params.toString(), ClientOptions.Command.DELETE, null);
        assertEquals("urn:parse", shared.getArtifactReference().getUri());
        client.finalize();
    }

    @Test
    void helpPrintsUsage() throws Exception {
        // Runs in a child JVM so usage text printed to the console is captured, rather than only a
        // log file.
        String out = Harness.java(null, NluTrainClient.class.getName(), "-H");
        assertTrue(out.contains("-cmd,--command <command>") && out.contains("Version: 1.0.0"), out);
    }
}
