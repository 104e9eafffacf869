/*
 * Drives one wordset request over a managed gRPC connection for a command-line client. The
 * constructor builds a ManagedConnection and gives it an inner listener for connection events.
 * OnConnected stores the channel, puts a blocking stub into the shared AtomicReference and
 * releases the mConnectionReady latch, while disconnect and error events clear the stub. run waits
 * on that latch, then calls the subclass's doRequest with the current stub on a new thread and
 * waits for that thread. ParseParams turns a params JSON file into the request message for the
 * chosen command, and builds client data for compile requests through DefaultClientData and
 * ParseClientData.
 */
package xaas.sample.nlu.train.java.client;

import com.google.protobuf.util.JsonFormat;
import com.ixnotec.rpc.nlu.wordset.v1beta1.CompileWordsetRequest;
import com.ixnotec.rpc.nlu.wordset.v1beta1.DeleteWordsetRequest;
import com.ixnotec.rpc.nlu.wordset.v1beta1.GetWordsetMetadataRequest;
import com.ixnotec.rpc.nlu.wordset.v1beta1.WordsetGrpc;

import io.grpc.CallCredentials;
import io.grpc.ManagedChannel;
import io.grpc.Metadata;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;

import org.json.JSONObject;

import xaas.sample.common.Authenticator;
import xaas.sample.common.Credentials;
import xaas.sample.common.ManagedConnection;
import xaas.sample.common.Token;
import xaas.sample.common.UserIDManager;
import xaas.sample.common.Utils;

/**
 * An abstract class that defines the workflow and functions needed for the command line
 * sample app.
 *
 * This is the super class for the compile, delete and metadata wordset commands.
 */
public abstract class AbstractWordset {
    /**
     * Static, so every instance shares it; the constructor sets it, and listener callbacks and
     * request threads all log through it.
     */
    static Logger logger;
    private Credentials mCreds;
    private ManagedConnection mConnection;
    private ManagedChannel mChannel;

    /**
     * Holds the stub for the current channel. Listener callbacks write it and the request thread
     * reads it, so it is kept atomic. It is null before the first connection and after a
     * disconnect or error.
     */
    AtomicReference<WordsetGrpc.WordsetBlockingStub> mStub = new AtomicReference<>();
    /**
     * OnConnected counts this down. run blocks on it, and OnAuthenticated uses a count of zero to
     * tell a later re-authentication from the first one.
     */
    CountDownLatch mConnectionReady;
    CountDownLatch mTrainerDone;
    JsonFormat.Printer printer = JsonFormat.printer();


    class ManagedConnectionListener implements ManagedConnection.IListener {

        /**
         * Times in ms set by OnStart and OnConnected; their difference is logged as the connection
         * latency.
         */
        long start=0;
        long stop=0;

        @Override
        public void OnAuthenticateError() {
            logger.info("AUTHENTICATION FAILED ");
        }

        @Override
        public void OnAuthenticateStart() {
            logger.info("AUTHENTICATING... ");
        }

        @Override
        public void OnAuthenticated(Token t) {
            logger.info("AUTHENTICATION SUCCEEDED - TOKEN CREATED ");

            // Before the first connection OnConnected builds the stub, so this branch only
            // replaces the stub when a later token arrives, giving it the new token.
            if ( mConnectionReady.getCount() == 0) {
                logger.fine("Re-authenticated. Creating new stub");
                mStub.set(AbstractWordset.this.createStub(mChannel,t));
            }
        }

        @Override
        public void OnDisconnected() {
            logger.info("DISCONNECTED ");
            // After this, a request that reads mStub gets null until a new connection sets it
            // again.
            mStub.set(null);
        }

        @Override
        public void OnError(String error) {
            logger.info("CONNECT FAILED : "+ error);
            mStub.set(null);
        }

        @Override
        public void OnStart() {
            start = System.currentTimeMillis();
            logger.info("CONNECTING ...");
        }

