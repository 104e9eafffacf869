/*
 * Drives the speech recognition Training service of the plaintext server through a whole wordset
 * life cycle with a blocking stub. It compiles a two-value wordset and records the streamed job
 * states, then reads back the metadata stored under the wordset's URI. It then deletes the wordset
 * twice, expecting 200 and then 404. The finally block shuts down the channel and the server, so a
 * failed assertion leaves no port open.
 */
package com.ixnotec.rpc.asr.v1beta1;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import xaas.sample.common.Harness;
import xaas.sample.standin.StandInServer;

class TrainingGrpcTest {
    @Test
    void compileReadAndDeleteAWordset() throws Exception {
        StandInServer server = Harness.plainServer();
        ManagedChannel channel = ManagedChannelBuilder.forTarget("localhost:" + server.getPort()).usePlaintext().build();
        try {
            TrainingGrpc.TrainingBlockingStub training = TrainingGrpc.newBlockingStub(channel);
            ResourceReference ref = ResourceReference.newBuilder().setUri("urn:asr:wordset").build();
            List<String> stream = new ArrayList<>();
            training.compileWordsetAndWatch(CompileWordsetRequest.newBuilder()
                    .setWordset("{\"NAMES\": [{\"literal\": \"Ada\"}, {\"literal\": \"Alan\"}]}")
                    .setTargetArtifactReference(ref).build())
                    .forEachRemaining(r -> stream.add(r.hasRequestStatus()
                            ? "status " + r.getRequestStatus().getHttpTransCode() : r.getJobStatusUpdate().getStatus().name()));
            assertEquals(List.of("JOB_STATUS_QUEUED", "JOB_STATUS_PROCESSING", "JOB_STATUS_COMPLETE", "status 200"), stream);

            GetWordsetMetadataResponse metadata = training.getWordsetMetadata(
                    GetWordsetMetadataRequest.newBuilder().setArtifactReference(ref).build());
            assertEquals("2", metadata.getMetadataOrThrow("value_count"));
            // entities holds the sorted entity names joined by commas, so a wordset with one
            // entity gives just that name.
            assertEquals("NAMES", metadata.getMetadataOrThrow("entities"));

            DeleteWordsetRequest delete = DeleteWordsetRequest.newBuilder().setArtifactReference(ref).build();
            assertEquals(200, training.deleteWordset(delete).getRequestStatus().getHttpTransCode());
            assertEquals(404, training.deleteWordset(delete).getRequestStatus().getHttpTransCode());
        } finally {
            channel.shutdownNow();
            server.stop();
        }
    }
}
