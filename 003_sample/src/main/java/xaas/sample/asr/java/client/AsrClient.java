package xaas.sample.asr.java.client;

import com.google.gson.Gson;
import com.google.protobuf.ByteString;
import com.google.protobuf.util.JsonFormat;
import com.ixnotec.opusvad.jni.OpusVAD;
import com.ixnotec.opusvad.jni.OpusVADOptions;
import com.ixnotec.rpc.asr.v1.EnumResourceType;
import com.ixnotec.rpc.asr.v1.EnumResultType;
import com.ixnotec.rpc.asr.v1.RecognitionInitMessage;
import com.ixnotec.rpc.asr.v1.RecognitionRequest;
import com.ixnotec.rpc.asr.v1.RecognitionResource;
import com.ixnotec.rpc.asr.v1.RecognitionResponse;
import com.ixnotec.rpc.asr.v1.RecognizerGrpc;
import com.ixnotec.rpc.asr.v1.ResourceReference;
import com.ixnotec.rpc.asr.v1.Result;
import com.ixnotec.rpc.asr.v1.StartOfSpeech;
import com.ixnotec.rpc.asr.v1.Status;

import io.grpc.CallCredentials;
import io.grpc.Context;
import io.grpc.ManagedChannel;
import io.grpc.Metadata;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;

import org.apache.commons.collections4.queue.CircularFifoQueue;
import org.json.JSONObject;

import xaas.sample.common.Audio.AudioFile;
import xaas.sample.common.Audio.IAudioSource;
import xaas.sample.common.Audio.Microphone;
import xaas.sample.common.Authenticator;
import xaas.sample.common.Credentials;
import xaas.sample.common.Endpointer.EndpointerFactory;
import xaas.sample.common.Endpointer.IEndpointer;
import xaas.sample.common.ManagedConnection;
import xaas.sample.common.Token;
import xaas.sample.common.UserIDManager;
import xaas.sample.common.Utils;

public class AsrClient {

    // JSON Printer
    private static JsonFormat.Printer printer = JsonFormat.printer();

    private static Logger logger;

    // gRPC Managed Channel and Stub
    private ManagedConnection mConnection;
    private ManagedChannel mChannel;
    private AtomicReference<RecognizerGrpc.RecognizerStub> mStub = new AtomicReference<>();

    // Countdown latch to indicate that the channel is ready
    private CountDownLatch mConnectionReady;

    // Audio Source
    private IAudioSource mAudioSource = null;

    // Current Recognition in progress
    private Recognizer mRecognizer;

    private Credentials mCreds;

    class ManagedConnectionListener implements ManagedConnection.IListener {
        long start = 0, stop = 0;

        @Override
        public void OnAuthenticateStart() {
            logger.info("AUTHENTICATING... (ASRAAS)");
        }

        @Override
        public void OnAuthenticated(Token t) {
            logger.info("AUTHENTICATION SUCCEEDED - TOKEN CREATED (ASRAAS)");

            // A count of zero means OnConnected has already run once. A token arriving later is a
            // refresh, so the stub is rebuilt to carry the new Authorization header. The first
            // token is applied in OnConnected.
            if (mConnectionReady.getCount() == 0) {
                logger.fine("Re-authenticated. Creating new stub");
                // Need to create new stub with the new auth token
                mStub.set(createStub(mChannel, t));
            }
        }

        @Override
        public void OnStart() {
            start = System.currentTimeMillis();
            logger.info("CONNECTING (ASR)...");
        }

        @Override
        public void OnConnected(ManagedChannel channel, Token token) {
            // Save the new channel
            mChannel = channel;

            // Create a gRPC Stub for the newly created channel
            mStub.set(createStub(mChannel, token));
            stop = System.currentTimeMillis();

            // Signal that connection is ready - this unblocks the recognition workflow
            mConnectionReady.countDown();
            logger.fine("Connection Latency (ASR): " + (stop - start) + "ms");
            logger.info("CONNECTED (ASR)");
        }

