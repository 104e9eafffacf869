/*
 * Fetches a wordset's metadata with one unary gRPC call, logs the returned request status, and
 * logs the metadata map as a JSON object. doRequest parses the request from the params file and
 * passes it, with the transaction timeout, to getWordsetMetadata. getWordsetMetadata runs the call
 * in a cancellable context with a deadline that a one-thread scheduler enforces. The scheduler is
 * shut down once the call returns or fails.
 */
package xaas.sample.nlu.train.java.client;

import com.ixnotec.rpc.nlu.wordset.v1beta1.GetWordsetMetadataRequest;
import com.ixnotec.rpc.nlu.wordset.v1beta1.GetWordsetMetadataResponse;
import com.ixnotec.rpc.nlu.wordset.v1beta1.WordsetGrpc;

import io.grpc.Context;
import io.grpc.StatusRuntimeException;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import xaas.sample.common.Credentials;
import xaas.sample.common.Utils;

/*
 * Send: getWordsetMetadata() request ( grpc )
 * Receive: getWordsetMetadata() response  ( Metadata and RequestStatus )
 */
public class GetWordsetMetadata extends AbstractWordset {
    public GetWordsetMetadata(Credentials creds, ClientOptions options, String logFile) throws IOException {
        super(creds, options, logFile);
    }

    /**
     * Produces no value; the request status, the metadata and any failure are reported only as log
     * lines.
     */
    private void getWordsetMetadata(GetWordsetMetadataRequest req, long timeout, WordsetGrpc.WordsetBlockingStub stub) {
        ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(1);
        // Sets the deadline timeout milliseconds ahead on the scheduler; withCancellation allows
        // the finally block to end the context before then.
        Context.CancellableContext context = Context.current().withDeadlineAfter(timeout, TimeUnit.MILLISECONDS, scheduledExecutor).withCancellation();

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    logger.fine(" >>>>>>>>> " + printer.omittingInsignificantWhitespace().print(req));
                    System.out.println(" >>>>>>>>> " + printer.print(req));
                    // The call blocks until the single response arrives, the deadline cancels it,
                    // or it fails.
                    GetWordsetMetadataResponse resp = stub.getWordsetMetadata(req);
                    logger.fine(" <<<<<<<<< " + printer.omittingInsignificantWhitespace().print(resp));
                    if (resp.hasRequestStatus()) {
                        // Code 200 logs at info, and any other code logs at warning, so failures
                        // stay visible in the log.
                        switch (resp.getRequestStatus().getHttpTransCode()) {
                            case 200:
                                logger.info(" <<<<<<<<< " + printer.omittingInsignificantWhitespace().print(resp.getRequestStatus()));
                                break;
                            default:
                                logger.warning(" <<<<<<<<< " + printer.omittingInsignificantWhitespace().print(resp.getRequestStatus()));
                        }
                    }
                    // An empty metadata map logs nothing. Otherwise the key-value map becomes one
                    // JSON object logged on a single line.
                    if (resp.getMetadataCount() > 0) {
                        JSONObject jobj = new JSONObject(resp.getMetadataMap());
                        logger.info(" <<<<<<<<< " + jobj.toString());
                    }
                } catch (Exception e) {
                    if (e instanceof StatusRuntimeException) {
                        // Only a StatusRuntimeException whose cause reads "context timed out"
                        // counts as a timeout; other errors fall through to the stack trace.
                        if (e.getCause() != null && e.getCause().getMessage().equalsIgnoreCase("context timed out")) {
                            logger.warning("NLU.Train REQUEST TIMED OUT");
                            return;
                        }
                    }
                    logger.severe(Utils.StackTraceToString(new Exception(e)));
                } finally {
                    // Runs even after the early return on timeout, so the context is always
                    // cancelled when the call ends.
                    context.cancel(null);
                }
            }
        };
        try {
            mConnectionReady = new CountDownLatch(1);
            context.run(runnable);
        } catch (Exception e) {
            logger.severe(Utils.StackTraceToString(e));
        } finally {
            scheduledExecutor.shutdownNow();
        }
    }

    @Override
    protected void doRequest(ClientOptions options, WordsetGrpc.WordsetBlockingStub stub) {
        // ParseParams must produce a GetWordsetMetadataRequest for METADATA, or the cast fails
        // before anything is sent.
        GetWordsetMetadataRequest request = (GetWordsetMetadataRequest) ParseParams(options.getParamsFile(), ClientOptions.Command.METADATA, options.getUserID());
        getWordsetMetadata(request, options.getTrxnTimeout(), stub);
    }
}
