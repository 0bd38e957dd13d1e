package app.dispatch

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import camera.Schedule
import com.google.android.gms.measurement.internal.K0_2
import com.google.android.gms.measurement.internal.O0_2
import com.google.android.gms.measurement.internal.i0_2
import com.google.android.gms.measurement.internal.j1_2
import defaults.DefaultValues
import disposal.Disposer
import events.EventEmitter
import inject.InstanceProvider
import inject.ValueProvider
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.Locale
import java.util.MissingFormatArgumentException
import org.json.JSONArray
import org.json.JSONException
import recovery.CorruptionFallback
import storage.FileProducer
import storage.StoreFactory
import support.ComponentHandle
import timing.TimeSource
import validation.Require

/**
 * Wraps a value held in [data]; when it is a Bundle of FCM parameters, provides methods to read
 * its entries as different types.
 */
class NotificationParams : j1_2, ValueProvider {
    var data: Any? = null
    /**
     * Gets a boolean value for the given key or returns false if there is no value for that key.
     */
    fun getBoolean(str: String): Boolean {
        val boolParam = getValue(str)
        // Counts as true for "1" or any case of "true"; a missing key gives null, which
        // parseBoolean treats as false.
        return "1" == boolParam || java.lang.Boolean.parseBoolean(boolParam)
    }