        @Override
        public void OnDisconnected() {
            logger.info("DISCONNECTED (ASRAAS)");
            // A null stub makes a later recognize() call fail with a NullPointerException in
            // Recognizer.call rather than use a dead channel.
            mStub.set(null);
        }

        @Override
        public void OnAuthenticateError() {
            logger.info("AUTHENTICATION FAILED (ASRAAS)");
        }

        @Override
        public void OnError(String error) {
            stopRecognition();
            logger.info("CONNECT FAILED (ASRAAS): " + error);
            mStub.set(null);
        }
    }

    /**
     * Implements the Opus VAD listener interface to receive SOS/EOS
     * AND audio source listener interface to receive audio data and state.
     * Also, implements the internal audio buffering request interface.
     * Audio is buffered until start of speech is detected and the recognizer is ready,
     * then streamed to the ASR. When EOS is detected, the recording is stopped.
     */
    class AudioListener implements OpusVAD.Listener, IEndpointer.Listener, IAudioSource.Listener {
        private AtomicLong mLastAudioTimestamp = new AtomicLong(); // Timestamp of when the last bit of audio was processed
        private CircularFifoQueue<byte[]> mAudioBuffer;
        private static final int LEADING_SILENCE_WINDOW_MS = 100;
        private final IEndpointer mEndpointer;
        private int sosPosition = 0;
        private boolean sosDetected;
        private int eosPosition = 0;
        private boolean eosDetected;

        public AudioListener(OpusVADOptions options) {
            mEndpointer = EndpointerFactory.create(false, options, this);
        }

        private void streamAudio(byte[] audio) {
            try {
                // Wrap the audio frame in a request
                RecognitionRequest req = RecognitionRequest.newBuilder()
                        .setAudio(ByteString.copyFrom(audio))
                        .build();
                logger.finest(" >>>>>>>>> " + printer.omittingInsignificantWhitespace().print(req));
                logger.finest(String.format("Processing %d bytes", audio.length));

                mRecognizer.mRecognitionObserver.onNext(req);
                mLastAudioTimestamp.set(System.currentTimeMillis());
            } catch (Exception ex) {
                logger.severe(Utils.StackTraceToString(ex));
            }
        }

        @Override
        public void onStreamBufferedAudioRequest() {
            try {
                // Dump any buffered audio frames
                if (mAudioBuffer.size() > 0 && sosDetected) {
                    // Discard leading silence up to 5 frames before SOS position minus the sos window
                    // Negative number is okay
                    int discardBufferCount = ((sosPosition / 20) - 5) - (mEndpointer.getSosWindowMs() / 20);
                    for (byte[] audio : mAudioBuffer) {
                        // The count is decremented before the test, so a discard count of N skips
                        // exactly the first N frames of the ring buffer.
                        if (--discardBufferCount < 0) {
                            streamAudio(audio);
                        }
                    }
                    mAudioBuffer.clear();
                }

                // Complete the recognition (half-close) now
                mRecognizer.mRecognitionObserver.onCompleted();
            } catch (Exception e) {
                logger.severe(Utils.StackTraceToString(e));
            }

        }

        @Override
        public void onRecordingStarted() {
            logger.info("RECORDING...");
            mAudioBuffer = new CircularFifoQueue<>(100);
        }

        @Override
        public void onRecordingStopped() {
            logger.info("RECORDING STOPPED");
            // If recording ends before the server is ready, the buffered audio still has to be
            // sent. The call is left open here, and the status 100 handler flushes the buffer and
            // then half-closes it. Both sides check and set under the recognizer's lock, so one of
            // them always completes the call.
            synchronized (mRecognizer) {
                if (mAudioBuffer.size() > 0 && !mRecognizer.mCanStreamAudio.get()) {
                    // Do not shutdown the call yet - flushing will complete the call
                    mRecognizer.mRecordingStoppedBeforeConnection.set(true);
                    logger.finest("Recording stopped but recognizer is not ready");
                    return;
                } else if (mRecognizer.mRecognitionObserver != null) {
                    // Half-close the recognition stream
                    mRecognizer.mRecognitionObserver.onCompleted();
                }
            }

            if (mAudioBuffer != null) {
                mAudioBuffer.clear();
                }
        }

