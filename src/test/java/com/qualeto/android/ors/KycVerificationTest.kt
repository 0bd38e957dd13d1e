package com.qualeto.android.ors

import android.view.View
import app.navigation2.ToKycVerificationAction
import com.qualeto.android.AppJourney
import com.qualeto.android.AppStart
import com.qualeto.android.R
import com.qualeto.android.Screens
import com.qualeto.android.domain.entity.kyc.Mode
import com.qualeto.android.feature.kyc.verification.VerificationFragment
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Area 23: the remote identification screen as the main graph opens it (ScreenFactory.createKycScreen's
 * ToKycVerificationAction), its presenter from Koin. Going on to the identification launches the
 * SDK, whose stand-in can identify no one: the screen shows the verification as not passed.
 */
class KycVerificationTest : AppJourney() {
    @Test
    fun identificationNotAvailableShowsNotPassed() {
        val activity = AppStart.launch()
        assertTrue(AppStart.waitFor(activity, R.id.auth_onboarding_fragment))
        AppStart.nav(activity).navigate(ToKycVerificationAction(Mode.CRYPTO))
        assertTrue(AppStart.waitFor(activity, R.id.kycVerificationFragment))
        val screen = AppStart.screen(activity)
        Screens.tap(screen.findViewById<View>(R.id.closeSecondText))
        Screens.idle(1000)
        Screens.save(activity, "kyc-not-available")
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).contains(activity.getString(R.string.kyc_not_passed_verification)))
        assertTrue(AppStart.failures.toString(), AppStart.failures.isEmpty())
    }
}
