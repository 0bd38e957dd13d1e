/*
 * Links Mixpanel, Firebase and AppMetrica identity to the view callbacks. onStart resets Mixpanel
 * when its distinct id equals the one saved in device preferences, and onStop always flushes and
 * resets. onMessage flushes pending events and then uses the given string as the user id in all
 * three services.
 */
package analytics3

import analytics.AnalyticsRouter
import com.qualeto.android.domain.entity.auth.Os
import com.mixpanel.android.mpmetrics.MixpanelAPI
import device.identity.InstallIdStore
import io.appmetrica.analytics.AppMetrica
import com.mixpanel.android.util.MPLog
import callbacks.ViewCallbacks
import org.json.JSONException
import org.json.JSONObject
import app.analytics.MixpanelTracker

class MixpanelIdentity(analyticsRouter: AnalyticsRouter, val installIdStore: InstallIdStore) : ViewCallbacks {

    val analyticsRouter: AnalyticsRouter

    /**
     * The token is Mixpanel's current distinct id, which changes after each reset below.
     */
    override fun getToken(): String = analyticsRouter.mixPanelSender.mixpanel.distinctId

    init {
        this.analyticsRouter = analyticsRouter
    }

    override fun onStart() {
        val mixPanelSender = analyticsRouter.mixPanelSender
        val savedInstallId: String? = installIdStore.getDevicePreferences().getString("distinctId", null)
        // A missing saved id skips the reset. Events are flushed before reset, so those queued
        // under the old id are sent first, and the new distinct id is then handed to
        // MixpanelTracker.
        if ((savedInstallId != null) && (savedInstallId == mixPanelSender.mixpanel.distinctId)) {
            analyticsRouter.flushEvents()
            val mixpanel = mixPanelSender.mixpanel
            mixpanel.reset()
            MixpanelTracker.setUserId(mixpanel.distinctId)
        }
    }

    /**
     * Unlike onStart, this resets with no check against the saved id.
     */
    override fun onStop() {
        analyticsRouter.flushEvents()
        analyticsRouter.mixPanelSender.mixpanel.reset()
    }

    override fun onMessage(message: String) {
        analyticsRouter.flushEvents()
        val mixpanel = analyticsRouter.mixPanelSender.mixpanel
        // The second argument also identifies the people profile with the same id.
        mixpanel.identify(message, true)
        MixpanelTracker.setCrashUserId(message)
        val platform = Os.ANDROID.value
        val people = mixpanel.people
        // Stores the first platform once as a people property, unless tracking is opted out.
        if (!mixpanel.hasOptedOutTracking()) {
            try {
                // setOnce leaves an existing first_platform value untouched. A JSONException from
                // put is caught by the outer catch.
                val properties = JSONObject().put("first_platform", platform)
                if (!mixpanel.hasOptedOutTracking()) {
                    try {
                        people.setOnce(properties)
                    } catch (e: JSONException) {
                        MPLog.e("MixpanelAPI.API", "Exception setting people properties")
                    }
                }
            } catch (e: JSONException) {
                MPLog.e("MixpanelAPI.API", "set", e)
            }
        }
        // Firebase and AppMetrica get the same id even when Mixpanel tracking is opted out.
        analyticsRouter.firebaseSender.analytics.setUserId(message)
        AppMetrica.setUserProfileID(message)
    }
}