        @Override
        public void onRecordingError(String s) {
            logger.info("RECORDING ERROR: " + s);
            // Half-close the recognition stream
            if (mRecognizer.mRecognitionObserver != null) {
                mRecognizer.mRecognitionObserver.onCompleted();
            }
        }

        @Override
        public void onRecord(byte[] data, int size) {
            try {
                // Once EOS is seen, later frames are dropped and the recording is stopped instead
                // of streamed.
                if (eosDetected) {
                    stopRecognition();
                    return;
                }

                // Send the audio frame to the endpointer
                mEndpointer.processAudioByteArray(data, 0, size);

                // If not ready, save in the local buffer
                if (mConnectionReady.getCount() > 0 || !mRecognizer.mCanStreamAudio.get() || !sosDetected) {
                    // The ring holds at most 100 frames, about 2 seconds at 20 ms per frame. Once
                    // it is full, the oldest frames are evicted, so long leading silence is cut
                    // automatically.
                    mAudioBuffer.add(data);
                    return;
                }

                if (mAudioBuffer.size() > 0) {
                    // Add the current frame to the ring buffer and flush the ring buffer
                    mAudioBuffer.add(data);

                    // Flush the audio buffer
                    int discardBufferCount = ((sosPosition / 20) - 5) - (mEndpointer.getSosWindowMs() / 20);
                    for (byte[] audio : mAudioBuffer) {
                        if (--discardBufferCount < 0) {
                            streamAudio(audio);
                        }
                    }
                    mAudioBuffer.clear();
                } else {
                    streamAudio(data);
                }
            } catch (Exception e) {
                logger.severe(Utils.StackTraceToString(e));
            }
        }

        @Override
        public void onStartOfSpeech(String trxnId, int pos) {
            sosPosition = pos;
            logger.info(String.format("[%s] Start of Speech Detected: %d", trxnId, pos));
            sosDetected = true;
        }

        @Override
        public void onEndOfSpeech(String trxnId, int pos) {
            eosPosition = pos;
            logger.info(String.format("[%s] End of Speech Detected: %d", trxnId, pos));
            eosDetected = true;
            stopRecognition();
        }
    }

    /**
     * Captures audio through the microphone or from a recorded audio file and streams it to the ASR Engine
     */
    class AudioCapture implements Runnable {
        String audioFile;
        AudioListener mAudioListener;

        public AudioCapture(String audioFile, AudioListener listener) {
            this.audioFile = audioFile;
            mAudioListener = listener;
        }

        @Override
        public void run() {
            try {
                // Create an input audio source if file, or microphone
                if (audioFile == null || audioFile.isBlank() || audioFile.equalsIgnoreCase("microphone")) {
                    mAudioSource = new Microphone(mAudioListener);
                } else {
                    mAudioSource = new AudioFile(new File(audioFile), mAudioListener);
                }

                mAudioSource.start();
            } catch (Exception ex) {
                logger.severe(Utils.StackTraceToString(ex));
                throw new RecognizerException(ex);
            }
        }
    }

    public class RecognizerException extends RuntimeException {
        private Status mStatus;

        public RecognizerException(String message, Status status) {
            super(message);
            mStatus = status;
        }

        public RecognizerException(String message) {
            super(message);
        }

        public RecognizerException(Status status) {
            mStatus = status;
        }

        public RecognizerException(String message, Throwable cause) {
            super(message, cause);
        }

        public RecognizerException(Throwable cause) {
            super(cause);
        }

        public Status getStatus() {
            return mStatus;
        }
    }

    /**
     * Sends RecognitionRequests to ASR and processes the responses received asynchronously.
     */
    class Recognizer implements Callable<Result> {
        private RecognitionInitMessage params;
        private AudioListener mAudioListener;
        private StreamObserver<RecognitionRequest> mRecognitionObserver;
        private AtomicBoolean mCanStreamAudio = new AtomicBoolean();
        private CountDownLatch mRecognitionDone;
        private AtomicBoolean mRecordingStoppedBeforeConnection = new AtomicBoolean();

