/*
 * Holds an access token and its type, turning the relative expires_in into an absolute deadline
 * when constructed.
 */
package xaas.sample.common;

/**
 * An OAuth access token and the time it expires.
 */
public class Token {
    private final String accessToken;
    private final String tokenType;
    private final long expiresAtMs;

    public Token(String accessToken, String tokenType, long expiresInSeconds) {
        this.accessToken = accessToken;
        this.tokenType = tokenType;
        // For expires_in 3600 the deadline is 3,600,000 ms after construction; with 0 it is now,
        // and isExpired is true at once because it compares with >=.
        this.expiresAtMs = System.currentTimeMillis() + expiresInSeconds * 1000;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expiresAtMs;
    }
}
