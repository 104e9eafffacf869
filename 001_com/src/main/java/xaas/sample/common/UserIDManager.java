/*
 * Derives a per-user ID by hashing the user name and home directory into a name-based UUID, so the
 * same account and home give the same ID on every run; NluClient sends it as the user id.
 */
package xaas.sample.common;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Gives this user on this machine an ID that stays the same across runs: a name-based UUID of
 * the user name and home directory.
 */
public class UserIDManager {
    private final String userID;

    private UserIDManager() {
        String name = System.getProperty("user.name") + "@" + System.getProperty("user.home");
        userID = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString();
    }

    public static UserIDManager createUserIDManager() {
        return new UserIDManager();
    }

    public String getUserID() {
        return userID;
    }
}