        private final class RecognitionStreamObserver implements StreamObserver<RecognitionResponse> {
            private Result recognitionResult = null;
            private long mFinalRecognitionResultTimestamp;
            private RecognizerException caughtException;

            @Override
            public void onCompleted() {
                if (mFinalRecognitionResultTimestamp > mAudioListener.mLastAudioTimestamp.get()) {
                    logger.fine("Recognition Latency: " + (mFinalRecognitionResultTimestamp - mAudioListener.mLastAudioTimestamp.get()) + "ms");
                }
                logger.info("RECOGNITION COMPLETE");
                mRecognitionDone.countDown();
            }

            @Override
            public void onError(Throwable throwable) {
                // The first error sets caughtException and stops recording. onCompleted counts the
                // latch down again, but a count below zero has no effect.
                if (caughtException == null) {
                    // Stream errors could be either UNAVAILABLE or DEADLINE_EXCEEDED or other errors
                    if (throwable instanceof StatusRuntimeException && (((StatusRuntimeException)throwable).getStatus().getCode()).equals(io.grpc.Status.DEADLINE_EXCEEDED.getCode())) {
                        logger.severe("RECOGNITION REQUEST TIMED OUT");
                    } else {
                        logger.severe(Utils.StackTraceToString(throwable));
                    }
                    caughtException = new RecognizerException(throwable);
                    stopRecognition();
                    logger.info("RECOGNITION COMPLETE");
                }
                mRecognitionDone.countDown();
            }

            @Override
            public void onNext(RecognitionResponse response) {
                try {
                    logger.fine(" <<<<<<<<< " + printer.omittingInsignificantWhitespace().print(response));
                } catch (Exception e) {
                    logger.severe(Utils.StackTraceToString(e));
                }

                switch (response.getResponseUnionCase()) {
                    case RESULT:
                        Result result = response.getResult();
                        // Only FINAL results are kept as the return value. Partial results are
                        // logged only, and a later FINAL replaces an earlier one.
                        if (result.getResultType() == EnumResultType.FINAL) {
                            mFinalRecognitionResultTimestamp = System.currentTimeMillis();
                            recognitionResult = result;
                        }

                        logger.info(String.format("Transcription [%s]: [conf: %.2f] %s",
                                result.getResultType(),
                                result.getHypotheses(0).getAverageConfidence(),
                                result.getHypotheses(0).getFormattedText()));

                        // todo, handle n-best
                        break;
                    case START_OF_SPEECH:
                        StartOfSpeech sos = response.getStartOfSpeech();
                        logger.info(String.format("SOS Event: %dms", sos.getFirstAudioToStartOfSpeechMs()));
                        break;
                    case STATUS:
                        Status status = response.getStatus();

                        // Handle initialization
                        if (status.getCode() == 100) {
                            // This closes the race with onRecordingStopped, under the same lock.
                            // If recording already ended, nothing else will push audio, so the
                            // buffer is flushed and the stream is completed from here.
                            synchronized (Recognizer.this) {
                                if (mRecordingStoppedBeforeConnection.get()) {
                                    mCanStreamAudio.set(true);

                                    // Rec stopped - flush the audio lingering in the buffer
                                    mAudioListener.onStreamBufferedAudioRequest();
                                } else {
                                    mCanStreamAudio.set(true);
                                }
                            }
                        } else if (status.getCode() == 200 || status.getCode() == 204) {
                            stopRecognition();
                            mRecognitionDone.countDown();
                        } else if (status.getCode() >= 300) {
                            // details is preferred over message when it is non-empty.
                            logger.severe(String.format("Error [%d]: %s", status.getCode(), status.getDetails().isEmpty() ? status.getMessage() : status.getDetails()));
                            caughtException = new RecognizerException(status);
                            stopRecognition();
                            mRecognitionDone.countDown();
                        }
                        break;
                    default:
                        break;
                }

            }
        }

