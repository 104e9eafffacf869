/*
 * Holds the version string that PrintUsage prints before the help text.
 */
package xaas.sample.asr.java.client;

public class Version {
    public static final String VERSION = "[VERSION]";
}
