package app.analytics3

import analytics.AnalyticsConfig
import analytics.AnalyticsEvent
import analytics.AnalyticsEvent2
import analytics.AnalyticsProviders
import app.account.util.AppUtils
import app.crash.CrashReporter
import app.crashtasks.CoreTask
import app.firebase.FirebaseAnalyticsHolder
import app.internal.LogUtils
import app.usersession.UserSession
import app.util3.ChatFileInteractorImpl
import com.google.android.gms.internal.measurement.v0_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.qualeto.android.core.analytics.AnalyticsProvider
import com.mixpanel.android.mpmetrics.c_2
import io.appmetrica.analytics.AppMetrica
import io.sentry.Sentry
import io.sentry.protocol.User
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.provider.Settings
import android.util.Log
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.ExecutionException

/**
 * Reuses one instance per token and application context, then pushes its user id to the other
 * backends.
 */
class MixpanelTracker(
    context: Context,
    analyticsConfig: AnalyticsConfig
) : AnalyticsTracker {

    val mixpanel: c_2

    init {
        val token = analyticsConfig.apiKey()
        val superProperties = JSONObject()
        val providers: List<AnalyticsProvider> = AnalyticsProviders.providers
        // Fresh random ids on every construction, so each new tracker starts with new session ids.
        superProperties.put("\$session_id_short", UUID.randomUUID().toString())
        superProperties.put("\$session_id_long", UUID.randomUUID().toString())
        // Secure setting lookup; the value may be null.
        superProperties.put("\$device_token", Settings.Secure.getString(context.contentResolver, "android_id"))
        var instance: c_2? = null
        // A non-null API key is required: without it no instance is made and the !! below throws.
        if (token != null) {
            // Same lock as the per-token map, so trackers sharing a token end up on one instance.
            synchronized(c_2.k) {
                val applicationContext = context.applicationContext
                if (c_2.m == null) {
                    c_2.m = c_2.l.a(context, "com.mixpanel.android.mpmetrics.ReferralInfo", null)
                }
                @Suppress("UNCHECKED_CAST")
                var instances = c_2.k[token] as MutableMap<Context, c_2>?
                if (instances == null) {
                    instances = HashMap()
                    c_2.k[token] = instances
                }
                instance = instances[applicationContext]
                if (instance == null) {
                    val packageManager = applicationContext.packageManager
                    val packageName = applicationContext.packageName
                    if (packageManager != null && packageName != null) {
                        // Without INTERNET permission only warnings are logged and no instance is
                        // created.
                        if (packageManager.checkPermission("android.permission.INTERNET", packageName) != PackageManager.PERMISSION_GRANTED) {
                            LogUtils.logWarning(
                                "MixpanelAPI.ConfigurationChecker",
                                "Package does not have permission android.permission.INTERNET - Mixpanel will not work at all!"
                            )
                            if (LogUtils.isLoggable(4)) {
                                Log.i(
                                    "MixpanelAPI.ConfigurationChecker",
                                    "You can fix this by adding the following to your AndroidManifest.xml file:\n<uses-permission android:name=\"android.permission.INTERNET\" />"
                                )
                            }
                        } else {
                            val created = c_2(applicationContext, c_2.m, token, superProperties)
                            c_2.i(context, created)
                            instances[applicationContext] = created
                            instance = created
                        }
                    } else {
                        LogUtils.logWarning(
                            "MixpanelAPI.ConfigurationChecker",
                            "Can't check configuration when using a Context with null packageManager or packageName"
                        )
                    }
                }
                c_2.b(context)
            }
        }
        // Throws if nothing was made: null token, missing INTERNET permission, or null
        // packageManager or packageName.
        val created = instance!!
        // Runs on every construction, so the other backends get the instance's current user id.
        setUserId(created.g.getUserId())
        mixpanel = created
    }

    override fun trackEvent(event: AnalyticsEvent) {
        val eventName = event.eventName
        val properties = event.attributes?.let { AppUtils.removeEmptyValues(it) }

        // Checked before the null-properties branch, so no event of either kind goes out while
        // this is true.
        if (mixpanel.g()) {
            return
        }
        if (properties == null) {
            mixpanel.m(eventName, null as JSONObject?)
            return
        }

        try {

            // JSONObject(Map) throws NullPointerException on a null key; such an event is dropped
            // with a warning.
            mixpanel.m(eventName, JSONObject(properties))
        } catch (e: NullPointerException) {
            LogUtils.logWarning("MixpanelAPI.API", "Can't have null keys in the properties of trackMap!")
        }
    }

    override fun trackScreen(event: AnalyticsEvent) {
        val screenName = event.eventName
        if (!mixpanel.g()) {
            // One timestamp, taken before the lock, so the map and the preferences store the same
            // value.
            val startApiCallTime = System.currentTimeMillis()
            // Locking the map keeps the in-memory entry and the preferences write together for a
            // screen.
            synchronized(mixpanel.i) {
                mixpanel.i[screenName] = startApiCallTime
                val identity = mixpanel.g
                try {
                    // If get() throws InterruptedException or ExecutionException, only the trace
                    // is printed; the map entry stays set.
                    val storedEditor = (identity.preferences.get() as SharedPreferences).edit()
                    storedEditor.putLong(screenName, startApiCallTime)
                    storedEditor.apply()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                } catch (e: ExecutionException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun setUserProperty(event: AnalyticsEvent2.MixPanelEvent) {
        val people = mixpanel.f
        val key = event.key
        val value = event.value
        if (mixpanel.g()) {
            return
        }
        try {
            // A null value makes JSONObject.put drop the key, so an empty object is sent; a
            // JSONException is only logged.
            people.c(JSONObject().put(key, value))
        } catch (e: JSONException) {
            LogUtils.logError("MixpanelAPI.API", "set", e)
        }
    }

    companion object {
        /**
         * Applies one user id to Firebase, AppMetrica, the crash reporter, UserSession and Sentry;
         * null passes through.
         */
        fun setUserId(userId: String?) {
            FirebaseAnalyticsHolder.apply {
                // Same holder and lock as FirebaseTracker, so whichever runs first creates the one
                // shared instance.
                if (
                    instance == null
                ) {
                    synchronized(lock) {
                        if (instance == null) {
                            instance =
                                FirebaseAnalytics.getInstance(
                                    ChatFileInteractorImpl.getInstance()
                                        .also { it.checkState() }
                                        .let {
                                            it.context
                                        }
                                )
                        }
                    }
                }
            }
            val measurement = FirebaseAnalyticsHolder.instance!!.a
            measurement.a(
                v0_2(
                    measurement,
                    userId
                )
            )
            AppMetrica.setUserProfileID(
                userId
            )
            setCrashUserId(
                userId
            )
        }

        fun setCrashUserId(
            userId: String?
        ) {
            // Throws before any of the updates below run if the crash reporter component is
            // missing.
            val crashReporter = ChatFileInteractorImpl.getInstance()
                .get(
                    CrashReporter::class.java
                ) ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
            val core = crashReporter.core
            core.o.a.a(
                CoreTask(
                    4,
                    core,
                    userId.orEmpty()
                )
            )
            UserSession.update(
                14 ,
                userId ,
                null
            )
            Sentry.setUser(
                User()
                    .apply {
                        id = userId
                    }
            )
        }
    }
}
