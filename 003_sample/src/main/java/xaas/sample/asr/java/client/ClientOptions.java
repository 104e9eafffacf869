/*
 * Turns command-line arguments into the settings for a speech-recognition client: server address,
 * credential and parameter file paths, log file, audio source, model URN, timeouts and mode flags.
 * buildOptions defines the accepted flags once, in a field initializer, so Parse and PrintUsage
 * work from the same Options set. Parse must run before any getter is read; until then every
 * String field is null, every boolean false and both timeouts zero. toString serializes the parsed
 * state as JSON through the public getters.
 */
package xaas.sample.asr.java.client;

import java.io.File;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.json.JSONObject;

public class ClientOptions {

    private String hostname;
    private String configFile;
    private String paramsFile;
    private String logFile;
    /**
     * True unless the insecure flag is present, so TLS is what you get by default.
     */
    private boolean secure;
    private boolean endpointerEnabled;
    private String audioSource;
    private String modelUrn;
    /**
     * Milliseconds, converted from the option's text in Parse.
     */
    private long trxnTimeout;
    private long connectTimeout;
    /**
     * Forced to false when the audio source is the microphone, whatever the flag says.
     */
    private boolean batchMode;

    /**
     * Built when the object is constructed, so the flag definitions already exist when Parse or
     * PrintUsage runs.
     */
    private Options options = buildOptions();

    /**
     * Each constant is both the long flag name on the command line and the key Parse looks the
     * value up by, so changing a value renames the flag.
     */
    private class Keys {
        final static String HOSTNAME_OPT = "hostname";
        final static String CONFIG_OPT = "config";
        final static String PARAMS_OPT ="params";
        final static String HELP_OPT = "help";
        final static String INSECURE_OPT = "insecure";
        final static String LOGFILE_OPT = "logFile";
        final static String AUDIO_SOURCE_OPT = "audioSource";
        final static String MODEL_URN_OPT = "modelUrn";
        final static String TRXN_TIMEOUT_OPT = "trxnTimeout";
        final static String CONNECT_TIMEOUT_OPT = "connectTimeout";
        final static String BATCHMODE_OPT = "batchMode";
        final static String ENABLE_ENDPOINTER_OPT = "enableEndpointer";
    }

