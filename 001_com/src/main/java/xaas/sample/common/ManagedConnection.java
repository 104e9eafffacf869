/*
 * Manages one gRPC channel for a client: Connect authenticates when the connection is secure and
 * an authenticator exists, creates or reuses a channel, and starts a Monitor that re-registers
 * itself on every state change and turns states into IListener callbacks. The fields channel,
 * token, connected and authenticated are shared between the caller's thread, gRPC callbacks and
 * the connect timer. ManagedConnectionBuilder connects as it builds, and Connect() may be called
 * again later to reconnect with the stored options and a still valid token.
 */
package xaas.sample.common;

import io.grpc.ConnectivityState;
import io.grpc.ManagedChannel;
import io.grpc.ManagedChannelBuilder;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

/**
 * Utility class to establish a GRPC connection to an XAAS ASR, TTS or NLU service,
 * authenticating first when a secure connection is requested.
 */
public class ManagedConnection {
    /**
     * Used in place of any timeout that is zero or negative, so a connect timer always gets a
     * positive delay.
     */
    private static final long DEFAULT_CONNECT_TIMEOUT_IN_MS = 2000;
    /**
     * Taken from Utils.GetLogger at construction, so the shared logger must be configured before a
     * connection is made.
     */
    private Logger logger;
    /**
     * Null when no credentials were given; then no token is ever requested and every connection
     * proceeds with a null token.
     */
    private Authenticator authenticator;

    /**
     * Null when no authentication was needed; otherwise the last token returned by the
     * authenticator, which may itself be null after a failed attempt.
     */
    private Token token;

    /**
     * Both set by the two-argument Connect and reused by Connect() and the monitor;
     * getConnectionTimeout reads connectionOptions and throws if Connect was never called.
     */
    private ConnectionOptions connectionOptions;
    private IListener listener;

    public static class ConnectionOptions {

        private String hostname;
        private boolean secure;
        /**
         * Milliseconds the connect timer waits; always positive when built through
         * newConnectionOptions.
         */
        private long timeoutInMs;

        public ConnectionOptions(String hostname, boolean secure, long timeoutInMs){
            this.hostname = hostname;
            this.secure = secure;
            this.timeoutInMs = timeoutInMs;
        }

    }

    /**
     * All callbacks run on whichever thread reports the event: the caller of Connect, a timer
     * thread, or a gRPC state-change callback.
     */
    public static interface IListener {
        public void OnAuthenticateStart();
        public void OnAuthenticated(Token t);
        public void OnAuthenticateError();
        public void OnStart();
        public void OnError(String err);
        public void OnConnected(ManagedChannel c, Token t);
        public void OnDisconnected();
    }


    /**
     * A timeout of 0 or below becomes 2000 ms, so passing 0 means "use the default".
     */
    public static ConnectionOptions newConnectionOptions(String hostname, boolean secure, long timeout) {
        if ( timeout <= 0)
            timeout = DEFAULT_CONNECT_TIMEOUT_IN_MS;

        return new ConnectionOptions(hostname,secure, timeout);
    }

    /**
     * Tracks whether the monitor last saw READY, so OnDisconnected fires only on a READY to IDLE
     * or SHUTDOWN transition, not on every idle channel.
     */
    private AtomicBoolean connected = new AtomicBoolean();
    /**
     * Set true when no authentication is required or a token was obtained; ConnectWrapper creates
     * a channel only while this is true.
     */
    private AtomicBoolean authenticated = new AtomicBoolean();

    // Connectivity state monitor
    private class Monitor implements Runnable {
        private final AtomicBoolean monitoring = new AtomicBoolean();
        /**
         * A cancelled Timer cannot schedule again, so startConnectTimer makes a new one after each
         * cancel.
         */
        Timer connectTimer = null;

        public boolean isMonitoring() {
            return monitoring.get();
        }

        /**
         * Each call replaces any earlier timer, so repeated CONNECTING states restart the
         * countdown rather than stacking timeouts.
         */
        protected void startConnectTimer() {
            if ( connectTimer != null) {
                connectTimer.cancel();
            }
            connectTimer = new Timer("Connection Timer");
            // With the 2000 ms default, a channel still not READY 2 s after the latest CONNECTING
            // report gets one OnError.
            connectTimer.schedule(new ConnectTimeoutEvent(),connectionOptions.timeoutInMs);
        }

        protected void stopConnectTimer() {
            if ( connectTimer != null) {
                connectTimer.cancel();
            }
        }

        private class ConnectTimeoutEvent extends TimerTask {
            @Override
            public void run() {
                try {
                    // The timeout reports an error only if the channel is still not READY when it
                    // fires; a channel that connected in time is left alone.
                    if (channel != null && channel.getState(false) != ConnectivityState.READY) {
                        logger.finest("Timed out waiting for connection");
                        listener.OnError("Timed out waiting for connection");
                    }
                } catch( Exception ignore) { logger.info(Utils.StackTraceToString(ignore));};
            }
        }

