/*
 * Parses command-line arguments into settings for a client that runs recognition and then language
 * understanding. It keeps a separate host and params file for each of the two services, alongside
 * the shared credentials file, log file, audio source, model URN, timeouts and flags. The flag set
 * is built once in a field initializer and shared by Parse, which fills the fields and falls back
 * to defaults for missing flags, and by PrintUsage. Getters return null, false or zero until Parse
 * has run; toString renders the getter values as JSON for the log.
 */
package xaas.sample.asr_nlu.java.client;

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

    private String asrHostname;
    private String nluHostname;
    private String configFile;
    private String asrParamsFile;
    private String nluParamsFile;
    private String logFile;
    /**
     * True unless the insecure flag is given; AsrNluClient applies it to both connections because
     * one builder serves both.
     */
    private boolean secure;
    private boolean endpointerEnabled;
    private String audioSource;
    /**
     * The NLU model URN; AsrNluClient derives the ASR URN from it by text replacement. Null when
     * the flag is not given.
     */
    private String modelUrn;
    /**
     * Milliseconds; AsrNluClient uses it for each request and, plus 10000, for how long main
     * waits.
     */
    private long trxnTimeout;
    private long connectTimeout;
    /**
     * True only when the flag is present and the audio source is not the microphone.
     */
    private boolean batchMode;

    /**
     * Created with the object, so Parse and PrintUsage both find the flag definitions ready.
     */
    private Options options = buildOptions();

    /**
     * Each value serves both as the long flag name and as the key Parse reads the value by, so
     * editing one renames the flag everywhere.
     */
    private class Keys {
        final static String ASR_HOSTNAME_OPT = "asrHostname";
        final static String NLU_HOSTNAME_OPT = "nluHostname";
        final static String CONFIG_OPT = "config";
        final static String ASR_PARAMS_OPT = "asrParams";
        final static String NLU_PARAMS_OPT = "nluParams";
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
     * Fallbacks Parse applies for absent flags, also shown in the help text. The two services have
     * separate default hosts and separate default params files.
     */
    private class Defaults {
        final static String ASR_SERVER = "asr.api.ixnotec.com:443";
        final static String NLU_SERVER = "nlu.api.ixnotec.com:443";
        final static String CONFIG_FILE = "config.json";
        final static String ASR_PARAMS_FILE = "asr_params.json";
        final static String NLU_PARAMS_FILE = "nlu_params.json";
        final static String LOG_FILE = "asr+nlu.log";
        final static String AUDIO_SOURCE = "microphone";
        final static long TRXN_TIMEOUT = 60000;
        final static long CONNECT_TIMEOUT = 2000;
        final static boolean BATCHMODE = false;
        final static boolean INSECURE = false;
        final static boolean ENABLE_ENDPOINTER = false;
    }
    /**
     * All options are optional. Value-taking ones use hasArg; the rest are presence flags. Several
     * short names have two letters, e.g. "-ap my_asr.json" picks the ASR params file and "-np" the
     * NLU one.
     */
    private Options buildOptions() {

        Options options = new Options();

        options.addOption(Option.builder("H")
                .argName(Keys.HELP_OPT)
                .required(false)
                .longOpt(Keys.HELP_OPT)
                .desc("Print this help information")
                .build());

        options.addOption(Option.builder("ah")
                .argName(Keys.ASR_HOSTNAME_OPT)
                .hasArg()
                .required(false)
                .longOpt(Keys.ASR_HOSTNAME_OPT)
                .desc("ASRaaS server URL host:port. Default: " + Defaults.ASR_SERVER)
                .build());

        options.addOption(Option.builder("nh")
                .argName(Keys.NLU_HOSTNAME_OPT)
                .hasArg()
                .required(false)
                .longOpt(Keys.NLU_HOSTNAME_OPT)
                .desc("NLUaaS server URL host:port. Default: " + Defaults.NLU_SERVER)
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
                .desc("NLU Model URN with the following schema:\n" +
                                "urn:nuance-mix:tag:model/<Context Tag>/mix.nlu?=language=<Language Code> (e.g. \n" +
                                "urn:nuance-mix:tag:model/XAAS_TEST/mix.nlu?=language=eng-USA). Default: ")
                .build());

        options.addOption(Option.builder("c")
                .argName(Keys.CONFIG_OPT)
                .hasArg()
                .required(false)
                .longOpt(Keys.CONFIG_OPT)
                .desc("config file containing client credentials (client_id and\n"
                        +  "client_secret) and oauth server URL. Default: " + Defaults.CONFIG_FILE)
                .build());

        options.addOption(Option.builder("ap")
                .argName(Keys.ASR_PARAMS_OPT)
                .hasArg()
                .required(false)
                .longOpt(Keys.ASR_PARAMS_OPT)
                .desc("json file containing recognition parameters. Default: " + Defaults.ASR_PARAMS_FILE)
                .build());

        options.addOption(Option.builder("np")
                .argName(Keys.NLU_PARAMS_OPT)
                .hasArg()
                .required(false)
                .longOpt(Keys.NLU_PARAMS_OPT)
                .desc("json file containing nlu parameters. Default: " + Defaults.NLU_PARAMS_FILE)
                .build());

        options.addOption(Option.builder("l")
                .argName(Keys.LOGFILE_OPT)
                .hasArg()
                .required(false)
                .longOpt(Keys.LOGFILE_OPT)
                .desc("log file path and name. Default: " + Defaults.LOG_FILE)
                .build());

        // Presence flag; Parse stores its negation in secure.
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

        // Presence flag; Parse drops it when the audio source is "microphone".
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
     * Fills every field from args, falling back to Defaults. The library throws ParseException for
     * unknown options or a missing value; a timeout that is not a number makes Long.valueOf throw
     * NumberFormatException.
     */
    public void Parse(String[] args) throws ParseException {

        CommandLineParser parser = new DefaultParser();

        CommandLine cmdLine = parser.parse(options, args);

        // Help short-circuits everything: usage is printed and the JVM exits with status 0 before
        // any field is assigned.
        if (cmdLine.hasOption(Keys.HELP_OPT)) {
            PrintUsage();
            System.exit(0);
        }

        this.configFile = cmdLine.getOptionValue(Keys.CONFIG_OPT, Defaults.CONFIG_FILE);
        this.asrParamsFile = cmdLine.getOptionValue(Keys.ASR_PARAMS_OPT, Defaults.ASR_PARAMS_FILE);
        this.nluParamsFile = cmdLine.getOptionValue(Keys.NLU_PARAMS_OPT, Defaults.NLU_PARAMS_FILE);
        this.asrHostname = cmdLine.getOptionValue(Keys.ASR_HOSTNAME_OPT, Defaults.ASR_SERVER);
        this.nluHostname = cmdLine.getOptionValue(Keys.NLU_HOSTNAME_OPT, Defaults.NLU_SERVER);
        this.logFile = cmdLine.getOptionValue(Keys.LOGFILE_OPT, Defaults.LOG_FILE);
        this.audioSource = cmdLine.getOptionValue(Keys.AUDIO_SOURCE_OPT, Defaults.AUDIO_SOURCE);
        // Left null when absent, as there is no default for it.
        this.modelUrn = cmdLine.getOptionValue(Keys.MODEL_URN_OPT);
        this.secure = !cmdLine.hasOption(Keys.INSECURE_OPT);
        this.endpointerEnabled = cmdLine.hasOption(Keys.ENABLE_ENDPOINTER_OPT);

        // Defaults go through String.valueOf so one conversion handles both paths; "-tt 30000"
        // gives 30000, no flag gives 60000.
        this.trxnTimeout = Long.valueOf(cmdLine.getOptionValue(Keys.TRXN_TIMEOUT_OPT, String.valueOf(Defaults.TRXN_TIMEOUT)));
        this.connectTimeout= Long.valueOf(cmdLine.getOptionValue(Keys.CONNECT_TIMEOUT_OPT, String.valueOf(Defaults.CONNECT_TIMEOUT)));

        // Matched without regard to case, so "MICROPHONE" also disables batch mode; for a file
        // path the flag's presence decides.
        if (this.audioSource.equalsIgnoreCase("microphone"))
            this.batchMode = false;
        else
            this.batchMode = cmdLine.hasOption(Keys.BATCHMODE_OPT);
    }

    /**
     * Prints the version, then usage built from the shared Options, to standard output.
     */
    public void PrintUsage() {
        HelpFormatter formatter = new HelpFormatter();
        // A null comparator lists options in the order they were added rather than alphabetically.
        formatter.setOptionComparator(null);
        // The large width keeps descriptions from being wrapped by the formatter.
        formatter.setWidth(800);

        // Takes the file name of wherever AsrNluClient was loaded from, so the usage line names
        // the jar being run; e.g. "/opt/app/asrnlu.jar" gives "asrnlu.jar".
        String path = AsrNluClient.class.getProtectionDomain().getCodeSource().getLocation().getFile();
        File f = new File(path);
        String jar = f.getName();

        System.out.println("Version: " + Version.VERSION);
        formatter.printHelp("java -jar " + jar + " [-H|--help] [-ah|--asrHostname <value>] [-nh|--nluHostname <value>] [-c|--configFile <value>]\n" +
                "                                [-ap|--asrParams <value>] [-np|--nluParams <value>] [-a|--audioSource <value>] [-m|--modelUrn <value>]\n" +
                "                                [-l|--logFile <value>] [-s|--insecure] [-tt|--trxnTimeout <value>] [-ct|--connectTimeout <value>]\n" +
                "                                [-b|--batchMode]\n\n"+
                "                                " + "Use Nuance ASRaaS + NLUaaS to recognize speech and perform natural language understand in your app"
                + "\n\nArguments:\n\n", options);
    }

    @Override
    public String toString() {
        return toString(false);
    }

    /**
     * The bean constructor of JSONObject reads the public getters, so keys follow their names,
     * e.g. getAsrHostname gives "asrHostname" and isBatchMode gives "batchMode". Pretty output
     * indents by 4 spaces.
     */
    public String toString(boolean pretty) {
        JSONObject jo = new JSONObject(this);
        if (pretty) { return jo.toString(4); }
        else { return jo.toString(); }
    }

    public String getAsrHostname() {
        return asrHostname;
    }

    public String getNluHostname() {
        return nluHostname;
    }

    public String getConfigFile() {
        return configFile;
    }

    public String getAsrParamsFile() {
        return asrParamsFile;
    }

    public String getNluParamsFile() {
        return nluParamsFile;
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