        @Override
        public void OnConnected(ManagedChannel ch, Token t) {
            // The channel is kept so that a later re-authentication can build a new stub on it.
            mChannel = ch;
            mStub.set(AbstractWordset.this.createStub(mChannel,t));
            stop = System.currentTimeMillis();
            // The latch is released only after the stub is set, so run, once released, reads this
            // stub unless a later event has replaced it.
            mConnectionReady.countDown();
            logger.fine("Connection Latency : " + (stop-start) + "ms");

            logger.info("CONNECTED ");
        }

    }

    protected void shutdown()  {
        mConnection.shutdownNow();
    }

    @Override
    public void finalize() {
        shutdown();
    }

    /**
     * Setup the connection that will be used for the lifetime of the app.
     * @param options input options
     */
    public AbstractWordset(Credentials creds, ClientOptions options,String logFile) throws IOException {
        // The static logger is set before the connection is built, because the listener callbacks
        // log through it.
        this.logger = Utils.GetLogger();
        ManagedConnection.ManagedConnectionBuilder builder = ManagedConnection.createBuilder()
                .targetURL(options.getHostname())
                .connectionTimeout(options.getConnectTimeout())
                .listener(new ManagedConnectionListener());

        if (options.isSecure())
            builder.useTransportSecurity();

        // Authentication is only set up when credentials are enabled
        if ( creds.isEnabled())
            builder.scope(Authenticator.Scope.NLU_WORDSET)
                    .creds(creds);

        mCreds = creds;

        // Created here because OnConnected counts it down and OnAuthenticated reads its count.
        mConnectionReady = new CountDownLatch(1);
        mConnection = builder.build();

    }