    /**
     * Values Parse falls back to when a flag is absent; most are also printed in the help text.
     * The model URN has no entry here, so it is left null when not given.
     */
    private class Defaults {
        final static String SERVER = "asr.api.ixnotec.com:443";
        final static String CONFIG_FILE = "config.json";
        final static String PARAMS_FILE = "params.json";
        final static String LOG_FILE = "asr.log";
        final static String AUDIO_SOURCE = "microphone";
        final static long TRXN_TIMEOUT = 60000;
        final static long CONNECT_TIMEOUT = 2000;
        final static boolean BATCHMODE = false;
        final static boolean INSECURE = false;
        final static boolean ENABLE_ENDPOINTER = false;
    }
    /**
     * Every option is optional. Those built with hasArg take a value; the others are presence
     * flags that Parse reads with hasOption. Short names may be longer than one letter, e.g. "-tt
     * 30000" sets the transaction timeout.
     */
    private Options buildOptions() {

        Options options = new Options();

        // Parse checks this flag before anything else and exits without reading the other options.
        options.addOption(Option.builder("H")
                .argName(Keys.HELP_OPT)
                .required(false)
                .longOpt(Keys.HELP_OPT)
                .desc("Print this help information")
                .build());
        
        options.addOption(Option.builder("h")
                .argName(Keys.HOSTNAME_OPT)
                .hasArg()
                .required(false)
                .longOpt(Keys.HOSTNAME_OPT)
                .desc("ASRaaS server URL host:port. Default: " + Defaults.SERVER)
                .build());

        options.addOption(Option.builder("a")
                .argName(Keys.AUDIO_SOURCE_OPT)
                .hasArg()
                .required(false)
                .longOpt(Keys.AUDIO_SOURCE_OPT)
                .desc("Audio source. Supported options are 'microphone' and a path to a raw PCM 16kHz audio file. Default: " + Defaults.AUDIO_SOURCE)
                .build());

        options.addOption(Option.builder("m")
                .argName(Keys.MODEL_URN_OPT)
                .hasArg()
                .required(false)
                .longOpt(Keys.MODEL_URN_OPT)
                .desc("ASR Model (DLM) URN with the following schema:\n" +
                                "urn:nuance-mix:tag:model/<Context Tag>/mix.asr?=language=<Language Code> (e.g. \n" +
                                "urn:nuance-mix:tag:model/XAAS_TEST/mix.asr?=language=eng-USA). Default: ")
                .build());

        options.addOption(Option.builder("c")
                .argName(Keys.CONFIG_OPT)
                .hasArg()
                .required(false)
                .longOpt(Keys.CONFIG_OPT)
                .desc("config file containing client credentials (client_id and\n"
                   +  "client_secret) and oauth server URL. Default: " + Defaults.CONFIG_FILE)
                .build());

        options.addOption(Option.builder("p")
                .argName(Keys.PARAMS_OPT)
                .hasArg()
                .required(false)
                .longOpt(Keys.PARAMS_OPT)
                .desc("json file containing recognition parameters. Default: " + Defaults.PARAMS_FILE)
                .build());

        options.addOption(Option.builder("l")
                .argName(Keys.LOGFILE_OPT)
                .hasArg()
                .required(false)
                .longOpt(Keys.LOGFILE_OPT)
                .desc("log file path and name. Default: " + Defaults.LOG_FILE)
                .build());

        // Presence flag that turns TLS off; Parse stores its negation in secure.
        options.addOption(Option.builder("s")
                .argName(Keys.INSECURE_OPT)
                .required(false)
                .longOpt(Keys.INSECURE_OPT)
                .desc("By default a secure TLS connection is established with ASRaaS. "+
                        "Specify this flag if connecting to a non-secure deployment of ASRaaS (e.g. on-prem)."+
                        " Default: " + Defaults.INSECURE)
                .build());

        options.addOption(Option.builder("tt")
                .argName(Keys.TRXN_TIMEOUT_OPT)
                .hasArg()
                .required(false)
                .longOpt(Keys.TRXN_TIMEOUT_OPT)
                .desc("Time in ms to wait for asr request to complete. Default: " + Defaults.TRXN_TIMEOUT)
                .build());

        options.addOption(Option.builder("ct")
                .argName(Keys.CONNECT_TIMEOUT_OPT)
                .hasArg()
                .required(false)
                .longOpt(Keys.CONNECT_TIMEOUT_OPT)
                .desc("Time in ms to wait for connection. Default: " + Defaults.CONNECT_TIMEOUT)
                .build());

        // Presence flag; Parse ignores it when the audio source is "microphone".
        options.addOption(Option.builder("b")
                .argName(Keys.BATCHMODE_OPT)
                .required(false)
                .longOpt(Keys.BATCHMODE_OPT)
                .desc("Batch mode reads the file specified in audioSource and loops through "+
                        "processing each line which points to an audio file. Ignored if audioSource "+
                        "is 'microphone'. Default: " + Defaults.BATCHMODE)
                .build());

        options.addOption(Option.builder("ee")
                .argName(Keys.ENABLE_ENDPOINTER_OPT)
                .required(false)
                .longOpt(Keys.ENABLE_ENDPOINTER_OPT)
                .desc("Enable endpointing. Default: " + Defaults.ENABLE_ENDPOINTER)
                .build());

        return options;
    }