        @Override public void run() {
            // Set before anything else so ConnectWrapper sees a running chain and does not start a
            // second one.
            monitoring.set(true);

            // Passing true asks an IDLE channel to start connecting, which is what moves a new
            // channel out of IDLE so the chain can progress.
            final ConnectivityState state = channel.getState(true);

            // For a new channel the usual sequence is IDLE (getState(true) starts connecting and
            // nothing is reported, since connected is false), then CONNECTING (timer starts), then
            // READY (OnConnected).
            switch( state) {
                case CONNECTING: {
                    connected.set(false);
                    startConnectTimer();
                    break;
                }
                // Every READY report calls OnConnected, including a return to READY after a
                // disconnect, so a listener can receive it more than once.
                case READY: {
                    connected.set(true);
                    listener.OnConnected(channel,token);
                    break;
                }
                // Reports an error but keeps monitoring, so a later READY still produces
                // OnConnected.
                case TRANSIENT_FAILURE:
                    connected.set(false);
                    listener.OnError("GRPC_CHANNEL_TRANSIENT_FAILURE");
                    break;
                case IDLE: {
                    // getAndSet clears the flag and reports the old value in one step, so two IDLE
                    // reports yield at most one OnDisconnected.
                    if ( connected.getAndSet(false))
                        listener.OnDisconnected();
                    break;
                }
                case SHUTDOWN: {
                    final boolean wasConnected = connected.getAndSet(false);
                    monitoring.set(false);
                    if ( wasConnected)
                        listener.OnDisconnected();
                    // Clearing the channel and returning without re-arming ends the monitoring
                    // chain; the next Connect builds a channel and starts the monitor again.
                    channel = null;
                    return;
                }
            };

            // re-arm the monitor
            channel.notifyWhenStateChanged(state,monitor);
        }
    }

    /**
     * One monitor per connection, so its isMonitoring flag guards the single callback chain across
     * reconnects.
     */
    final Monitor monitor = new Monitor();


    /**
     * Creates a connection manager that uses the given authenticator for secure connections.
     **/
    public ManagedConnection(Authenticator authenticator) {
        this.logger = Utils.GetLogger();
        this.authenticator = authenticator;
    }

    /**
     * Blocks, polling every 250 ms, until the channel reports shutdown, then cancels any pending
     * connect timer.
     */
    public void shutdownNow() {
        // Synchronized on the instance so two concurrent shutdownNow calls run one after the
        // other.
        synchronized(this) {
            try {
                // The monitor clears the field when it sees SHUTDOWN, so a local copy is used.
                final ManagedChannel channel = this.channel;
                if (channel != null) {
                    channel.shutdownNow();
                    while (!channel.isShutdown()){
                        channel.awaitTermination(250, TimeUnit.MILLISECONDS);
                    }
                }
            } catch(Exception ignore){
            } finally {
                // Runs even when shutdown throws, so a pending timer cannot report a timeout
                // afterwards.
                monitor.stopConnectTimer();
            }
        }
    }


    public long getConnectionTimeout() {
        return connectionOptions.timeoutInMs;
    }

    public static ManagedConnectionBuilder createBuilder() {
        return new ManagedConnectionBuilder();
    }

    /**
     * Collects the connection settings; each build makes a new connection and starts connecting
     * it, so one builder can be retargeted and built again.
     */
    public static class ManagedConnectionBuilder {
        private String targetURL;
        /**
         * Left at 0 unless set, which newConnectionOptions turns into 2000 ms.
         */
        private long connectionTimeout;
        private IListener listener;
        private boolean secure;
        private Authenticator.Scope scope;
        /**
         * Without creds no Authenticator is made, so even useTransportSecurity connects with TLS
         * but no token.
         */
        private Credentials creds;

        public ManagedConnectionBuilder targetURL(String targetURL) { this.targetURL = targetURL; return this; }
        public ManagedConnectionBuilder connectionTimeout(long timeoutInMs) { this.connectionTimeout = timeoutInMs; return this; }
        public ManagedConnectionBuilder listener(IListener listener) { this.listener = listener; return this; }
        public ManagedConnectionBuilder useTransportSecurity() { this.secure = true; return this; }
        public ManagedConnectionBuilder scope(Authenticator.Scope scope) { this.scope = scope; return this; }
        public ManagedConnectionBuilder creds(Credentials creds) { this.creds = creds; return this; }

        public ManagedConnection build() {
            // Each build makes a fresh ManagedConnection and Authenticator, so connections built
            // from one builder do not share tokens.
            ManagedConnection connection = new ManagedConnection(creds == null ? null : new Authenticator(creds, scope));
            // OnStart and the authentication callbacks fire on this thread before build returns.
            connection.Connect(newConnectionOptions(targetURL, secure, connectionTimeout), listener);
            return connection;
        }
    }

    /**
     * Stores options and listener for later calls to the no-argument Connect.
     */
    public void Connect( ConnectionOptions connectionOptions,final IListener listener) {
        this.connectionOptions = connectionOptions;
        this.listener = listener;
        ConnectWrapper(this.connectionOptions);
    }