    /**
     * Creates a stub used for making requests on the given channel, attaching the token
     * as an Authorization header when one is given.
     */
    protected WordsetGrpc.WordsetBlockingStub createStub(
            final ManagedChannel chan, final Token token)  {
        WordsetGrpc.WordsetBlockingStub stub = WordsetGrpc.newBlockingStub(chan);
        if ( token != null) {
            // The header value is the token type and the access token joined by one space.
            final String accessToken = String.format("%s %s",token.getTokenType(),token.getAccessToken());
            // Call credentials apply to each call made through this stub, so every request carries
            // the header for the token captured here; a new token needs a new stub.
            stub = stub.withCallCredentials(new CallCredentials() {
                @Override
                public void applyRequestMetadata(RequestInfo requestInfo, Executor executor, final MetadataApplier applier) {
                    // The header is built on the executor gRPC supplies, and applier.apply hands
                    // it to the pending call.
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {

                            try {
                                Metadata headers = new Metadata();
                                Metadata.Key<String> clientIdKey = Metadata.Key.of("Authorization", Metadata.ASCII_STRING_MARSHALLER);
                                headers.put(clientIdKey, accessToken);
                                applier.apply(headers);
                            } catch( Exception e) {
                                logger.severe(Utils.StackTraceToString(e));
                            }
                        }
                    });
                }
                @Override
                public void thisUsesUnstableApi() {}
            });
        }

        return stub;
    }

    /**
     * Builds fresh defaults on each call: user_id and subscriber_id both take the UserIDManager
     * ID, transaction_id is a new random UUID, and deviceModel is the JVM's os.arch property.
     */
    protected Map<String,String> DefaultClientData() {
        UserIDManager uidMgr = UserIDManager.createUserIDManager();

        Map<String,String> clientData = new HashMap<String,String>();
        clientData.put("user_id", uidMgr.getUserID());
        clientData.put("subscriber_id", uidMgr.getUserID());
        clientData.put("transaction_id", UUID.randomUUID().toString());
        clientData.put("deviceModel",System.getProperty("os.arch"));

        return clientData;
    }

    /**
     * Merges the params file's clientData object into the given map, so file values replace
     * defaults under the same key, while empty strings leave the default in place. If there is no
     * clientData, or reading or parsing fails, the map comes back holding what it had at that
     * point.
     */
    protected Map<String,String> ParseClientData(String paramsFile, Map<String,String> clientData) {
        try {
            Path fileName = Path.of(paramsFile);
            JSONObject json = new JSONObject(Files.readString(fileName));

            JSONObject cd = json.optJSONObject("clientData");
            if ( cd == null)
                return clientData;

            for (String key : cd.keySet()) {
                String value = cd.getString(key);
                if ( value != null && !value.isEmpty())
                    clientData.put(key,cd.getString(key));
            }

        } catch ( Exception e) {
            logger.severe(Utils.StackTraceToString(e));
        }

        return clientData;
    }

    /**
     * Builds the request message for the command from the params file. It logs the error and
     * returns null if the file can't be read, isn't valid JSON, or lacks the reference object or
     * its uri when a user ID is given.
     */
    protected Object ParseParams(String paramsFile,ClientOptions.Command command,String userid) {
        try {
            Path fileName = Path.of(paramsFile);
            String json = Files.readString( fileName);

            // Add user_id as a query parameter in the artifact reference uri of the command
            if ( userid != null && userid.length() > 0 ) {
                // Compile requests keep the URI under target_artifact_reference, while delete and
                // metadata requests use artifact_reference.
                String key = (command == ClientOptions.Command.COMPILE) ? "target_artifact_reference" : "artifact_reference";
                JSONObject jobj = new JSONObject(json);
                JSONObject tar = jobj.getJSONObject(key);
                String uri = tar.getString("uri");
                // For example, uri "urn:x" and user "u1" become "urn:x?user_id=u1".
                uri = String.format("%s?user_id=%s",uri,userid);
                tar.put("uri",uri);
                // The updated reference is stored back under the key it was read from.
                jobj.put(key,tar);
                json = jobj.toString();
            }
            JsonFormat.Parser parser = JsonFormat.parser();
            switch (command) {
                case COMPILE: {
                    CompileWordsetRequest.Builder cwBuilder = CompileWordsetRequest.newBuilder();
                    // JSON fields that the message does not define are skipped instead of failing
                    // the parse.
                    parser.ignoringUnknownFields().merge(json, cwBuilder);

                    // Any client data parsed from the JSON is dropped. The defaults, overlaid with
                    // the file's clientData object, replace it, so keys the file leaves out still
                    // get default values.
                    cwBuilder.clearClientData();
                    cwBuilder.putAllClientData(ParseClientData(paramsFile, DefaultClientData()));
                    return cwBuilder.build();
                }
                case DELETE:{
                    DeleteWordsetRequest.Builder dwBuilder = DeleteWordsetRequest.newBuilder();
                    parser.ignoringUnknownFields().merge(json, dwBuilder);
                    return dwBuilder.build();
                }
                case METADATA:{
                    GetWordsetMetadataRequest.Builder  gwBuilder = GetWordsetMetadataRequest.newBuilder();
                    parser.ignoringUnknownFields().merge(json, gwBuilder);
                    return gwBuilder.build();
                }
                default:
                    throw new Error("Invalid Command Type");
            }
        } catch( Exception e) {
            logger.severe(Utils.StackTraceToString(e));
            return null;
        }
    }


    // Subclasses implement this
    protected abstract void doRequest(ClientOptions options, WordsetGrpc.WordsetBlockingStub stub );


    /**
     * Waits for the connection, then runs the request on a worker thread and waits for it to complete.
     */
    public void run(ClientOptions options){
        try {
            // The worker thread releases this latch in its finally block, whether doRequest
            // returns or throws.
            final CountDownLatch latch = new CountDownLatch(1);

            // Waits at most the connection timeout for OnConnected. If it has not fired by then,
            // no request is made.
            if(!mConnectionReady.await(mConnection.getConnectionTimeout(), TimeUnit.MILLISECONDS))
                throw new Exception("Unable to connect");

            Runnable r = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The stub is read at this moment, so it is null if a disconnect or error
                        // came after the latch was released.
                        doRequest(options, mStub.get());
                    } catch ( Exception e ) {
                        logger.severe(Utils.StackTraceToString(e));
                    } finally {
                        latch.countDown();
                    }
                }
            };
            Thread t = new Thread(r);
            t.start();

            // Waits for the transaction timeout plus 10 s, e.g. 70000 ms for the default 60000.
            // After that, run returns even if the worker is still running.
            latch.await(options.getTrxnTimeout() + 10000,TimeUnit.MILLISECONDS);

        } catch( Exception e) {
            logger.severe(Utils.StackTraceToString(e));
        }
    }
}
