/*
 * Builds an InterpretRequest from a params file, a model URI, an ASR Result and extra client data,
 * without running a service call.
 */
package xaas.sample.nlu.java.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.ixnotec.rpc.asr.v1.Hypothesis;
import com.ixnotec.rpc.asr.v1.Result;
import com.ixnotec.rpc.nlu.v1.InterpretRequest;

import java.io.StringReader;
import java.util.Map;

import org.junit.jupiter.api.Test;

import xaas.sample.common.Credentials;
import xaas.sample.common.Harness;
import xaas.sample.common.ManagedConnection;
import xaas.sample.common.Utils;

class NluClientTest {
    @Test
    void interpretRequestTakesTheModelTheClientDataAndTheFirstHypothesis() throws Exception {
        Utils.GetLogger("nlu", Harness.temp("nlu.log", "").toString());
        // Empty credentials and an unused localhost:1 target are enough, since only request
        // building is exercised.
        NluClient client = new NluClient(new Credentials(new StringReader("{}")),
                ManagedConnection.createBuilder().targetURL("localhost:1").connectionTimeout(100));
        // Two hypotheses, so the check below shows only the first supplies the input text.
        Result result = Result.newBuilder()
                .addHypotheses(Hypothesis.newBuilder().setFormattedText("first"))
                .addHypotheses(Hypothesis.newBuilder().setFormattedText("second")).build();
        String params = Harness.temp("nlu-params.json", "{\"parameters\": {\"interpretation_result_type\": \"SINGLE\"},"
                + " \"clientData\": {\"company\": \"acme\"}}").toString();

        InterpretRequest request = client.createInterpretRequest(params, "urn:model", result, Map.of("transaction_id", "t1"));
        assertEquals("urn:model", request.getModel().getUri());
        assertEquals("first", request.getInput().getText());
        assertEquals("SINGLE", request.getParameters().getInterpretationResultType());
        // Client data from the params file and from the map argument are merged into one map.
        assertEquals(Map.of("company", "acme", "transaction_id", "t1"), request.getClientDataMap());
        // A user id is filled in even though neither input supplies one.
        assertFalse(request.getUserId().isEmpty());
        client.finalize();
    }
}
