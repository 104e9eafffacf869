package xaas.sample.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import io.grpc.Grpc;
import io.grpc.InsecureServerCredentials;
import io.grpc.Metadata;
import io.grpc.Server;
import io.grpc.ServerBuilder;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;
import io.grpc.ServerInterceptors;
import io.grpc.TlsServerCredentials;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

/**
 * STAND-IN server for the cloud services the samples talk to, on this machine: the wordset training
 * service, the speech recognition training service, the recognizer and the language understanding
 * runtime (gRPC, one port), and an OAuth 2 token endpoint (HTTP, another port).
 *
 * Plaintext by default. Given a certificate and a PKCS#8 key (PEM), both ports serve TLS and the
 * gRPC services answer only calls bearing a token that this server's own endpoint issued.
 *
 * Usage: StandInServer [--port 8080] [--token-port 8090] [--cert cert.pem --key key.pem]
 *                      [--client-id ID --client-secret SECRET]
 */
public final class StandInServer {
    static final long TOKEN_LIFETIME_S = 3600;
    private static final Metadata.Key<String> AUTHORIZATION = Metadata.Key.of("Authorization", Metadata.ASCII_STRING_MARSHALLER);

    private final Map<String, Long> tokenExpiry = new ConcurrentHashMap<>();
    private final String clientId;
    private final String clientSecret;
    private final Server grpc;
    private final HttpServer http;

    public StandInServer(int port, int tokenPort, File cert, File key, String clientId, String clientSecret) throws Exception {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        boolean tls = cert != null;
        WordsetService wordset = new WordsetService();
        ServerBuilder<?> builder = Grpc.newServerBuilderForPort(port,
                tls ? TlsServerCredentials.create(cert, key) : InsecureServerCredentials.create());
        // Without TLS the interceptor list is empty, so no gRPC call is refused for lack of a
        // token.
        ServerInterceptor[] auth = tls ? new ServerInterceptor[] {this::checkToken} : new ServerInterceptor[0];
        builder.addService(ServerInterceptors.intercept(wordset, auth))
                .addService(ServerInterceptors.intercept(new WordsetService().asTraining(), auth))
                .addService(ServerInterceptors.intercept(new RecognizerService(), auth))
                .addService(ServerInterceptors.intercept(new RuntimeService(), auth));
        grpc = builder.build().start();
        if (tls) {
            HttpsServer https = HttpsServer.create(new InetSocketAddress("localhost", tokenPort), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext(cert, key)));
            http = https;
        } else {
            http = HttpServer.create(new InetSocketAddress("localhost", tokenPort), 0);
        }
        http.createContext("/oauth2/token", this::issueToken);
        http.start();
    }

    public int getPort() {
        return grpc.getPort();
    }

    public int getTokenPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        grpc.shutdownNow();
    }

    private static SSLContext sslContext(File cert, File key) throws Exception {
        Certificate certificate;
        try (InputStream in = new FileInputStream(cert)) {
            certificate = CertificateFactory.getInstance("X.509").generateCertificate(in);
        }
        String pem = Files.readString(key.toPath()).replaceAll("-----[A-Z ]+-----|\\s", "");
        KeyStore store = KeyStore.getInstance("PKCS12");
        store.load(null, null);
        store.setKeyEntry("server", KeyFactory.getInstance(certificate.getPublicKey().getAlgorithm())
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(pem))), new char[0], new Certificate[] {certificate});
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, new char[0]);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    /**
     * Client credentials grant: the client id and secret come as HTTP Basic authentication or as
     * form fields. Issues a random token that expires after an hour; any other client gets 401.
     */
    private void issueToken(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String basic = exchange.getRequestHeaders().getFirst("Authorization");
        if (basic != null && basic.startsWith("Basic ")) {
            String[] idSecret = new String(Base64.getDecoder().decode(basic.substring(6)), StandardCharsets.UTF_8).split(":", 2);
            form.put("client_id", URLDecoder.decode(idSecret[0], StandardCharsets.UTF_8));
            form.put("client_secret", idSecret.length > 1 ? URLDecoder.decode(idSecret[1], StandardCharsets.UTF_8) : "");
        }
        JSONObject body = new JSONObject();
        int code;
        if (exchange.getRequestMethod().equals("POST") && "client_credentials".equals(form.get("grant_type"))
                && clientId.equals(form.get("client_id")) && clientSecret.equals(form.get("client_secret"))) {
            byte[] random = new byte[32];
            new SecureRandom().nextBytes(random);
            String token = Base64.getUrlEncoder().withoutPadding().encodeToString(random);
            tokenExpiry.put(token, System.currentTimeMillis() + TOKEN_LIFETIME_S * 1000);
            body.put("access_token", token).put("token_type", "Bearer").put("expires_in", TOKEN_LIFETIME_S)
                    .put("scope", form.getOrDefault("scope", ""));
            code = 200;
        } else {
            body.put("error", "invalid_client");
            code = 401;
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private <Q, R> ServerCall.Listener<Q> checkToken(ServerCall<Q, R> call, Metadata headers, ServerCallHandler<Q, R> next) {
        String value = headers.get(AUTHORIZATION);
        Long expiry = value != null && value.startsWith("Bearer ") ? tokenExpiry.get(value.substring(7)) : null;
        if (expiry == null || expiry < System.currentTimeMillis()) {
            call.close(io.grpc.Status.UNAUTHENTICATED.withDescription("Missing, unknown or expired token"), new Metadata());
            return new ServerCall.Listener<Q>() {};
        }
        return next.startCall(call, headers);
    }

    public static void main(String[] args) throws Exception {
        Map<String, String> opts = new HashMap<>(Map.of("--port", "8080", "--token-port", "8090",
                "--client-id", "sample-client", "--client-secret", "sample-secret"));
        for (int i = 0; i + 1 < args.length; i += 2) {
            opts.put(args[i], args[i + 1]);
        }
        File cert = opts.containsKey("--cert") ? new File(opts.get("--cert")) : null;
        File key = opts.containsKey("--key") ? new File(opts.get("--key")) : null;
        StandInServer server = new StandInServer(Integer.parseInt(opts.get("--port")), Integer.parseInt(opts.get("--token-port")),
                cert, key, opts.get("--client-id"), opts.get("--client-secret"));
        System.out.println("Stand-in services on localhost:" + server.getPort() + (cert != null ? " (TLS)" : " (plaintext)")
                + ", token endpoint " + (cert != null ? "https" : "http") + "://localhost:" + server.getTokenPort() + "/oauth2/token");
        server.grpc.awaitTermination();
    }
}
