/*
 * Interprets text with the NLU service over a ManagedConnection: the constructor registers a
 * listener and connects, the listener keeps a stub built from the current channel and token, and
 * interpret waits on a one-shot latch for the first OnConnected before calling that stub.
 * createInterpretRequest builds a request from a JSON params file and a recognition result, and
 * shutdown blocks until the channel is shut down.
 */
package xaas.sample.nlu.java.client;

import com.google.protobuf.util.JsonFormat;
import com.ixnotec.rpc.asr.v1.Result;
import com.ixnotec.rpc.nlu.v1.InterpretRequest;
import com.ixnotec.rpc.nlu.v1.InterpretResponse;
import com.ixnotec.rpc.nlu.v1.InterpretationInput;
import com.ixnotec.rpc.nlu.v1.ResourceReference;
import com.ixnotec.rpc.nlu.v1.RuntimeGrpc;

import io.grpc.CallCredentials;
import io.grpc.ManagedChannel;
import io.grpc.Metadata;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;

import xaas.sample.common.Credentials;
import xaas.sample.common.ManagedConnection;
import xaas.sample.common.Token;
import xaas.sample.common.UserIDManager;
import xaas.sample.common.Utils;

/**
 * Sends text to the language understanding service and logs its interpretation.
 */
public class NluClient {

    // JSON Printer
    private static JsonFormat.Printer printer = JsonFormat.printer();

    /**
     * Static and set by each constructor from Utils.GetLogger, so all instances share the last
     * configured logger.
     */
    private static Logger logger;

    // gRPC Managed Channel and Stub
    private ManagedConnection mConnection;
    /**
     * Set on every OnConnected and read by OnAuthenticated to rebuild the stub on the same
     * channel.
     */
    private ManagedChannel mChannel;
    /**
     * The AtomicReference makes a stub set on a callback thread visible to interpret; it is null
     * after a disconnect or error until the next OnConnected.
     */
    private AtomicReference<RuntimeGrpc.RuntimeBlockingStub> mStub = new AtomicReference<>();

    // Countdown latch to indicate that the channel is ready
    private CountDownLatch mConnectionReady;

    private Credentials mCreds;

    class ManagedConnectionListener implements ManagedConnection.IListener {
        /**
         * Timestamps of OnStart and OnConnected, whose difference is logged as the connection
         * latency.
         */
        long start = 0, stop = 0;

        @Override
        public void OnAuthenticateStart() {
            logger.info("AUTHENTICATING... (NLUAAS)");
        }

        @Override
        public void OnAuthenticated(Token t) {
            logger.info("AUTHENTICATION SUCCEEDED - TOKEN CREATED (NLUAAS)");

            // A token arriving after the first connection is a refresh: rebuild the stub with it.
            if (mConnectionReady.getCount() == 0) {
                logger.fine("Re-authenticated. Creating new stub");
                // On the first authentication the latch is still 1, so the stub is left to
                // OnConnected.
                mStub.set(createStub(mChannel, t));
            }
        }

        @Override
        public void OnStart() {
            start = System.currentTimeMillis();
            logger.info("CONNECTING (NLU)...");
        }

        @Override
        public void OnConnected(ManagedChannel channel, Token token) {
            mChannel = channel;
            // A new stub per connection binds the token current at connect time into its call
            // credentials.
            mStub.set(createStub(mChannel, token));
            stop = System.currentTimeMillis();

            // Signal that connection is ready - this unblocks interpret()
            mConnectionReady.countDown();
            logger.fine("Connection Latency (NLU): " + (stop - start) + "ms");
            logger.info("CONNECTED (NLU)");
        }

        @Override
        public void OnDisconnected() {
            logger.info("DISCONNECTED (NLUAAS)");
            // The stub stays null until the next OnConnected.
            mStub.set(null);
        }

        @Override
        public void OnAuthenticateError() {
            logger.info("AUTHENTICATION FAILED (NLUAAS)");
        }

        @Override
        public void OnError(String error) {
            logger.info("CONNECT FAILED (NLUAAS): " + error);
            mStub.set(null);
        }
    }

