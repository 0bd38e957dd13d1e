/*
 * Decides whether a persisted installation's token must be refreshed, and defines a whole-string
 * pattern of 'A' followed by 38 word characters or hyphens.
 */
package app.installation;

import app.dispatch.MiscUtils;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class TokenValidator {
    public static final long ONE_HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1);
    public static final Pattern FID_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
    public static TokenValidator sharedInstance = null;
    public final MiscUtils store;

    public TokenValidator(MiscUtils store) {
        this.store = store;
    }

    public final boolean needsTokenRefresh(com.google.firebase.installations.local.a_2 s) {
        if (TextUtils.isEmpty(s.d)) {
            return true;
        }
        // Refresh is due when s.f + s.g falls within an hour of now, e.g. a sum of 4600 against
        // now 2000 s gives 4600 < 5600, so true; an empty or null s.d also forces refresh.
        long timeInSecondsSinceEpoch = s.f + s.g;
        this.store.getClass();
        return timeInSecondsSinceEpoch < TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + ONE_HOUR_SECONDS;
    }
}
