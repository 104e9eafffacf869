/*
 * Parses the sample client's command line with Apache Commons CLI into plain fields that the rest
 * of the client reads through getters. buildOptions declares the option set once, when the
 * instance is created. Parse fills each field from the parsed line and falls back to the Defaults
 * values, and PrintUsage prints the same option set as help text. Parse must run before the
 * getters, which otherwise return null, false or zero. toString renders the getter values as JSON.
 */
package xaas.sample.nlu.train.java.client;

import java.io.File;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Option;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.json.JSONObject;

/**
 *
 * This class is used to parse/process the command line options.
 *
 * It abstracts the command line parsing logic away from the main class.
 *
 */
public class ClientOptions {
    // Command options
    private String command;
    private String hostname;
    private String configFile;
    private String paramsFile;
    private String logFile;
    /**
     * True unless the insecure flag is given.
     */
    private boolean secure;
    /**
     * Null when the user ID option is absent, because Parse passes no default for it.
     */
    private String userID;
    /**
     * Both timeouts are in milliseconds.
     */
    private long trxnTimeout;
    private long connectTimeout;

    /**
     * Names for the three wordset operations. Parse stores the command as the raw string given,
     * without matching it against these.
     */
    public enum Command {
        COMPILE("compile"),
        DELETE("delete"),
        METADATA("metadata");

        private String command;

        private Command(String command) {
            this.command = command;
        }
    }
    /**
     * Built once at construction and reused by Parse and PrintUsage, so both work from the same
     * option list.
     */
    private Options options = buildOptions();

    // CLI option keys
    private class Keys {
        /**
         * Long option names; Parse looks up options and their values by these.
         */
        final static String COMMAND_OPT = "command";
        final static String HOSTNAME_OPT = "hostname";
        final static String CONFIG_OPT = "config";
        final static String PARAMS_OPT = "params";
        final static String HELP_OPT = "help";
        final static String INSECURE_OPT = "insecure";
        final static String LOGFILE_OPT = "logFile";
        final static String USER_ID_OPT = "userID";
        final static String TRXN_TIMEOUT_OPT = "trxnTimeout";
        final static String CONNECT_TIMEOUT_OPT = "connectTimeout";

    }
    // Default values for CLI options
    private class Defaults {
        /**
         * Used when an option is absent. USER_ID appears only in the help text, since Parse gives
         * the user ID no default.
         */
        final static String COMMAND = "compile";
        final static String SERVER = "nlu.api.ixnotec.com:443";
        final static String CONFIG_FILE = "config.json";
        final static String PARAMS_FILE = "params.json";
        final static String LOG_FILE = "nlu-train.log";
        final static String USER_ID = "";

        /**
         * In milliseconds; AbstractWordset.run waits this value plus 10000 ms for a request to
         * finish.
         */
        final static long TRXN_TIMEOUT = 60000;
        final static long CONNECT_TIMEOUT = 2000;

