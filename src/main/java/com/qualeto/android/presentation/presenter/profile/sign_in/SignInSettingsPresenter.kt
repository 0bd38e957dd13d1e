package com.qualeto.android.presentation.presenter.profile.sign_in

import analytics.AnalyticsEvent
import analytics.AnalyticsDependencies
import analytics.ProfileDependencies
import analytics.ScenarioAnalytics
import bank.repository.ClientRepository
import app.util.AppUtils
import com.qualeto.android.domain.entity.config.DisabledFeatures
import com.qualeto.android.presentation.view.profile.sign_in.SignInView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import device.identity.InstallIdStore
import features.FeatureToggles
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import moxy.InjectViewState
import androidx.navigation.ActionOnlyNavDirections
import com.qualeto.android.R

@InjectViewState
class SignInSettingsPresenter(
    val clientRepository: ClientRepository,
    val preferencesProvider: InstallIdStore,
    val featureToggles: FeatureToggles,
    val configStore: ScenarioAnalytics,
    val sessionStore: AnalyticsDependencies,
    val analytics: ProfileDependencies
) : BaseMvpPresenter<SignInView>() {

    override fun attachView(view: SignInView?) {
        super.attachView(view)
        // Read on every attach, so a value changed elsewhere shows when the view returns. Biometry
        // counts as enabled when the key is absent.
        viewState.setLoginEnabled(preferencesProvider.getDevicePreferences().getBoolean("BIOMETRY_ENABLED", true))
    }

    public override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // onFirstViewAttach runs once per presenter, so reattaching does not repeat the
        // screen-open event.
        analytics.tracker.track(AnalyticsEvent.Screen.Opened("Profile.settings"))
        viewState?.setProgressVisible(!featureToggles.isDisabled(DisabledFeatures.CHANGE_PHONE_NUMBER))
        scope.launch {
            // Collects for the lifetime of scope and pushes every emission of client details to
            // the view.
            clientRepository.clientDetails.filterNotNull().collect { details ->
                AppUtils.withMainContext { viewState.showClientDetails(details) }
            }
        }
    }

    /** The toolbar's back arrow. */
    fun onBackClick() {
        viewState.closeScreen()
    }

    /**
     * The password row: a new password (NewPasswordFragment, "Profile.settings.password"), which the
     * lock screen then confirms; the other version's click (app.net.progress.ActionInvoker kind 26)
     * slides to 2131363950.
     */
    fun onReEnterPasscode() {
        viewState.showAlert(ActionOnlyNavDirections(2131363950))
    }

    /** The e-mail row (nameItem shows the e-mail): change or confirm it. */
    fun onEditName() {
        viewState.showAlert(ActionOnlyNavDirections(R.id.to_email_confirmation))
    }

    /** The bottom button: sign out, back to the login lock screen. */
    fun onLink() {
        viewState.showLogin()
    }

    /** The biometrics switch; attachView reads the same key back. */
    fun setLoginEnabled(enabled: Boolean) {
        preferencesProvider.getDevicePreferences().edit().putBoolean("BIOMETRY_ENABLED", enabled).apply()
    }

    /** The phone row (clickable only while changing the phone is allowed): SMS code to a new number. */
    fun onPhoneClick() {
        viewState.showAlert(ActionOnlyNavDirections(R.id.to_change_phone))
    }
}
