/*
 * Static helpers that each forward their arguments to a single platform call. Callers can then
 * reach these APIs through one class.
 */
package app.compat;

import android.app.job.JobInfo;
import android.icu.text.DateFormat;
import android.icu.text.DisplayContext;
import android.security.keystore.KeyGenParameterSpec;

import java.util.Collection;
import java.util.Map;
import java.util.Spliterator;
import java.util.Spliterators;

import javax.net.ssl.SNIHostName;

/** Static wrappers around single platform API calls. */
public final class ApiCompat {

    public static void setInvalidatedOnBiometricEnroll(KeyGenParameterSpec.Builder builder) {
        // Keys made from this builder become invalid once a new biometric is enrolled.
        builder.setInvalidatedByBiometricEnrollment(true);
    }

    public static void setStandaloneCapitalization(DateFormat dateFormat) {
        // Sets the capitalization the formatter uses for text shown on its own.
        dateFormat.setContext(DisplayContext.CAPITALIZATION_FOR_STANDALONE);
    }

    public static void addTriggerContentUri(JobInfo.Builder builder, JobInfo.TriggerContentUri triggerContentUri) {
        builder.addTriggerContentUri(triggerContentUri);
    }

    public static SNIHostName createSniHostName(String hostname) {
        return new SNIHostName(hostname);
    }

    public static Spliterator toSpliterator(Collection collection) {
        // The flags ORDERED, NONNULL and IMMUTABLE are declared on the spliterator, not checked
        // against the collection.
        return Spliterators.spliterator(collection, Spliterator.ORDERED | Spliterator.NONNULL | Spliterator.IMMUTABLE);
    }

    public static Object getBooleanOrFalse(String key, Map map) {
        // Returns Boolean.FALSE only when the key is absent; a key mapped to null yields null
        // under Map.getOrDefault's default rule.
        return map.getOrDefault(key, Boolean.FALSE);
    }
}