        final static boolean INSECURE = false;
    }
    /**
     * Build CLI options using Apache Commons.
     */
    private Options buildOptions() {
        final Options options = new Options();

        // Takes no argument, and Parse checks it before reading any other option.
        options.addOption(Option.builder("H")
                .argName(Keys.HELP_OPT)
                .required(false)
                .longOpt(Keys.HELP_OPT)
                .desc("Print this help information")
                .build());

        options.addOption(Option.builder("cmd")
                .argName(Keys.COMMAND_OPT)
                .hasArg()
                .required(false)
                .longOpt(Keys.COMMAND_OPT)
                .desc("Wordset Command. Available commands are 'compile', 'delete', and 'metadata'. Default: "+ Defaults.COMMAND)
                .build());

        options.addOption(Option.builder("h")
                .argName(Keys.HOSTNAME_OPT)
                .hasArg()
                .required(false)
                .longOpt(Keys.HOSTNAME_OPT)
                .desc("NLUaaS server URL host:port. Default: " + Defaults.SERVER)
                .build());

        options.addOption(Option.builder("u")
                .argName(Keys.USER_ID_OPT)
                .hasArg()
                .required(false)
                .longOpt(Keys.USER_ID_OPT)
                .desc("User ID to associate with the wordset. Otherwise, the wordset will be available app-wide for all users. Default: " +Defaults.USER_ID)
                .build());

        options.addOption(Option.builder("c")
                .argName(Keys.CONFIG_OPT)
                .hasArg()
                .required(false)
                .longOpt(Keys.CONFIG_OPT)
                .desc("config file containing client credentials (client_id and\n" +
                      "client_secret) and oauth server URL. Default: " + Defaults.CONFIG_FILE)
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
        // A flag with no argument; its presence turns secure off.
        options.addOption(Option.builder("s")
                .argName(Keys.INSECURE_OPT)
                .required(false)
                .longOpt(Keys.INSECURE_OPT)
                .desc("By default a secure TLS connection is established with NLUaaS. " +
                      "Specify this flag if connecting to a non-secure deployment of NLUaaS (e.g. on-prem). " +
                        "Default: "+ Defaults.INSECURE)
                .build());
        // Its value is read as text and turned into a long by Parse.
        options.addOption(Option.builder("tt")
                .argName(Keys.TRXN_TIMEOUT_OPT)
                .hasArg()
                .required(false)
                .longOpt(Keys.TRXN_TIMEOUT_OPT)
                .desc("Time in ms to wait for nlu request to complete. Default: "+Defaults.TRXN_TIMEOUT)
                .build());
        options.addOption(Option.builder("ct")
                .argName(Keys.CONNECT_TIMEOUT_OPT)
                .hasArg()
                .required(false)
                .longOpt(Keys.CONNECT_TIMEOUT_OPT)
                .desc("Time in ms to wait for connection. Default: "+Defaults.CONNECT_TIMEOUT)
                .build());
        return options;
    }

    /**
     * Parses the command line options.
     */
    public void Parse(String[] args) throws ParseException {
        final CommandLineParser parser = new DefaultParser();
        CommandLine cmdLine;

        // Commons CLI throws ParseException here for an unknown option or a missing argument,
        // before any field is set.
        cmdLine = parser.parse(options, args);

        // help option always overrides everything
        if (cmdLine.hasOption(Keys.HELP_OPT)) {
            // Prints help and ends the JVM with status 0, so no other option is read.
            PrintUsage();
            System.exit(0);
        }
        // Command line settings will override default settings
        command = cmdLine.getOptionValue(Keys.COMMAND_OPT, Defaults.COMMAND);
        configFile = cmdLine.getOptionValue(Keys.CONFIG_OPT, Defaults.CONFIG_FILE);
        paramsFile = cmdLine.getOptionValue(Keys.PARAMS_OPT, Defaults.PARAMS_FILE);
        hostname = cmdLine.getOptionValue(Keys.HOSTNAME_OPT, Defaults.SERVER);

        logFile = cmdLine.getOptionValue(Keys.LOGFILE_OPT,Defaults.LOG_FILE);
        // With no default, the value is null when the option is absent.
        userID = cmdLine.getOptionValue(Keys.USER_ID_OPT);
        // Inverted flag: leaving out -s gives a TLS connection.
        secure = !cmdLine.hasOption(Keys.INSECURE_OPT);

        // The default is passed as a string, so given and default values both go through
        // Long.valueOf. A non-numeric value throws NumberFormatException out of Parse.
        trxnTimeout = Long.valueOf(cmdLine.getOptionValue(Keys.TRXN_TIMEOUT_OPT, String.valueOf(Defaults.TRXN_TIMEOUT)));
        connectTimeout = Long.valueOf(cmdLine.getOptionValue(Keys.CONNECT_TIMEOUT_OPT, String.valueOf(Defaults.CONNECT_TIMEOUT)));
    }

    /**
     * Print command usage - to stdout
     */
    public void PrintUsage() {
        final HelpFormatter formatter = new HelpFormatter();

        // A null comparator keeps the options in the order buildOptions added them instead of
        // sorting them.
        formatter.setOptionComparator(null);
        // A width this large stops HelpFormatter from wrapping the long usage and description
        // lines.
        formatter.setWidth(800);

        // The usage line shows the file name of the code source that holds NluTrainClient, such as
        // the jar the client runs from.
        final String path = NluTrainClient.class.getProtectionDomain().getCodeSource().getLocation().getFile();
        final File f = new File(path);
        final String jar = f.getName();
        System.out.println("Version: " + Version.VERSION);

        formatter.printHelp("java -jar " + jar + " [-H|--help] [-cmd|--command <value>] [-h|--hostname <value>]\n" +
                "                                [-c|--configFile <value>] [-p|--params <value>] [-u|--userid <value>]\n" +
                "                                [-l|--logFile <value>] [-s|--insecure] " +
                "[-tt|--trxnTimeout <value>] [-ct|--connectTimeout <value>]\n" +
                "                                Use Nuance NLUaaS.Train to create compiled wordsets available as NLU Resources for your app\n"+
                "\nArguments:\n\n", options);
    }

    @Override
    public String toString() {
        return toString(false);
    }

    /**
     * Pretty Print ClientOptions instance
     */
    public String toString(boolean pretty) {
        // JSONObject's bean constructor reads the public getters, so the keys follow the getter
        // names, for example secure from isSecure and userID from getUserID.
        final JSONObject jo = new JSONObject(this);

        if (pretty) {
            // Indents each nesting level by 4 spaces.
            return jo.toString(4);
        } else {
            return jo.toString();
        }
    }

    // Getters
    public String getCommand() {
        return command;
    }
    public String getHostname() {
        return hostname;
    }
    public String getConfigFile() {
        return configFile;
    }
    public String getParamsFile() { return paramsFile;}
    public String getLogFile() {return logFile;}
    public boolean isSecure() {
        return secure;
    }
    public String getUserID() { return userID;}

    public long getTrxnTimeout(){ return trxnTimeout;}
    public long getConnectTimeout(){return connectTimeout;}
}
