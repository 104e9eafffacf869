/*
 * Deletes a wordset with a single unary gRPC call and logs the request status the server returns.
 * doRequest parses the request from the params file and hands it, with the transaction timeout, to
 * deleteWordset. deleteWordset wraps the call in a cancellable context whose deadline is driven by
 * a one-thread scheduler that is shut down afterwards.
 */
package xaas.sample.nlu.train.java.client;

import com.ixnotec.rpc.nlu.wordset.v1beta1.DeleteWordsetRequest;
import com.ixnotec.rpc.nlu.wordset.v1beta1.DeleteWordsetResponse;
import com.ixnotec.rpc.nlu.wordset.v1beta1.WordsetGrpc;

import io.grpc.Context;
import io.grpc.StatusRuntimeException;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import xaas.sample.common.Credentials;
import xaas.sample.common.Utils;

/*
 * Send: deleteWordset() request ( grpc )
 * Receive: deleteWordset() response  ( RequestStatus )
 */
public class DeleteWordset extends AbstractWordset {
    public DeleteWordset(Credentials creds, ClientOptions options, String logFile) throws IOException {
        super(creds, options, logFile);
    }

    private void deleteWordset(DeleteWordsetRequest req, long timeout, WordsetGrpc.WordsetBlockingStub stub) {
        ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(1);
        // The context expires timeout milliseconds after creation; for example, 5000 cancels the
        // call five seconds later if it is still waiting.
        Context.CancellableContext context = Context.current().withDeadlineAfter(timeout, TimeUnit.MILLISECONDS, scheduledExecutor).withCancellation();

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    logger.fine(" >>>>>>>>> " + printer.omittingInsignificantWhitespace().print(req));
                    System.out.println(" >>>>>>>>> " + printer.print(req));
                    // This blocks for one response; the deadline applies because context.run made
                    // this context current on the calling thread.
                    DeleteWordsetResponse resp = stub.deleteWordset(req);
                    logger.fine(" <<<<<<<<< " + printer.omittingInsignificantWhitespace().print(resp));
                    if (resp.hasRequestStatus()) {
                        // Code 200 logs the status at info, and every other code logs it at
                        // warning. A response without a request status logs nothing beyond the
                        // fine-level dump.
                        switch (resp.getRequestStatus().getHttpTransCode()) {
                            case 200:
                                logger.info(" <<<<<<<<< " + printer.omittingInsignificantWhitespace().print(resp.getRequestStatus()));
                                break;
                            default:
                                logger.warning(" <<<<<<<<< " + printer.omittingInsignificantWhitespace().print(resp.getRequestStatus()));
                        }
                    }
                } catch (Exception e) {
                    if (e instanceof StatusRuntimeException) {
                        // A timeout is recognised only by a cause message equal to "context timed
                        // out", ignoring case. It logs a warning instead of a stack trace.
                        if (e.getCause() != null && e.getCause().getMessage().equalsIgnoreCase("context timed out")) {
                            logger.warning("NLU.Train REQUEST TIMED OUT");
                            return;
                        }
                    }
                    logger.severe(Utils.StackTraceToString(new Exception(e)));
                } finally {
                    // Cancels the context on every path, including the early timeout return, so
                    // its deadline timer does not stay scheduled.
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
    public void doRequest(ClientOptions options, WordsetGrpc.WordsetBlockingStub stub) {
        // ParseParams must return a DeleteWordsetRequest for DELETE, or the cast throws before any
        // call is made.
        DeleteWordsetRequest request = (DeleteWordsetRequest) ParseParams(options.getParamsFile(), ClientOptions.Command.DELETE, options.getUserID());
        deleteWordset(request, options.getTrxnTimeout(), stub);
    }

}
