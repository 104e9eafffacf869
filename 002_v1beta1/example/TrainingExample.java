/*
 * Runs a wordset lifecycle against the training service over a plaintext channel: compile a
 * two-entry wordset under a fixed resource reference, print its metadata, delete it and shut the
 * channel down. The same reference ties the three calls to one artifact, and each blocking call
 * finishes before the next starts.
 */
import com.ixnotec.rpc.asr.v1beta1.CompileWordsetRequest;
import com.ixnotec.rpc.asr.v1beta1.DeleteWordsetRequest;
import com.ixnotec.rpc.asr.v1beta1.GetWordsetMetadataRequest;
import com.ixnotec.rpc.asr.v1beta1.ResourceReference;
import com.ixnotec.rpc.asr.v1beta1.TrainingGrpc;

import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;

/** Compiles a wordset through TrainingGrpc, reads its metadata and deletes it. Argument: host:port (plaintext). */
public class TrainingExample {
    public static void main(String[] args) {
        ManagedChannel channel = ManagedChannelBuilder.forTarget(args.length > 0 ? args[0] : "localhost:8080").usePlaintext().build();
        TrainingGrpc.TrainingBlockingStub training = TrainingGrpc.newBlockingStub(channel);
        ResourceReference wordset = ResourceReference.newBuilder().setUri("urn:example:wordset:names").build();

        // The streaming call returns a blocking iterator, so forEachRemaining prints each job or
        // request status as it arrives and returns only when the server ends the stream; the
        // metadata read comes after compilation has been reported.
        training.compileWordsetAndWatch(CompileWordsetRequest.newBuilder()
                .setWordset("{\"NAMES\": [{\"literal\": \"Ada\"}, {\"literal\": \"Alan\"}]}")
                .setTargetArtifactReference(wordset)
                .build())
            .forEachRemaining(response -> System.out.println(response.hasJobStatusUpdate()
                ? "job: " + response.getJobStatusUpdate().getStatus()
                : "compile request status: " + response.getRequestStatus().getHttpTransCode()));

        System.out.println("metadata: " + training.getWordsetMetadata(
            GetWordsetMetadataRequest.newBuilder().setArtifactReference(wordset).build()).getMetadataMap());

        System.out.println("delete request status: " + training.deleteWordset(
            DeleteWordsetRequest.newBuilder().setArtifactReference(wordset).build()).getRequestStatus().getHttpTransCode());
        channel.shutdownNow();
    }
}
