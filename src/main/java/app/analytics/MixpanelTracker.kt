/*
 * Sends events, screen timers and people properties to a Mixpanel instance, and sets one user id
 * across Firebase Analytics, AppMetrica, Crashlytics, the crash SDK and Sentry. The constructor
 * builds the instance with per-session super properties, then passes its people distinct id to
 * setUserId, so every reporter gets the same id. Each tracking method returns early, sending
 * nothing, when the user has opted out of Mixpanel tracking.
 */
package app.analytics

import analytics.AnalyticsConfig
import analytics.AnalyticsEvent
import analytics.AnalyticsEvent2
import analytics.ProviderSets
import app.account.util.removeEmptyValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.firebase.FirebaseAnalyticsHolder
import com.mixpanel.android.util.MPLog
import sdk.SdkRegistry
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.qualeto.android.core.analytics.AnalyticsProvider
import com.mixpanel.android.mpmetrics.MixpanelAPI
import io.appmetrica.analytics.AppMetrica
import io.sentry.Sentry
import io.sentry.protocol.User
import android.content.Context
import android.provider.Settings
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

class MixpanelTracker(
    context: Context,
    analyticsConfig: AnalyticsConfig
) : AnalyticsTracker {

    val mixpanel: MixpanelAPI

    init {
        val token = analyticsConfig.apiKey()
        val superProperties = JSONObject()
        val providers: List<AnalyticsProvider> = ProviderSets.ALL_PROVIDERS
        // Two fresh random ids per tracker, plus the device's Android id, go in as super
        // properties, which Mixpanel attaches to every event this instance sends.
        superProperties.put("\$session_id_short", UUID.randomUUID().toString())
        superProperties.put("\$session_id_long", UUID.randomUUID().toString())
        superProperties.put("\$device_token", Settings.Secure.getString(context.contentResolver, "android_id"))
        var instance: MixpanelAPI? = null
        if (token != null) {
            // One instance per token and application context; none is made without the INTERNET
            // permission or with a null packageManager or packageName.
            instance = MixpanelAPI.getInstance(context, token, superProperties, false)
            // Events go to this machine only.
            instance?.setServerURL("http://127.0.0.1")
        }
        val created = instance!!
        // Runs during construction, before mixpanel is assigned, so it uses only the companion and
        // the local instance.
        setUserId(created.people.distinctId)
        mixpanel = created
    }

    override fun trackEvent(event: AnalyticsEvent) {
        val eventName = event.eventName
        val properties = event.attributes?.let { it.removeEmptyValues() }

        if (mixpanel.hasOptedOutTracking()) {
            return
        }
        // Null attributes still record the event, with no properties.
        if (properties == null) {
            mixpanel.track(eventName, null as JSONObject?)
            return
        }

        // JSONObject throws NullPointerException on a null map key; the event is then dropped and
        // only a warning is logged.
        try {

            mixpanel.track(eventName, JSONObject(properties))
        } catch (e: NullPointerException) {
            MPLog.w("MixpanelAPI.API", "Can't have null keys in the properties of trackMap!")
        }
    }

    override fun trackScreen(event: AnalyticsEvent) {
        val screenName = event.eventName
        if (!mixpanel.hasOptedOutTracking()) {
            // Starts the screen's timer: the time goes to the instance's timings map and its
            // preferences, under one lock.
            mixpanel.timeEvent(screenName)
        }
    }

    override fun setUserProperty(event: AnalyticsEvent2.MixPanelEvent) {
        val people = mixpanel.people
        val key = event.key
        val value = event.value
        if (mixpanel.hasOptedOutTracking()) {
            return
        }
        try {
            // Android's JSONObject.put drops a null value, so a null value sends an empty object;
            // a JSONException is logged and the property is not sent.
            people.set(JSONObject().put(key, value))
        } catch (e: JSONException) {
            MPLog.e("MixpanelAPI.API", "set", e)
        }
    }

    companion object {
        /**
         * Shares FirebaseAnalyticsHolder's instance with FirebaseTracker, building it under the
         * same double-checked lock if it does not exist yet.
         */
        fun setUserId(userId: String?) {
            FirebaseAnalyticsHolder.apply {
                if (
                    instance == null
                ) {
                    synchronized(lock) {
                        if (instance == null) {
                            instance =
                                FirebaseAnalytics.getInstance(
                                    FirebaseApp.getInstance()
                                        .let {
                                            it.applicationContext
                                        }
                                )
                        }
                    }
                }
            }
            // Firebase Analytics and AppMetrica take the id as given, null included; the crash
            // reporters follow.
            FirebaseAnalyticsHolder.instance!!.setUserId(
                    userId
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
            // Looks up the Crashlytics component of the default FirebaseApp and throws
            // NullPointerException when it is absent, before any id is set there.
            val crashReporter = FirebaseApp.getInstance()
                .get(
                    FirebaseCrashlytics::class.java
                ) ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
            // Crashlytics gets an empty string for a null id.
            crashReporter.setUserId(
                    userId.orEmpty()
            )
            // The crash and RUM SDK takes the id alone; name, email and extra info keep their
            // defaults.
            SdkRegistry.setUserInfo(
                userId
            )
            // Sentry gets a user with only its id set; a null id gives a user with no id.
            Sentry.setUser(
                User()
                    .apply {
                        id = userId
                    }
            )
        }
    }
}
