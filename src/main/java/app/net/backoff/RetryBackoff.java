/*
 * Counts consecutive failed responses and blocks new requests until a computed time has passed.
 * recordResponse updates the count and the deadline, canRequest checks them, and every method that
 * reads or writes them is synchronized on the instance.
 */
package app.net.backoff;

import app.dispatch.MiscUtils;
import app.installation.TokenValidator;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class RetryBackoff {
    public static final long DEFAULT_DELAY = TimeUnit.HOURS.toMillis(24);

    public static final long MAX_BACKOFF = TimeUnit.MINUTES.toMillis(30);
    public final TokenValidator jitter;

    public int failureCount;
    public long blockedUntil;

    public RetryBackoff() {
        if (MiscUtils.defaultInstance == null) {
            Pattern pattern = TokenValidator.pattern;
            MiscUtils.defaultInstance = new MiscUtils(23);
        }
        MiscUtils clock = MiscUtils.defaultInstance;
        if (TokenValidator.instance == null) {
            TokenValidator.instance = new TokenValidator(clock);
        }
        jitter = TokenValidator.instance;
    }

    public final synchronized long getRetryDelay(int statusCode) {
        // Only 429 and 5xx codes get the short backoff; any other code returns the fixed 24-hour
        // delay of 86,400,000 ms.
        boolean retryable = statusCode == 429 || (statusCode >= 500 && statusCode < 600);
        if (!retryable) return DEFAULT_DELAY;
        // Example: with failureCount 3 this is 2^3 = 8 plus a random 0 to 999, so 8 to 1,007 ms,
        // and the result is capped at MAX_BACKOFF of 1,800,000 ms.
        double delay = Math.pow(2, failureCount) + (long) (Math.random() * 1000.0);
        return (long) Math.min(delay, MAX_BACKOFF);
    }

    public final synchronized boolean canRequest() {
        // With no recorded failures blockedUntil is ignored, which is why reset only needs to
        // clear the count.
        if (failureCount == 0) return true;
        long now = System.currentTimeMillis();
        return now > blockedUntil;
    }

    public final synchronized void reset() {
        failureCount = 0;
    }

    public final synchronized void recordResponse(int statusCode) {
        // 401 and 404 count as success here, so they clear the failure count just like any 2xx
        // code.
        boolean success = (statusCode >= 200 && statusCode < 300)
                || statusCode == 401 || statusCode == 404;
        if (success) {
            reset();
        } else {
            failureCount++;
            long delay = getRetryDelay(statusCode);
            long now = System.currentTimeMillis();
            blockedUntil = now + delay;
        }
    }
}
