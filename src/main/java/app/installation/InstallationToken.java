/*
 * Describes a token string with its creation and expiration timestamps.
 */
package app.installation;

public abstract class InstallationToken {
    public abstract String getToken();

    public abstract long getCreationTimestamp();

    public abstract long getExpirationTimestamp();
}
