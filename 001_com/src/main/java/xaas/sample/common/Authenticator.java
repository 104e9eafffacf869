/*
 * Fetches an OAuth 2 access token by posting a client credentials grant to the token URL from
 * Credentials, with the client id and secret in a Basic header and the scope in a form body.
 * Authenticate stores the token it gets, or clears it on refusal, and isTokenValid reads that
 * stored token, which lets ManagedConnection skip a new request while the token lasts.
 */
package xaas.sample.common;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONObject;

/**
 * Obtains an access token from the OAuth 2 server named in the config file, with the client
 * credentials grant. The token is kept so a later call can tell whether it is still valid.
 */
public class Authenticator {
    /**
     * The OAuth scope that a token is requested for, one per kind of client.
     */
    public enum Scope {
        ASR("asr"),
        NLU_WORDSET("nlu.wordset"),
        ASR_NLU("asr nlu");

        /**
         * The space-separated scope string sent in the form body; ASR_NLU's "asr nlu" is encoded
         * as asr+nlu.
         */
        private final String value;

        private Scope(String value) {
            this.value = value;
        }
    }

    private final Credentials creds;
    private final Scope scope;
    private Token token;

    public Authenticator(Credentials creds, Scope scope) {
        this.creds = creds;
        this.scope = scope;
    }

    /**
     * Requests a new token. Returns null when the server refuses the credentials.
     */
    public Token Authenticate() throws Exception {
        // Each part is form-encoded before being joined with a colon and Base64 encoded, so an id
        // of a:b is sent as a%3Ab and cannot be split at its own colon.
        String basic = Base64.getEncoder().encodeToString((URLEncoder.encode(creds.getClientID(), StandardCharsets.UTF_8)
                + ":" + URLEncoder.encode(creds.getClientSecret(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
        String form = "grant_type=client_credentials&scope="
                + URLEncoder.encode(scope.value, StandardCharsets.UTF_8);
        HttpRequest request = HttpRequest.newBuilder(URI.create(creds.getTokenURL()))
                .header("Authorization", "Basic " + basic)
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form))
                .build();
        HttpResponse<String> response = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString());
        // Any status other than 200 counts as a refusal; failing to reach the server throws from
        // send instead and leaves the stored token as it was.
        if (response.statusCode() != 200) {
            Utils.GetLogger().warning("Token request refused: " + response.statusCode() + " " + response.body());
            token = null;
            return null;
        }
        JSONObject json = new JSONObject(response.body());
        // A missing access_token throws; a missing expires_in becomes 0, which makes a token that
        // is already expired.
        token = new Token(json.getString("access_token"), json.optString("token_type", "Bearer"), json.optLong("expires_in", 0));
        return token;
    }

    public boolean isTokenValid() {
        return token != null && !token.isExpired();
    }
}
