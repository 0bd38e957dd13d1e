/*
 * Immutable value holder for an installation token and its two timestamps, with equality and
 * hashing over all three fields.
 */
package app.installation;

import app.util.ReportSupport;

public final class InstallationTokenResult extends InstallationToken {
    public final String token;

    public final long tokenExpirationTimestamp;
    public final long tokenCreationTimestamp;

    /**
     * Parameter order is expiration, creation, then token, unlike the field order; the token must
     * be non-null because equals and hashCode dereference it.
     */
    public InstallationTokenResult(long tokenExpirationTimestamp, long tokenCreationTimestamp, String token) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.tokenCreationTimestamp = tokenCreationTimestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any InstallationToken is a candidate and is compared through its getters, so another
        // subclass holding equal values counts as equal to this one.
        if (!(obj instanceof InstallationToken)) {
            return false;
        }
        InstallationToken installationTokenResult = (InstallationToken) obj;
        return this.token.equals(installationTokenResult.getToken()) && this.tokenExpirationTimestamp == installationTokenResult.getExpirationTimestamp() && this.tokenCreationTimestamp == installationTokenResult.getCreationTimestamp();
    }

    @Override
    public final String getToken() {
        return this.token;
    }

    @Override
    public final long getCreationTimestamp() {
        return this.tokenCreationTimestamp;
    }

    @Override
    public final long getExpirationTimestamp() {
        return this.tokenExpirationTimestamp;
    }

    @Override
    public final int hashCode() {
        long expiration = this.tokenExpirationTimestamp;
        long creation = this.tokenCreationTimestamp;
        // Each long is folded by XORing its high and low 32 bits, e.g. expiration 0x100000002
        // gives 1 ^ 2 = 3, then mixed into the token hash with the multiplier 1000003, with int
        // multiplication wrapping on overflow.
        return ((((this.token.hashCode() ^ 1000003) * 1000003) ^ ((int) (expiration ^ (expiration >>> 32)))) * 1000003) ^ ((int) (creation ^ (creation >>> 32)));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("InstallationTokenResult{token=");
        sb.append(this.token);
        sb.append(", tokenExpirationTimestamp=");
        sb.append(this.tokenExpirationTimestamp);
        sb.append(", tokenCreationTimestamp=");
        return ReportSupport.appendLongAndString(sb, this.tokenCreationTimestamp, "}");
    }
}
