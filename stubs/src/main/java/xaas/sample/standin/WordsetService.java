package xaas.sample.standin;

import com.ixnotec.rpc.Status;
import com.ixnotec.rpc.asr.v1beta1.TrainingGrpc;
import com.ixnotec.rpc.nlu.common.v1beta1.JobMessage;
import com.ixnotec.rpc.nlu.common.v1beta1.JobStatus;
import com.ixnotec.rpc.nlu.common.v1beta1.JobStatusUpdate;
import com.ixnotec.rpc.nlu.wordset.v1beta1.CompileWordsetRequest;
import com.ixnotec.rpc.nlu.wordset.v1beta1.DeleteWordsetRequest;
import com.ixnotec.rpc.nlu.wordset.v1beta1.DeleteWordsetResponse;
import com.ixnotec.rpc.nlu.wordset.v1beta1.GetWordsetMetadataRequest;
import com.ixnotec.rpc.nlu.wordset.v1beta1.GetWordsetMetadataResponse;
import com.ixnotec.rpc.nlu.wordset.v1beta1.WatchJobStatusResponse;
import com.ixnotec.rpc.nlu.wordset.v1beta1.WordsetGrpc;

import io.grpc.MethodDescriptor;
import io.grpc.ServerMethodDefinition;
import io.grpc.ServerServiceDefinition;
import io.grpc.stub.StreamObserver;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * STAND-IN for the wordset training services (language understanding, and speech recognition
 * through asTraining). A wordset is a JSON object of entity name to list of values; a compiled
 * wordset is kept in memory, with its metadata, under its target URI.
 */
final class WordsetService extends WordsetGrpc.WordsetImplBase {
    private final Map<String, Map<String, String>> store = new ConcurrentHashMap<>();

    static Status status(int code, String message) {
        return Status.newBuilder().setHttpTransCode(code).setMessage(message).build();
    }

    /** The status of a request that found (200) or missed (404) its wordset. */
    private static Status found(boolean found) {
        return found ? status(200, "OK") : status(404, "Wordset not found");
    }

    /**
     * Compiles the wordset and stores it under uri. Returns null on success, else why it failed.
     */
    String compile(String wordset, String uri, Map<String, String> requestMetadata) {
        JSONObject json;
        try {
            json = new JSONObject(wordset);
        } catch (JSONException e) {
            return "Invalid wordset: " + e.getMessage();
        }
        int values = 0;
        for (String entity : json.keySet()) {
            // Only the shape is checked: each entity must map to an array, whose items are counted
            // but never inspected.
            JSONArray list = json.optJSONArray(entity);
            if (list == null) {
                return "Invalid wordset: entity " + entity + " is not a list of values";
            }
            values += list.length();
        }
        Map<String, String> metadata = new TreeMap<>(requestMetadata);
        metadata.put("entities", String.join(",", new TreeMap<>(json.toMap()).keySet()));
        metadata.put("value_count", String.valueOf(values));
        store.put(uri, metadata);
        return null;
    }

    private static WatchJobStatusResponse update(String jobId, JobStatus status, String error) {
        JobStatusUpdate.Builder update = JobStatusUpdate.newBuilder().setJobId(jobId).setStatus(status);
        if (error != null) {
            update.addMessages(JobMessage.newBuilder().setCode(400).setMessage(error));
        }
        return WatchJobStatusResponse.newBuilder().setJobStatusUpdate(update).build();
    }

    /**
     * Streams the job: queued, processing, then complete (or failed with the reason), then the
     * request status 200.
     */
    @Override
    public void compileWordsetAndWatch(CompileWordsetRequest request, StreamObserver<WatchJobStatusResponse> out) {
        // The job runs within this call, so all of its status updates are sent back to back before
        // the call completes.
        String jobId = UUID.randomUUID().toString();
        out.onNext(update(jobId, JobStatus.JOB_STATUS_QUEUED, null));
        out.onNext(update(jobId, JobStatus.JOB_STATUS_PROCESSING, null));
        String error = compile(request.getWordset(), request.getTargetArtifactReference().getUri(), request.getMetadataMap());
        out.onNext(update(jobId, error == null ? JobStatus.JOB_STATUS_COMPLETE : JobStatus.JOB_STATUS_FAILED, error));
        out.onNext(WatchJobStatusResponse.newBuilder().setRequestStatus(status(200, "OK")).build());
        out.onCompleted();
    }

    @Override
    public void getWordsetMetadata(GetWordsetMetadataRequest request, StreamObserver<GetWordsetMetadataResponse> out) {
        Map<String, String> metadata = store.get(request.getArtifactReference().getUri());
        GetWordsetMetadataResponse.Builder response = GetWordsetMetadataResponse.newBuilder().setRequestStatus(found(metadata != null));
        if (metadata != null) {
            response.putAllMetadata(metadata);
        }
        out.onNext(response.build());
        out.onCompleted();
    }

    @Override
    public void deleteWordset(DeleteWordsetRequest request, StreamObserver<DeleteWordsetResponse> out) {
        boolean deleted = store.remove(request.getArtifactReference().getUri()) != null;
        out.onNext(DeleteWordsetResponse.newBuilder().setRequestStatus(found(deleted)).build());
        out.onCompleted();
    }

    /**
     * This service's methods under the speech recognition Training service name; its messages are
     * the same on the wire, so the same handlers serve it.
     */
    ServerServiceDefinition asTraining() {
        ServerServiceDefinition.Builder training = ServerServiceDefinition.builder(TrainingGrpc.SERVICE_NAME);
        for (ServerMethodDefinition<?, ?> method : bindService().getMethods()) {
            addRenamed(training, method);
        }
        return training.build();
    }

    private static <Q, R> void addRenamed(ServerServiceDefinition.Builder service, ServerMethodDefinition<Q, R> method) {
        MethodDescriptor<Q, R> descriptor = method.getMethodDescriptor().toBuilder()
                .setFullMethodName(MethodDescriptor.generateFullMethodName(TrainingGrpc.SERVICE_NAME,
                        method.getMethodDescriptor().getBareMethodName()))
                .setSchemaDescriptor(null)
                .build();
        service.addMethod(descriptor, method.getServerCallHandler());
    }
}
