package xaas.sample.nlu.train.java.client;

/**
 * Holds the client version string that main logs at startup and the help output prints.
 */
public class Version
{
// revision of this sample client implementation
public final static String VERSION = "1.0.0";
}
