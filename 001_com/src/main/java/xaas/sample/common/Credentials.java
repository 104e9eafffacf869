/*
 * Reads the client id, secret and token URL once from a JSON reader; Authenticator uses all three,
 * and NluClient uses isEnabled to choose between a token and a bare client id header.
 */
package xaas.sample.common;

import java.io.Reader;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Client credentials and OAuth token URL, read from the JSON config file:
 * {"client_id": "...", "client_secret": "...", "token_url": "https://host:port/oauth2/token"}
 */
public class Credentials {
    private final String clientID;
    private final String clientSecret;
    private final String tokenURL;

    public Credentials(Reader reader) {
        // Malformed JSON throws here; a missing key reads as an empty string rather than null, so
        // the getters never return null and isEnabled turns false.
        JSONObject json = new JSONObject(new JSONTokener(reader));
        clientID = json.optString("client_id");
        clientSecret = json.optString("client_secret");
        tokenURL = json.optString("token_url");
    }

    /**
     * True when the config holds OAuth credentials, so secure connections authenticate first.
     */
    public boolean isEnabled() {
        return !clientID.isEmpty() && !clientSecret.isEmpty() && !tokenURL.isEmpty();
    }

    public String getClientID() {
        return clientID;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getTokenURL() {
        return tokenURL;
    }
}