    /**
     * Gets an integer value for the given key or returns null if there is none set.
     */
    fun getInteger(str: String): Int? {
        val integerParam = getValue(str)
        if (!TextUtils.isEmpty(integerParam)) {
            try {
                // Unparseable text is logged and turned into null, so callers never see a
                // NumberFormatException.
                return Integer.parseInt(integerParam)
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams",
                    "Couldn't parse value of " + stripNotificationPrefix(str) + "(" + integerParam + ") into an int"
                )
            }
        }
        return null
    }

    /**
     * Gets the JSONArray value for the given key or returns null if there is none stored or the JSON format is incorrect.
     */
    fun getJsonArray(str: String): JSONArray? {
        val jsonParam = getValue(str)
        if (!TextUtils.isEmpty(jsonParam)) {
            try {
                return JSONArray(jsonParam)
            } catch (e: JSONException) {
                Log.w(
                    "NotificationParams",
                    "Malformed JSON for key " + stripNotificationPrefix(str) + ": " + jsonParam + ", falling back to default"
                )
            }
        }
        return null
    }

    /**
     * Gets the String value for the given key or returns null if there is none set.
     * A "gcm.n." key that is missing falls back to its "gcm.notification." form.
     */
    fun getValue(str: String): String? {
        val bundle = data as Bundle
        var str2 = str
        // The fallback applies only when the exact key is absent, e.g. a missing "gcm.n.title" is
        // read from "gcm.notification.title" if that key exists.
        if (!bundle.containsKey(str2) && str2.startsWith("gcm.n.")) {
            val valueOf = if (!str2.startsWith("gcm.n.")) str2 else str2.replace(
                "gcm.n.",
                "gcm.notification."
            )
            if (bundle.containsKey(valueOf)) {
                str2 = valueOf
            }
        }
        // Null when neither form of the key holds a String.
        return bundle.getString(str2)
    }

    constructor(component: O0_2) {
        Require.notNull(component)
        data = component
    }

    /**
     * Creates an instance holding the entries of the given map, with keys lower-cased.
     */
    constructor(map: Map<*, *>) {
        // Keys are lower-cased with Locale.US so the result does not depend on the device locale.
        // Keys differing only in case collapse, with the later entry winning. A non-String key
        // throws ClassCastException.
        val linkedHashMap = LinkedHashMap<String, Any?>(map.size)
        for (entry in map.entries) {
            linkedHashMap[(entry.key as String).lowercase(Locale.US)] = entry.value
        }
        data = linkedHashMap
    }

    constructor()

    override fun a(): i0_2 {
        throw NullPointerException()
    }

    override fun b(): K0_2 {
        throw NullPointerException()
    }

    override fun c(): ComponentHandle {
        throw NullPointerException()
    }

    override fun d(): Context {
        throw NullPointerException()
    }

    override fun e(): TimeSource {
        throw NullPointerException()
    }

    fun release() {
        // Requires data to be an O0_2.
        val service = (data as O0_2).g
        O0_2.l(service)
        service.r()
    }

    /**
     * Creates the store whose file is produced from the wrapped context.
     */
    override fun get(): Any? {
        // Requires data to be an InstanceProvider whose instance is a Context.
        val context = (data as InstanceProvider).instance as Context
        return StoreFactory.create(CorruptionFallback(DefaultValues.NEW_DATA), FileProducer(6, context))
    }

    fun getLocalizedString(
        resources: Resources,
        str: String?,
        str2: String
    ): String? {
        // A literal value wins. Otherwise "<key>_loc_key" names a string resource in package str,
        // and "<key>_loc_args" supplies its format arguments.
        val param = getValue(str2);
        if (!TextUtils.isEmpty(param)) {
            return param;
        }
        val resourceName = getValue(str2 + "_loc_key")
        if (TextUtils.isEmpty(resourceName)) {
            return null
        }
        val identifier = resources.getIdentifier(resourceName, "string", str)

        // getIdentifier returns 0 when no such resource exists.
        if (identifier == 0) {
            Log.w("NotificationParams", stripNotificationPrefix("${str2}_loc_key") + " resource not found: $str2 Default value will be used.")
            return null
        }
        
        val jsonArray = getJsonArray("${str2}_loc_args");
        val strArr = if (jsonArray == null) null else Array(jsonArray.length()) { i -> jsonArray.optString(i) };

        if (strArr == null) {
            return resources.getString(identifier);
        }
        try {
            // Too few arguments for the format gives null rather than an unformatted string.
            return resources.getString(identifier, *strArr);
        } catch (e: MissingFormatArgumentException) {
            Log.w("NotificationParams", "Missing format argument for " + stripNotificationPrefix(str2) + ": " + Arrays.toString(strArr) + " Default value will be used.", e);

            return null
        }
    }

    /**
     * Collects the values of all entries whose key is "*", the host itself or a parent domain of it.
     */
    @Suppress("UNCHECKED_CAST")
    fun getCookiesFor(url: okhttp3.j): Set<Any?> {
        val target_host = url.d

        // "*" matches every host. A key matches its own host and its subdomains through the "."
        // suffix, so "example.com" matches "a.example.com" but not "badexample.com". The set drops
        // values repeated across keys.
        val cookies = (data as LinkedHashMap<Any?, Iterable<Any?>>)
                      .filterKeys { it == "*" || it == target_host || target_host.endsWith(".$it") }
                      .values
                      .flatten()
                      .toSet()

        return cookies;
    }

    @Suppress("UNCHECKED_CAST")
    fun hasCookieFor(url: okhttp3.j): Boolean {
        val target_host = url.d;
        // Same matching rule as getCookiesFor.
        return (data as LinkedHashMap<String, Any?>).keys.any { key -> key == "*" || target_host == key || target_host.endsWith(".$key") };
    }

    /**
     * Returns a copy of the bundle keeping only "google.c.a." keys and "from".
     */
    fun filterNonGoogleKeys(): Bundle {
        // Keys are listed from the original and removed from a copy, so the caller's bundle is
        // unchanged, e.g. {from, google.c.a.e, gcm.n.title} gives {from, google.c.a.e}.
        return (data as Bundle)
            .keySet()
            .filter { !it.startsWith("google.c.a.") && it != "from" }
            .fold(Bundle(data as Bundle)) { bundle, key ->
                bundle.remove(key)
                bundle
            }
    }

    fun subscribe(schedule: Schedule): Disposer? {
        // Throws NullPointerException when data is null.
        return (data as EventEmitter<*, *>?)!!.subscribe(schedule);
    }

    companion object {
        /**
         * Returns whether the bundle sets the "gcm.n.e" flag to "1", under either key prefix.
         */
        @JvmStatic
        fun isEnabledFlagSet(bundle: Bundle): Boolean {
            // Both "gcm.n.e" and "gcm.notification.e" are checked.
            return "1" == bundle.getString("gcm.n.e")
                || "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        /**
         * Removes the "gcm.n." prefix from the given key, if present.
         */
        @JvmStatic
        fun stripNotificationPrefix(str: String): String {
            // 6 is the length of "gcm.n.", so "gcm.n.title" becomes "title".
            return if (str.startsWith("gcm.n.")) str.substring(6) else str;
        }
    }
}