        public Recognizer(RecognitionInitMessage params, AudioListener listener) {
            this.params = params;
            this.mAudioListener = listener;
            this.mRecognitionDone = new CountDownLatch(1);
        }

        @Override
        public Result call() throws Exception {
            final RecognitionStreamObserver streamObserver = new RecognitionStreamObserver();

            try {
                // Wait for the connection to be ready, at most the connect timeout
                if (!mConnectionReady.await(mConnection.getConnectionTimeout(), TimeUnit.MILLISECONDS)) {
                    throw new RecognizerException("Unable to connect");
                }

                // Create a recognition stream
                mRecognitionObserver = mStub.get().recognize(streamObserver);

                // Send recognition_parameters as the first message
                RecognitionRequest request = RecognitionRequest.newBuilder()
                        .setRecognitionInitMessage(params)
                        .build();

                logger.fine(" >>>>>>>>> " + printer.omittingInsignificantWhitespace().print(request));

                // The init message must be the first request on the stream. Audio is held back
                // until the server answers it with status 100.
                mRecognitionObserver.onNext(request);

                // Wait until the recognition workflow is complete
                mRecognitionDone.await();

            } catch (Exception e) {
                logger.severe(Utils.StackTraceToString(e));
                throw e;
            } finally {
                // Recording is stopped on every exit path, including errors and cancellation.
                stopRecognition();
            }

            // A server or stream error is thrown only after the stream has finished, so main can
            // tell a service failure apart from a local exception.
            if (streamObserver.caughtException != null) {
                throw streamObserver.caughtException;
            }

            // This is null if no FINAL result arrived.
            return streamObserver.recognitionResult;
        }
    }

    /**
     * Blocks for user input (console input) and stops any existing audio recording
     */
    class Console extends Thread {
        @Override
        public void run() {
            logger.info("Press enter to quit capturing audio...");
            BufferedReader br = new BufferedReader(new InputStreamReader(System.in));
            try {
                // This polls so the thread can end on its own once recording stops, without
                // blocking forever on readLine.
                while (!br.ready() && mAudioSource.isRecording()) {
                    try {
                        Thread.sleep(50);
                    } catch (Exception e) {}
                }
                if (mAudioSource.isRecording()) {
                    br.readLine();
                    stopRecognition();
                }
            } catch (Exception ex) {
                // ignore
            }
        }
    };

    private void initLogging() {
        logger = Utils.GetLogger();

        if (logger == null) {
            throw new RuntimeException("No logger set. Must call Utils.GetLogger(loggerName,logFileName) " +
                    "before creating AsrClient");
        }
    }

    public AsrClient(Credentials creds, ClientOptions options) {
        initLogging();

        ManagedConnection.ManagedConnectionBuilder builder = ManagedConnection.createBuilder()
                .targetURL(options.getHostname())
                .connectionTimeout(options.getConnectTimeout())
                .listener(new ManagedConnectionListener());

        // Transport Security
        if (options.isSecure())
            builder.useTransportSecurity();

        // AAS Service?
        if (creds.isEnabled())
            builder.scope(Authenticator.Scope.ASR)
                    .creds(creds);

        mCreds = creds;
        // Countdown latch ensures audio is streamed only when the connection is ready
        mConnectionReady = new CountDownLatch(1);

        mConnection = builder.build();
    }

    public AsrClient(Credentials creds, ManagedConnection.ManagedConnectionBuilder connBuilder) {
        initLogging();

        connBuilder.listener(new ManagedConnectionListener());
        mCreds = creds;
        // Countdown latch ensures audio is streamed only when the connection is ready
        mConnectionReady = new CountDownLatch(1);

        mConnection = connBuilder.build();
    }

