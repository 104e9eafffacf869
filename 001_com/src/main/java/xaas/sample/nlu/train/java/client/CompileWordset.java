/*
 * Sends one wordset compile request over a blocking gRPC stub and logs each status message the
 * server streams back until the stream ends. doRequest builds the request from the params file and
 * passes it, with the transaction timeout, to compileWordset. compileWordset runs the call inside
 * a cancellable gRPC context that carries a deadline, backed by a one-thread scheduler that is
 * shut down when the call ends. The inherited latch field is replaced before each call.
 */
package xaas.sample.nlu.train.java.client;

import com.ixnotec.rpc.nlu.common.v1beta1.JobStatusUpdate;
import com.ixnotec.rpc.nlu.wordset.v1beta1.CompileWordsetRequest;
import com.ixnotec.rpc.nlu.wordset.v1beta1.WatchJobStatusResponse;
import com.ixnotec.rpc.nlu.wordset.v1beta1.WordsetGrpc;

import io.grpc.Context;
import io.grpc.StatusRuntimeException;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import xaas.sample.common.Credentials;
import xaas.sample.common.Utils;

/*
 * Send: compileWordset() request. ( grpc )
 * Receive: compileWordset() response.  ( JobStatusUpdate and RequestStatus )
 */
public class CompileWordset extends AbstractWordset {
    public CompileWordset(Credentials creds, ClientOptions options, String logFile) throws IOException {
        super(creds, options, logFile);
    }

    /**
     * Returns nothing and reports every outcome only through the logger, so a caller cannot tell a
     * finished stream from a failed or timed-out one.
     */
    private void compileWordset(CompileWordsetRequest req, long timeout, WordsetGrpc.WordsetBlockingStub stub) {
        ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(1);
        // The deadline is timeout milliseconds from now, so 30000 gives 30 seconds, and the
        // executor fires it. withCancellation lets the finally block end the context early.
        Context.CancellableContext context = Context.current().withDeadlineAfter(timeout, TimeUnit.MILLISECONDS, scheduledExecutor).withCancellation();

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    logger.fine(" >>>>>>>>> " + printer.omittingInsignificantWhitespace().print(req));
                    logger.info(" >>>>>>>>> " + printer.print(req));
                    // The call inherits the deadline because context.run attached the context to
                    // this thread. hasNext blocks until the next message arrives or the stream
                    // closes.
                    Iterator<WatchJobStatusResponse> responses = stub.compileWordsetAndWatch(req);
                    while (responses.hasNext()) {
                        WatchJobStatusResponse resp = responses.next();
                        logger.fine(" <<<<<<<<< " + printer.omittingInsignificantWhitespace().print(resp));
                        // A message may carry a request status, a job status update, both or
                        // neither, so each is checked on its own. Code 200 logs at info, and any
                        // other code, such as 400, logs at warning.
                        if (resp.hasRequestStatus()) {
                            switch (resp.getRequestStatus().getHttpTransCode()) {
                                case 200:
                                    logger.info(" <<<<<<<<< " + printer.omittingInsignificantWhitespace().print(resp.getRequestStatus()));
                                    break;
                                default:
                                    logger.warning(" <<<<<<<<< " + printer.omittingInsignificantWhitespace().print(resp.getRequestStatus()));
                                    break;
                            }
                        }
                        if (resp.hasJobStatusUpdate()) {
                            JobStatusUpdate jsu = resp.getJobStatusUpdate();
                            logger.info(" <<<<<<<<< " + printer.omittingInsignificantWhitespace().print(jsu));
                        }
                    }
                } catch (Exception e) {
                    // An expired deadline arrives as a StatusRuntimeException whose cause message
                    // is "context timed out". That case logs one warning and returns, and the
                    // finally block still runs. Any other failure logs a full stack trace.
                    if (e instanceof StatusRuntimeException) {
                        if (e.getCause() != null && e.getCause().getMessage().equalsIgnoreCase("context timed out")) {
                            logger.warning("NLU.Train REQUEST TIMED OUT");
                            return;
                        }
                    }
                    logger.severe(Utils.StackTraceToString(new Exception(e)));
                } finally {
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
            // Stops the scheduler thread, and any deadline timer still pending on it, whether the
            // call finished, timed out or threw.
            scheduledExecutor.shutdownNow();
        }
    }

    @Override
    protected void doRequest(ClientOptions options, WordsetGrpc.WordsetBlockingStub stub) {
        // The cast holds only if ParseParams returns a CompileWordsetRequest for COMPILE.
        // Otherwise a ClassCastException is thrown before any call is made.
        CompileWordsetRequest request = (CompileWordsetRequest) ParseParams(options.getParamsFile(), ClientOptions.Command.COMPILE, options.getUserID());
        compileWordset(request, options.getTrxnTimeout(), stub);
    }
}
