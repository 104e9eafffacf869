/*
 * Holds the logging setup shared by the other classes: GetLogger(name, logFile) configures a
 * logger and remembers it, and the no-argument GetLogger hands that same logger to
 * ManagedConnection, Authenticator and NluClient, so it must be called first. StackTraceToString
 * turns exceptions into text for those logs.
 */
package xaas.sample.common;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.ConsoleHandler;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class Utils {
    private static Logger lastLogger;

    private static final Formatter FORMATTER = new Formatter() {
        @Override
        public String format(LogRecord r) {
            // One line per record: date, time with milliseconds, level and the formatted message.
            return String.format("%1$tF %1$tT.%1$tL %2$s %3$s%n", r.getMillis(), r.getLevel(), formatMessage(r));
        }
    };

    /**
     * Makes the named logger write to the console and to logFile, replacing any handlers it had.
     */
    public static Logger GetLogger(String name, String logFile) throws IOException {
        Logger logger = Logger.getLogger(name);
        // Removing and closing old handlers lets a second call retarget the logger without
        // duplicate output; with parent handlers off, records are not printed again by the root
        // logger.
        for (Handler h : logger.getHandlers()) {
            logger.removeHandler(h);
            h.close();
        }
        logger.setUseParentHandlers(false);
        Handler console = new ConsoleHandler();
        Handler file = new FileHandler(logFile, true);
        console.setFormatter(FORMATTER);
        file.setFormatter(FORMATTER);
        logger.addHandler(console);
        logger.addHandler(file);
        lastLogger = logger;
        return logger;
    }

    /**
     * The logger made last by GetLogger(name, logFile); null before the first.
     */
    public static Logger GetLogger() {
        return lastLogger;
    }

    public static String StackTraceToString(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