    /**
     * Requires that the two-argument Connect was called first; otherwise it throws before touching
     * the listener.
     */
    public void Connect() {
        if (listener == null) {
            throw new NullPointerException("listener");
        }
        if (connectionOptions == null) {
            throw new NullPointerException("connectionOptions");
        }
        ConnectWrapper(connectionOptions);
    }

    private void ConnectWrapper(ConnectionOptions options) {
        try {
            // OnStart comes before authentication, so NluClient's latency clock includes the token
            // request.
            listener.OnStart();
            // Null for plaintext or credential-less connections; the monitor passes this value to
            // OnConnected.
            token = Authenticate();
            // When authentication fails the flag stays false and no channel is made; the failure
            // was already reported inside Authenticate.
            if ( authenticated.get()) {
                createChannel(options.hostname, options.secure,options.timeoutInMs);
                // Starts the monitor only if no chain is running, because a second chain would
                // deliver every callback twice.
                if (!monitor.isMonitoring())
                    monitor.run();
            }

        } catch(Exception e) {
            // Exceptions from channel creation or the first monitor step are logged and reported
            // as OnError with the exception's message, which may be null.
            logger.severe(Utils.StackTraceToString(e));
            listener.OnError(e.getMessage());
        }
    }

    /**
     * Sets authenticated and returns the token to use: null with authenticated true when none is
     * needed, the stored token while it is valid, otherwise the result of a new request.
     */
    private Token Authenticate() {
        // Plaintext connections and a missing authenticator skip authentication entirely and
        // proceed with a null token.
        if ( authenticator == null || !connectionOptions.secure) {
            // no authentication is needed - return a null token
            this.authenticated.set(true);
            return null;
        }
        // Reuses the cached token while it is still valid, avoiding a fresh authentication on each
        // reconnect.
        if (authenticated.get() && authenticator.isTokenValid())
            return token;
        else {
            try {
                // Cleared before the attempt so that a failure or exception leaves the manager
                // unauthenticated.
                this.authenticated.set(false);
                // Sends OnAuthenticateStart, then either OnAuthenticated or OnAuthenticateError
                // followed by OnError; an exception gives only OnError.
                listener.OnAuthenticateStart();
                this.token = authenticator.Authenticate();
                if ( token == null) {
                    this.listener.OnAuthenticateError();
                    this.listener.OnError("AUTHENTICATION FAILED");
                } else {
                    this.authenticated.set(true);
                    this.listener.OnAuthenticated(token);
                }
                return token;
            } catch (Exception e){
                logger.severe(Utils.StackTraceToString(e));
                listener.OnError(e.getMessage());
                // On an exception the earlier token field is returned, but authenticated is
                // already false, so ConnectWrapper makes no channel.
                return token;
            }
        }
    }


    /**
     * Replaced only in createChannel and set to null by the monitor on SHUTDOWN.
     */
    private ManagedChannel channel;

    /**
     * Loops until the current channel is null or shut down, each pass waiting up to 2 s in
     * shutdownChannel.
     */
    private void waitForChannelShutdown() {
        while ( channel != null && !channel.isShutdown())
            shutdownChannel();
    }

    /**
     * Creates the channel to the service, reusing the current one if it is ready.
     * Transport security is used when secure is set, plaintext otherwise.
     */
    private ManagedChannel createChannel(String server, boolean secure,long timeoutInMs) {
        ManagedChannelBuilder<?> builder = ManagedChannelBuilder.forTarget(server);
        // A channel that is already READY is reused and reported as connected at once; the builder
        // made above is then unused.
        if ( channel != null && channel.getState(false) == ConnectivityState.READY) {
            listener.OnConnected(channel,token);
            return channel;
        }

        // With connected false, later IDLE or SHUTDOWN reports fire no OnDisconnected until a
        // READY is seen again.
        this.connected.set(false);

        // secure picks TLS; the token, if any, is attached not here but by the client's call
        // credentials.
        if (secure)
            builder.useTransportSecurity();
        else
            builder.usePlaintext();

        // Any earlier channel is shut down before being replaced, so two live channels never
        // coexist.
        waitForChannelShutdown();
        channel = builder.build();
        return channel;
    }

    /**
     * Reads the state without starting a connect and treats any exception as not connected.
     */
    public boolean isChannelConnected() {
        try {
            return channel != null && channel.getState(false) == ConnectivityState.READY;
        } catch(Exception ignore) {
            return false;
        }
    }

    /**
     * Waits at most 2 seconds; waitForChannelShutdown calls this repeatedly until the channel is
     * shut down.
     */
    private void shutdownChannel() {
        try {
            channel.shutdown().awaitTermination(2, TimeUnit.SECONDS);
        } catch(Exception ignore) {}
    }

    /**
     * Graceful shutdown with at most a 2 s wait; the monitor then sees SHUTDOWN, fires
     * OnDisconnected if it was READY and clears the channel, so Connect() builds a new one.
     */
    public void Disconnect() {
        if ( channel != null) {
            shutdownChannel();
        }
    }


}
