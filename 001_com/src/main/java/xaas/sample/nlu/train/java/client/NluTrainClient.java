/*
 * Parses the command line, reads credentials from the config file, and runs one wordset command on
 * a worker thread while main waits on a latch. The command chooses the compile, delete or metadata
 * client. That client is constructed, run with the options, and finalized in order. The worker
 * counts the latch down however the command ends, and main waits at most the transaction timeout
 * plus ten seconds.
 */
package xaas.sample.nlu.train.java.client;

import java.io.FileReader;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import xaas.sample.common.Credentials;
import xaas.sample.common.Utils;

public class NluTrainClient {
    private static Logger logger;

    /**
     * The logger is created only after the options are parsed. If parsing fails, logger is still
     * null, so the outer catch only prints the stack trace.
     */
    public static void main(String[] args) {
        try {
            final ClientOptions options = new ClientOptions();
            options.Parse(args);
            logger = Utils.GetLogger(NluTrainClient.class.getName(), options.getLogFile());
            logger.info("Version: " + Version.VERSION);
            logger.fine("OPTIONS: " + options.toString());

            final Credentials creds = new Credentials(new FileReader(options.getConfigFile()));

            final CountDownLatch latch = new CountDownLatch(1);
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The command is lowercased first, so "Compile" and "COMPILE" both match
                        // "compile". Any other value only logs a warning.
                        switch (options.getCommand().toLowerCase()) {
                            case "compile":
                                CompileWordset client1 = new CompileWordset(creds, options, options.getLogFile());
                                client1.run(options);
                                client1.finalize();
                                break;
                            case "delete":
                                DeleteWordset client2 = new DeleteWordset(creds, options, options.getLogFile());
                                client2.run(options);
                                client2.finalize();
                                break;
                            case "metadata":
                                GetWordsetMetadata client3 = new GetWordsetMetadata(creds, options, options.getLogFile());
                                client3.run(options);
                                client3.finalize();
                                break;
                            default:
                                logger.warning("Command not implemented.");
                                break;
                        }
                    } catch (Exception e) {
                        logger.severe(Utils.StackTraceToString(e));
                    } finally {
                        // Counting down in finally wakes main even when a client throws, so main
                        // does not sit out the whole wait.
                        latch.countDown();
                    }
                }
            };
            Thread t = new Thread(r);
            t.start();
            // Bounds the wait at the transaction timeout plus 10000 ms, so 30000 waits up to 40000
            // ms. main continues once the latch opens or that time passes, whichever comes first.
            latch.await(options.getTrxnTimeout() + 10000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace(System.out);
            if (logger != null) {
                logger.severe(Utils.StackTraceToString(e));
            }
        }
    }

}
