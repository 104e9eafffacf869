/*
 * Gives tests a shared temporary directory, certificate and trust setup for a TLS StandInServer,
 * config and audio files, and two ways to run a program: in this JVM with its log file read back,
 * or in a child JVM with its console output returned. Files, the certificate pair and the trust
 * store properties are created once and reused by every later caller in the JVM.
 */
package xaas.sample.common;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import xaas.sample.standin.StandInServer;

/**
 * Test helpers: the stand-in server, temporary files, test recordings, and runs of the programs
 * with their log read back.
 */
public final class Harness {
    public static final String CLIENT_ID = "test-client";
    public static final String CLIENT_SECRET = "test-secret";
    /**
     * Created on the first temp call and shared by every file the helpers write.
     */
    private static Path dir;
    /**
     * Certificate and key files, generated once per JVM so every TLS server reuses them.
     */
    private static File[] tls;

    public interface Main {
        void main(String[] args) throws Exception;
    }

    /**
     * Writing the same name again overwrites the file, so callers pick distinct names when
     * contents differ.
     */
    public static synchronized Path temp(String name, String content) throws Exception {
        if (dir == null) {
            dir = Files.createTempDirectory("xaas-tests");
        }
        Path file = dir.resolve(name);
        Files.writeString(file, content);
        return file;
    }

    public static StandInServer plainServer() throws Exception {
        return new StandInServer(0, 0, null, null, CLIENT_ID, CLIENT_SECRET);
    }

    /** A TLS stand-in with a new self-signed localhost certificate that this JVM trusts. */
    public static synchronized StandInServer tlsServer() throws Exception {
        if (tls == null) {
            // Needs openssl and keytool on the path; openssl writes an unencrypted key and
            // self-signed certificate for localhost, and keytool imports the certificate into a
            // PKCS12 trust store.
            Path cert = temp("cert.pem", ""), key = temp("key.pem", ""), trust = dir.resolve("trust.p12");
            exec(null, "openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "2", "-subj", "/CN=localhost",
                    "-addext", "subjectAltName=DNS:localhost", "-keyout", key.toString(), "-out", cert.toString());
            exec(null, "keytool", "-importcert", "-noprompt", "-alias", "localhost", "-file", cert.toString(),
                    "-keystore", trust.toString(), "-storetype", "PKCS12", "-storepass", "changeit");
            // These properties are JVM-wide, so every later TLS client in this process trusts the
            // generated certificate.
            System.setProperty("javax.net.ssl.trustStore", trust.toString());
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
            tls = new File[] {cert.toFile(), key.toFile()};
        }
        return new StandInServer(0, 0, tls[0], tls[1], CLIENT_ID, CLIENT_SECRET);
    }

    /** A config file with the given secret for the stand-in's token endpoint. */
    public static Path config(StandInServer server, String secret) throws Exception {
        // The name carries the token port and secret, so configs for different servers or secrets
        // never overwrite one another.
        return temp("config-" + server.getTokenPort() + secret + ".json", String.format(
                "{\"client_id\": \"%s\", \"client_secret\": \"%s\", \"token_url\": \"https://localhost:%d/oauth2/token\"}",
                CLIENT_ID, secret, server.getTokenPort()));
    }

    /** Raw PCM, 16 kHz mono: silence, a 300 Hz tone, silence. */
    public static Path recording(String name, int silenceMs, int toneMs, int trailingMs) throws Exception {
        // 16 samples per millisecond at 16 kHz, so recording(name, 0, 400, 0) gives 6400 samples,
        // 12800 bytes, of an amplitude-8000 tone.
        int samples = (silenceMs + toneMs + trailingMs) * 16;
        ByteBuffer pcm = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < samples; i++) {
            boolean tone = i >= silenceMs * 16 && i < (silenceMs + toneMs) * 16;
            pcm.putShort((short) (tone ? 8000 * Math.sin(2 * Math.PI * 300 * i / 16000) : 0));
        }
        Path file = temp(name, "");
        Files.write(file, pcm.array());
        return file;
    }

    public static String[] concat(String[] a, String... b) {
        // copyOf pads with nulls up to the combined length, then b fills the tail.
        String[] all = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    /** Runs a program's main in this JVM with its log going to a new file, and returns the log. */
    public static String run(Main main, String... args) throws Exception {
        // nanoTime keeps each run's log separate from earlier runs.
        Path log = temp("run-" + System.nanoTime() + ".log", "");
        List<String> all = new ArrayList<>(Arrays.asList(args));
        // The log option goes last, after the caller's arguments.
        all.addAll(List.of("-l", log.toString()));
        // The recognition clients watch standard input for Enter; give them none.
        System.setIn(new ByteArrayInputStream(new byte[0]));
        main.main(all.toArray(new String[0]));
        return Files.readString(log);
    }

    /** Runs a program in a new JVM on this classpath and returns what it printed. */
    public static String java(Map<String, String> env, String mainClass, String... args) throws Exception {
        // Uses this JVM's own java binary and classpath, so the child sees the same classes.
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), mainClass));
        command.addAll(Arrays.asList(args));
        return exec(env, command.toArray(new String[0]));
    }

    private static String exec(Map<String, String> env, String... command) throws Exception {
        // Standard error is merged into standard output, and output is read to the end before
        // waitFor so the child cannot stall on a full pipe; the exit code is not returned.
        ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
        if (env != null) {
            builder.environment().putAll(env);
        }
        Process process = builder.start();
        String out = new String(process.getInputStream().readAllBytes());
        process.waitFor();
        return out;
    }
}