    public NluClient(Credentials creds, ManagedConnection.ManagedConnectionBuilder connBuilder) {
        logger = Utils.GetLogger();

        connBuilder.listener(new ManagedConnectionListener());
        mCreds = creds;
        // Countdown latch ensures requests are sent only when the connection is ready
        mConnectionReady = new CountDownLatch(1);

        // The latch must exist before build, because build already connects and listener callbacks
        // can run before the constructor returns.
        mConnection = connBuilder.build();
    }

    protected RuntimeGrpc.RuntimeBlockingStub createStub(ManagedChannel chan, Token token) {
        RuntimeGrpc.RuntimeBlockingStub stub = RuntimeGrpc.newBlockingStub(chan);

        // Pass the authentication token and client id as gRPC metadata.
        return stub.withCallCredentials(new CallCredentials() {
            @Override
            public void applyRequestMetadata(RequestInfo r, Executor e, MetadataApplier m) {
                // Headers are built on the executor gRPC supplies; a token gives an Authorization
                // value such as "Bearer abc", from the token type and access token.
                e.execute(() -> {
                    try {
                        Metadata headers = new Metadata();
                        if (token != null) {
                            Metadata.Key<String> key = Metadata.Key.of("Authorization", Metadata.ASCII_STRING_MARSHALLER);
                            headers.put(key, String.format("%s %s", token.getTokenType(), token.getAccessToken()));
                        }
                        // When the config lacks any of id, secret or token URL, the client id is
                        // sent in its own header.
                        if (!mCreds.isEnabled()) {
                            Metadata.Key<String> key = Metadata.Key.of("x-nuance-client-id", Metadata.ASCII_STRING_MARSHALLER);
                            headers.put(key, mCreds.getClientID());
                        }
                        m.apply(headers);
                    } catch (Exception ex) {
                        logger.severe(Utils.StackTraceToString(ex));
                    }
                });
            }

            @Override
            public void thisUsesUnstableApi() {
            }
        });
    }

    /**
     * Builds the request from the nlu params file, with the model URN, if any, as the model
     * reference, the given client data and the first hypothesis of the recognition result as the
     * input text.
     */
    public InterpretRequest createInterpretRequest(String nluParamsFile, String modelUrn, Result asrResult, Map<String, String> clientData) throws Exception {
        InterpretRequest.Builder builder = InterpretRequest.newBuilder();
        // Fields the InterpretRequest type does not know are skipped instead of failing the parse;
        // the file's values form the base that the calls below override.
        JsonFormat.parser().ignoringUnknownFields().merge(Files.readString(Path.of(nluParamsFile)), builder);
        if (modelUrn != null) {
            // Replaces any model the params file set; a null URN keeps the file's.
            builder.setModel(ResourceReference.newBuilder().setUri(modelUrn));
        }
        // Client data is added to any from the file, with passed values winning on equal keys; a
        // result with no hypotheses throws at getHypotheses(0).
        return builder
                .putAllClientData(clientData)
                .setUserId(UserIDManager.createUserIDManager().getUserID())
                .setInput(InterpretationInput.newBuilder().setText(asrResult.getHypotheses(0).getFormattedText()))
                .build();
    }

    /**
     * Waits for the connection, sends the request under a deadline of timeout milliseconds and
     * logs the response.
     */
    public InterpretResponse interpret(InterpretRequest request, long timeout) throws Exception {
        // Waits up to the connection timeout, 2000 ms by default; once counted down the latch
        // never blocks again, so later calls go straight through.
        if (!mConnectionReady.await(mConnection.getConnectionTimeout(), TimeUnit.MILLISECONDS)) {
            throw new Exception("Unable to connect");
        }
        logger.fine(" >>>>>>>>> " + printer.omittingInsignificantWhitespace().print(request));
        // The deadline covers this call only: a timeout of 5000 fails it with DEADLINE_EXCEEDED if
        // no response comes within 5 s.
        InterpretResponse response = mStub.get().withDeadlineAfter(timeout, TimeUnit.MILLISECONDS).interpret(request);
        logger.info(" <<<<<<<<< " + printer.omittingInsignificantWhitespace().print(response));
        return response;
    }

    protected void shutdown() {
        mConnection.shutdownNow();
    }

    @Override
    public void finalize() {
        // Runs shutdown when the object is finalized, so an unreachable client closes its channel
        // if finalization happens.
        shutdown();
    }
}
