/*
 * Runs speech recognition on an audio source and sends the recognition result on for language
 * understanding. main parses options, sets up the logger and credentials, then does all network
 * work on a worker thread while the main thread waits on a latch for at most the transaction
 * timeout plus ten seconds. The worker configures one connection builder, creates the ASR client
 * from it, then retargets it at the NLU host for the NLU client. Each audio source, either the
 * single one given or one per line of a batch file, goes through RecognizeAndInterpret.
 */
package xaas.sample.asr_nlu.java.client;

import com.ixnotec.opusvad.jni.OpusVADOptions;
import com.ixnotec.rpc.asr.v1.RecognitionInitMessage;
import com.ixnotec.rpc.asr.v1.Result;
import com.ixnotec.rpc.nlu.v1.InterpretRequest;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import org.json.JSONObject;

import xaas.sample.asr.java.client.AsrClient;
import xaas.sample.common.Authenticator;
import xaas.sample.common.Credentials;
import xaas.sample.common.ManagedConnection;
import xaas.sample.common.UserIDManager;
import xaas.sample.common.Utils;
import xaas.sample.nlu.java.client.NluClient;

public class AsrNluClient {
    AsrClient asrClient;
    NluClient nluClient;

    public AsrNluClient(AsrClient asrClient, NluClient nluClient) {
        this.asrClient = asrClient;
        this.nluClient = nluClient;
    }

