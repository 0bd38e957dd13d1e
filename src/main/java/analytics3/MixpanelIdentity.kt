package analytics3

import analytics.AnalyticsRouter
import com.google.android.gms.internal.measurement.v0_2
import com.qualeto.android.domain.entity.auth.Os
import com.mixpanel.android.mpmetrics.MixpanelAPI
import device.identity.InstallIdStore
import io.appmetrica.analytics.AppMetrica
import logging.MixpanelLog
import callbacks2.ViewCallbacks
import org.json.JSONException
import org.json.JSONObject
import app.analytics3.MixpanelTracker

/**
 * The token is read live from the Mixpanel sender on each access, so it always reflects the
 * current state.
 */
class MixpanelIdentity(analyticsRouter: AnalyticsRouter, val installIdStore: InstallIdStore) : ViewCallbacks {

    val analyticsRouter: AnalyticsRouter

    override val token: String?
        get() = analyticsRouter.mixPanelSender.mixpanel.g.b()

    init {
        this.analyticsRouter = analyticsRouter
    }

    override fun onStart() {
        val mixPanelSender = analyticsRouter.mixPanelSender
        val savedInstallId: String? = installIdStore.preferences().getString("distinctId", null)
        // Flushes only when a saved distinctId exists and equals the current Mixpanel value; a
        // missing or different id does nothing.
        if ((savedInstallId != null) && (savedInstallId == mixPanelSender.mixpanel.g.b())) {
            analyticsRouter.flushEvents()
            val mixpanel = mixPanelSender.mixpanel
            mixpanel.k()
            MixpanelTracker.setUserId(mixpanel.g.b())
        }
    }

    override fun onStop() {
        analyticsRouter.flushEvents()
        analyticsRouter.mixPanelSender.mixpanel.k()
    }

    override fun onMessage(message: String?) {
        // Pending events are flushed before the new id is applied below, so they go out ahead of
        // the identity change.
        analyticsRouter.flushEvents()
        val mixpanel = analyticsRouter.mixPanelSender.mixpanel
        mixpanel.h(message, true)
        // The message is passed unchanged to every provider, including when it is null.
        MixpanelTracker.setCrashUserId(message)
        val platform = Os.ANDROID.value
        val people = mixpanel.f
        // Stores the first platform once as a people property, unless tracking is opted out.
        if (!mixpanel.g()) {
            try {
                val properties = JSONObject().put("first_platform", platform)
                if (!mixpanel.g()) {
                    try {
                        MixpanelAPI.a(mixpanel, people.d(properties, "\$set_once"))
                    } catch (e: JSONException) {
                        MixpanelLog.logError("MixpanelAPI.API", "Exception setting people properties")
                    }
                }
            } catch (e: JSONException) {
                MixpanelLog.logException("MixpanelAPI.API", "set", e)
            }
        }
        // The same message becomes the user id for Firebase measurement and AppMetrica as well.
        val measurement = analyticsRouter.firebaseSender.analytics.a
        measurement.a(v0_2(measurement, message))
        AppMetrica.setUserProfileID(message)
    }
}