    protected RecognizerGrpc.RecognizerStub createStub(ManagedChannel chan, Token token) {
        // Create the stub for this connection
        RecognizerGrpc.RecognizerStub stub = RecognizerGrpc.newStub(chan);

        // Pass the authentication token and user id as gRPC metadata.
        // Note, if you have custom headers that your service
        // expects, they would be added here
        stub = stub.withCallCredentials(new CallCredentials() {
            @Override
            public void applyRequestMetadata(RequestInfo r, Executor e, MetadataApplier m) {
                e.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Metadata headers = new Metadata();

                            // Authentication Token
                            if (token != null) {
                                String accessToken = String.format("%s %s", token.getTokenType(), token.getAccessToken());
                                Metadata.Key<String> key = Metadata.Key.of("Authorization", Metadata.ASCII_STRING_MARSHALLER);
                                // The header value has the form "<type> <token>", for example
                                // "Bearer abc".
                                headers.put(key, accessToken);
                            }

                            // Client Id
                            // TODO - is this header needed or will it
                            // be provided as part of the decoded AAS JWT?
                            if (!mCreds.isEnabled()) {
                                Metadata.Key<String> key = Metadata.Key.of("x-nuance-client-id", Metadata.ASCII_STRING_MARSHALLER);
                                headers.put(key, mCreds.getClientID());
                            }

                            // This is always applied, even with empty headers. Otherwise the call
                            // would wait for metadata that never arrives.
                            m.apply(headers);
                        } catch (Exception ex) {
                            logger.severe(Utils.StackTraceToString(ex));
                        };
                    }
                });
            }

            @Override
            public void thisUsesUnstableApi() {
            }
        });

        return stub;
    }

    protected void shutdown() {
        // Shutdown the connection
        mConnection.shutdownNow();
    }

    public static RecognitionInitMessage getRecognitionInitRequest(String json, String modelUrn, Map<String, String> defaultClientData) {
        try {
            JsonFormat.Parser parser = JsonFormat.parser();
            RecognitionInitMessage.Builder builder = RecognitionInitMessage.newBuilder();
            // Unknown JSON fields, such as the endpointer block, are ignored instead of failing
            // the parse.
            parser.ignoringUnknownFields().merge(json, builder);

            // Merge the default clientData  in with the clientData from the JSON
            Map<String, String> clientData = builder.getClientDataMap();
            for (Map.Entry<String, String> entry : defaultClientData.entrySet()) {
                // Keys already in the JSON take precedence over the defaults.
                if (!clientData.containsKey(entry.getKey())) {
                    builder.putClientData(entry.getKey(), entry.getValue());
                }
            }

            // User ID
            builder.setUserId(UserIDManager.createUserIDManager().getUserID());

            if (modelUrn != null && !modelUrn.isEmpty()) {
                RecognitionResource dlm = RecognitionResource.newBuilder()
                        .setExternalReference(ResourceReference.newBuilder()
                                .setType(EnumResourceType.DOMAIN_LM)
                                .setUri(modelUrn)
                                .setRequestTimeoutMs(750)
                                .build())
                        .build();

                builder.addResources(dlm);
            }

            return builder.build();
        } catch (Exception ex) {
            logger.severe(Utils.StackTraceToString(ex));
        }

        return null;
    }

    public static OpusVADOptions getEndpointerOptions(String jsonParams) {
        // TODO - use the API
        JSONObject json = new JSONObject(jsonParams);
        // Without an endpointer section there are no options, and null is returned.
        if (!json.has("endpointer"))
            return null;

        JSONObject endpointer = json.getJSONObject("endpointer");
        return new OpusVADOptions(
                UUID.randomUUID().toString(),
                endpointer.optInt("complexity", 3),
                endpointer.optInt("bit_rate_type", 1),
                endpointer.optInt("sos_window_ms", 220),
                endpointer.optInt("eos_window_ms", 900),
                endpointer.optInt("speech_detection_sensitivity", 20)
        );
    }

    /**
     * Captures audio from the given source and runs a recognition with the given parameters,
     * cancelling it when the timeout expires
     */
    public Result recognize(RecognitionInitMessage params, String audioFile, OpusVADOptions options, long timeout) throws Exception {
        // Cancel transaction if it exceeds the timeout
        ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
        // The deadline covers the whole call made in context.call. When it expires, the gRPC call
        // is cancelled with DEADLINE_EXCEEDED. The scheduler is shut down in finally.
        Context.CancellableContext context = Context.current()
                .withDeadlineAfter(timeout, TimeUnit.MILLISECONDS, scheduler)
                .withCancellation();

        Console console = new Console();

        logger.fine(new Gson().toJson(options));

        AudioListener listener = new AudioListener(options);

        mRecognizer = new Recognizer(params, listener);

        AudioCapture audioCapture = new AudioCapture(audioFile, listener);

        try {
            // This runs on the calling thread, not a new one. The audio source has to be started,
            // and has to return, before the console and the recognizer begin.
            audioCapture.run();

            // Begin listening for console input
            console.start();

            // Call the recognizer within the cancellable context
            return context.call(mRecognizer);
        } finally {
            scheduler.shutdownNow();
        }
    }

    @Override
    public void finalize() {
        shutdown();
    }

    /**
     * Stops the audio recording if it is currently recording
     */
    public void stopRecognition() {
        if (mAudioSource != null && mAudioSource.isRecording()) {
            mAudioSource.stop();
        }
    }

    public static Map<String, String> DefaultClientData() {
        UserIDManager uidMgr = UserIDManager.createUserIDManager();
        // ASR Service requires clientData to be specified - should contain at least a subscriber id and device id
        Map<String, String> clientData = new HashMap<>();
        clientData.put("user_id", uidMgr.getUserID());
        clientData.put("subscriber_id", uidMgr.getUserID());
        clientData.put("transaction_id", UUID.randomUUID().toString());
        clientData.put("deviceModel", System.getProperty("os.arch"));
        return clientData;
    }

    public static void main(String[] args) throws Exception {

        ClientOptions options = new ClientOptions();
        options.Parse(args);

        logger = Utils.GetLogger(AsrClient.class.getName(), options.getLogFile());
        logger.info("Version: " + Version.VERSION);
        logger.fine("OPTIONS: " + options.toString());

        // Load the config file
        Credentials creds = new Credentials(new FileReader(options.getConfigFile()));

        // Read the recognition params json
        Path paramsFile = Path.of(options.getParamsFile());
        String params = Files.readString(paramsFile);

        // This is null if the params file fails to parse; the error is already logged.
        RecognitionInitMessage asrParams = getRecognitionInitRequest(params, options.getModelUrn(), DefaultClientData());
        if (asrParams == null) {
            return;
        }

        // Get the endpointer options
        OpusVADOptions endPointerOptions = options.isEndpointerEnabled() ? getEndpointerOptions(params) : null;

        AsrClient asrClient = null;
        try {
            asrClient = new AsrClient(creds, options);
            if (!options.isBatchMode()) {
                asrClient.recognize(asrParams, options.getAudioSource(), endPointerOptions, options.getTrxnTimeout());
            } else {
                // In batch mode the audio source names a text file with one audio path per line. A
                // blank line or "microphone" selects the microphone.
                try (Scanner scanner = new Scanner(new File(options.getAudioSource()), "UTF-8")) {
                    for (int i = 1; scanner.hasNextLine(); ++i) {
                        String line = scanner.nextLine();
                        logger.info("Line #" + i + ": " + line);
                        try {
                            asrClient.recognize(asrParams, line, endPointerOptions, options.getTrxnTimeout());
                        } catch (RecognizerException ex) {
                            // Don't log it - it's already been logged
                        } catch (Exception ex) {
                            logger.severe("Recognition failed: " + Utils.StackTraceToString(ex));
                        }
                    }
                }
            }
        } catch (RecognizerException ex) {
            // Don't log the exception - it's already been logged.
            // Logging the exception will result in the stack trace output
            // which is not needed for regular service error conditions
        } catch (Exception ex) {
            logger.severe("Recognition failed: " + Utils.StackTraceToString(ex));
        } finally {
            if (asrClient != null) {
                asrClient.shutdown();
            }
        }
    }
}
