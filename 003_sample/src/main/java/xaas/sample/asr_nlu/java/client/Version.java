/*
 * Holds the version string that AsrNluClient logs and PrintUsage prints.
 */
package xaas.sample.asr_nlu.java.client;

public class Version {
    public static final String VERSION = "1.0.0";
}