    /**
     * Parses args against the shared Options and fills every field, using Defaults where a value
     * is missing. Unknown options or a missing argument make the library throw ParseException; a
     * non-numeric timeout makes Long.valueOf throw NumberFormatException instead.
     */
    public void Parse(String[] args) throws ParseException {

        CommandLineParser parser = new DefaultParser();

        CommandLine cmdLine = parser.parse(options, args);

        // With the help flag, usage is printed and the JVM exits with status 0 before any field is
        // set.
        if (cmdLine.hasOption(Keys.HELP_OPT)) {
            PrintUsage();
            System.exit(0);
        }

        this.configFile = cmdLine.getOptionValue(Keys.CONFIG_OPT, Defaults.CONFIG_FILE);
        this.paramsFile = cmdLine.getOptionValue(Keys.PARAMS_OPT, Defaults.PARAMS_FILE);
        this.hostname = cmdLine.getOptionValue(Keys.HOSTNAME_OPT, Defaults.SERVER);
        this.logFile = cmdLine.getOptionValue(Keys.LOGFILE_OPT, Defaults.LOG_FILE);
        this.audioSource = cmdLine.getOptionValue(Keys.AUDIO_SOURCE_OPT, Defaults.AUDIO_SOURCE);
        // No fallback: stays null when the flag is absent.
        this.modelUrn = cmdLine.getOptionValue(Keys.MODEL_URN_OPT);
        this.secure = !cmdLine.hasOption(Keys.INSECURE_OPT);
        this.endpointerEnabled = cmdLine.hasOption(Keys.ENABLE_ENDPOINTER_OPT);

        // The default is turned into a string so that one Long.valueOf call handles both cases;
        // with no flag the text "60000" becomes 60000 ms.
        this.trxnTimeout = Long.valueOf(cmdLine.getOptionValue(Keys.TRXN_TIMEOUT_OPT, String.valueOf(Defaults.TRXN_TIMEOUT)));
        this.connectTimeout= Long.valueOf(cmdLine.getOptionValue(Keys.CONNECT_TIMEOUT_OPT, String.valueOf(Defaults.CONNECT_TIMEOUT)));

        // The check ignores case, so "Microphone" also turns batch mode off; any other value, such
        // as a file path, keeps whatever the flag says.
        if (this.audioSource.equalsIgnoreCase("microphone"))
            this.batchMode = false;
        else
            this.batchMode = cmdLine.hasOption(Keys.BATCHMODE_OPT);
    }

    /**
     * Prints the version line and then the usage text for the shared Options to standard output.
     */
    public void PrintUsage() {
        HelpFormatter formatter = new HelpFormatter();
        // A null comparator keeps the options in the order buildOptions added them instead of
        // sorting them.
        formatter.setOptionComparator(null);
        // A wide line stops the formatter from wrapping descriptions, so each one breaks only
        // where its text has its own line breaks.
        formatter.setWidth(800);

        // Uses the location the AsrClient class was loaded from, so the usage line names the file
        // actually run; e.g. "/opt/app/client.jar" gives "client.jar".
        String path =AsrClient.class.getProtectionDomain().getCodeSource().getLocation().getFile();
        File f = new File(path);
        String jar = f.getName();

        System.out.println("Version: " + Version.VERSION);
        formatter.printHelp("java -jar " + jar + " [-H|--help] [-h|--hostname <value>] [-c|--configFile <value>]\n" +
                "                                [-p|--params <value>] [-a|--audioSource <value>] [-m|--modelUrn <value>]\n" +
                "                                [-l|--logFile <value>] [-s|--insecure] [-tt|--trxnTimeout <value>] [-ct|--connectTimeout <value>]\n" +
                "                                [-b|--batchMode] [-ee|--enableEndpointer\n\n"+
                "                                " + "Use Nuance ASRaaS to recognize speech in your app"
                + "\n\nArguments:\n\n", options);
    }

    @Override
    public String toString() {
        return toString(false);
    }

    /**
     * JSONObject's bean constructor reads the public getters, so the JSON keys follow the getter
     * names: getHostname becomes "hostname" and isSecure becomes "secure". Pretty output indents
     * by 4 spaces.
     */
    public String toString(boolean pretty) {
        JSONObject jo = new JSONObject(this);
        if (pretty) { return jo.toString(4); }
        else { return jo.toString(); }
    }

    public String getHostname() {
        return hostname;
    }

    public String getConfigFile() {
        return configFile;
    }

    public String getParamsFile() {
        return paramsFile;
    }

    public String getLogFile() {
        return logFile;
    }

    public boolean isSecure() {
        return secure;
    }

    public String getAudioSource() {
        return audioSource;
    }

    public String getModelUrn() {
        return modelUrn;
    }

    public long getTrxnTimeout() {
        return trxnTimeout; }

    public long getConnectTimeout() {
        return connectTimeout;
    }

    public boolean isBatchMode() {
        return batchMode; }

    public boolean isEndpointerEnabled() {
        return endpointerEnabled;
    }

}