    /**
     * Interprets only when the result is non-null and has at least one hypothesis, so an empty
     * recognition sends no NLU request. The same timeout bounds both calls; from options only the
     * NLU params file path is used.
     */
    public void RecognizeAndInterpret(RecognitionInitMessage asrParams, String audioSource, String modelUrn, Map<String, String> clientData, long timeout, ClientOptions options, OpusVADOptions endPointerOptions) {
        try {
            Result result = asrClient.recognize(asrParams, audioSource, endPointerOptions, timeout);
            if (result != null && result.getHypothesesCount() > 0) {
                InterpretRequest request = nluClient.createInterpretRequest(options.getNluParamsFile(), modelUrn, result, clientData);
                nluClient.interpret(request, timeout);
            }
        } catch (AsrClient.RecognizerException e) {
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
    }

    /**
     * user_id and subscriber_id get the same ID from UserIDManager; transaction_id is a fresh
     * random UUID on each call, and deviceModel is the JVM's os.arch value, e.g. "amd64".
     */
    public static Map<String, String> DefaultClientData() {
        UserIDManager uidMgr = UserIDManager.createUserIDManager();
        Map<String, String> clientData = new HashMap<>();
        clientData.put("user_id", uidMgr.getUserID());
        clientData.put("subscriber_id", uidMgr.getUserID());
        clientData.put("transaction_id", UUID.randomUUID().toString());
        clientData.put("deviceModel", System.getProperty("os.arch"));
        return clientData;
    }

    /**
     * Copies each non-empty string under the params file's "clientData" object into the given map,
     * overriding any default with the same key, and returns that same map. Without that object the
     * map is returned unchanged; an unreadable file or bad JSON is logged and the map returned as
     * it stands. A non-string value makes getString throw, so keys visited after it are skipped
     * while earlier ones stay. Relies on main having set the logger.
     */
    public static Map<String, String> ParseClientData(String paramsFile, Map<String, String> clientData) {
        try {
            Path fileName = Path.of(paramsFile);
            String str = Files.readString(fileName);
            JSONObject json = new JSONObject(str);
            JSONObject cd = json.optJSONObject("clientData");
            if (cd == null) {
                return clientData;
            }
            for (String key : cd.keySet()) {
                String value = cd.getString(key);
                if (value != null && !value.isEmpty()) {
                    clientData.put(key, cd.getString(key));
                }
            }
            return clientData;
        } catch(Exception e) {
            logger.severe(Utils.StackTraceToString(e));
        }
        return clientData;
    }


    /**
     * Assigned in main only after the options are parsed; null before that.
     */
    private static Logger logger;

    public static void main(String[] args) {
        try {
            ClientOptions options = new ClientOptions();
            options.Parse(args);

            logger = Utils.GetLogger(AsrNluClient.class.getName(), options.getLogFile());
            logger.info("Version: " + Version.VERSION);
            logger.info("OPTIONS: " + options.toString());

            Credentials creds = new Credentials(new FileReader(options.getConfigFile()));

            // Counted down once, in the worker's finally block, so main wakes as soon as the work
            // ends.
            CountDownLatch latch = new CountDownLatch(1);

            Runnable r = new Runnable() {
                @Override
                public void run() {
                    AsrClient asrClient = null;
                    NluClient nluClient = null;
                    try {
                        // One builder carries the connect timeout, TLS choice and credentials for
                        // both the ASR and NLU clients.
                        ManagedConnection.ManagedConnectionBuilder builder = ManagedConnection.createBuilder()
                                .targetURL(options.getAsrHostname())
                                .connectionTimeout(options.getConnectTimeout());

                        if (options.isSecure())
                            builder.useTransportSecurity();

                        // Scope and credentials are attached only when the credentials report
                        // themselves enabled; otherwise the connections are built without them.
                        if (creds.isEnabled())
                            builder
                                    .scope(Authenticator.Scope.ASR_NLU)
                                    .creds(creds);

                        asrClient = new AsrClient(creds, builder);
                        // Built once, so every request in a batch shares the same transaction_id.
                        Map<String, String> defaultClientData = DefaultClientData();
                        Path asrParamsPath = Path.of(options.getAsrParamsFile());
                        String asrParamsString = Files.readString(asrParamsPath);
                        // The ASR model URN is derived from the NLU model URN, when one is given
                        String asrModelUrn = options.getModelUrn() == null ? null : options.getModelUrn().replace("nlu", "asr");
                        RecognitionInitMessage asrParams = AsrClient.getRecognitionInitRequest(asrParamsString,
                                asrModelUrn, defaultClientData);
                        // Null when the params file fails to parse; the error is already logged
                        if (asrParams == null) {
                            return;
                        }

                        // Endpointer settings come from the same ASR params text; null leaves
                        // endpointing off for every recognition.
                        OpusVADOptions endPointerOptions = options.isEndpointerEnabled() ? AsrClient.getEndpointerOptions(asrParamsString) : null;

                        // Reached only after the ASR client was constructed with the ASR host; the
                        // NLU client gets the same builder with every other setting unchanged.
                        builder.targetURL(options.getNluHostname());
                        nluClient = new NluClient(creds, builder);
                        // Returns the default map itself, updated in place with the NLU params
                        // file's clientData entries.
                        Map<String, String> clientData = ParseClientData(options.getNluParamsFile(), defaultClientData);

                        AsrNluClient client = new AsrNluClient(asrClient, nluClient);

                        // In batch mode each line of the audio source file is itself an audio
                        // source path; lines are numbered from 1 in the log.
                        if(options.isBatchMode()) {
                            try (Scanner scanner = new Scanner(new File(options.getAudioSource()), "UTF-8")) {
                                int lineNumber = 1;
                                while (scanner.hasNextLine()) {
                                    String line = scanner.nextLine();
                                    logger.info("Line #" + lineNumber++ + ": " + line);
                                    // The NLU model URN is passed here, not the ASR one derived
                                    // from it.
                                    client.RecognizeAndInterpret(asrParams, line, options.getModelUrn(), clientData, options.getTrxnTimeout(), options, endPointerOptions);
                                }
                            }
                        } else {
                            client.RecognizeAndInterpret(asrParams, options.getAudioSource(), options.getModelUrn(), clientData, options.getTrxnTimeout(), options, endPointerOptions);
                        }
                    } catch (Exception e) {
                        logger.severe(Utils.StackTraceToString(e));
                    } finally {
                        // Runs even when setup fails, so the connections are closed and main never
                        // waits the full timeout on an error.
                        if (asrClient != null) {
                            asrClient.finalize();
                        }
                        if (nluClient != null) {
                            nluClient.finalize();
                        }
                        latch.countDown();
                    }
                }
            };
            Thread t = new Thread(r);
            t.start();
            // Waits at most trxnTimeout plus 10000 ms, e.g. 70000 ms with the default. If that
            // runs out, main returns, but the worker is not a daemon thread, so the JVM keeps
            // running until it finishes.
            latch.await(options.getTrxnTimeout() + 10000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            // The logger is still null when Parse or anything before GetLogger fails, so the stack
            // trace then goes to standard error.
            if (logger != null) {
                logger.severe(Utils.StackTraceToString(e));
            } else {
                e.printStackTrace();
            }
        }
    }
}
