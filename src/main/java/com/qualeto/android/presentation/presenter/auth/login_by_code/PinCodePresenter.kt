package com.qualeto.android.presentation.presenter.auth.login_by_code

import android.os.Build
import analytics.AnalyticsDependencies
import analytics.ScenarioAnalytics
import app.auth.api.AuthApi
import app.main.MainView
import bank.repository.SessionStore
import com.qualeto.android.core.analytics.MainScenario
import com.qualeto.android.presentation.presenter.common.pin_code.BasePinCodePresenter
import com.qualeto.android.presentation.view.auth.login_by_code.LoginByCodeView
import com.qualeto.core.data.entity.ui.enums.CodeLoginType
import analytics.AnalyticsEvent
import analytics.ProviderSets
import analytics.AnalyticsEvent2.MixPanelEvent
import androidx.navigation.ActionOnlyNavDirections
import app.pincode.login.ChangePasswordAction
import app.pincode.login.checkPassword
import app.pincode.login.onSuccessCoroutine
import app.pincode.login.pinCodeMatch
import app.pincode.login.savePinCode
import com.qualeto.android.R
import device.identity.InstallIdStore
import navigation.args2.PinCodeFragmentArgs
import payments.data.PaymentsRemoteSource
import app.pincode.login.logoutCoroutine
import kotlinx.coroutines.launch

class PinCodePresenter(
    private val loginTypeState: PinCodeFragmentArgs,
    val loginRepository: InstallIdStore,
    val sessionRepository: AuthApi,
    val securityRepository: PaymentsRemoteSource,
    private val sessionManager: SessionStore,
    private val analytics: AnalyticsDependencies,
    val passwordStore: ScenarioAnalytics,
    private val messageBus: MainView,
    private val biometryAvailable: Boolean,
) : BasePinCodePresenter<LoginByCodeView>() {

    var attemptCount = 0

    @Suppress("MagicNumber", "LongMethod")
    override fun addDigit(char: String) {
        // While inputLocked is set, digits are dropped. Nothing in this method clears the lock.
        if (!inputLocked) {
            // pinInput is capped at 4. In confirm mode it is already full, so new digits go only
            // to confirmPinInput.
            if (pinInput.length < 4) {
                pinInput += char
                viewState.showMessage(pinInput)
            }
            if (confirmMode && confirmPinInput.length < 4) {
                confirmPinInput += char
                viewState.showMessage(confirmPinInput)
            }

            val loginType = loginTypeState.type
            // This stays true for every digit once pinInput is full, so in confirm mode the branch
            // runs again on each confirmation digit.
            if (pinInput.length == 4) {
                when (loginType) {
                    // Create pin code
                    CodeLoginType.NEW_CODE -> {
                        // sequentialPinPattern and distinctDigitsPattern come from the base
                        // presenter. A PIN is accepted only if it misses the first and matches the
                        // second.
                        if (!sequentialPinPattern.matches(pinInput) &&
                            distinctDigitsPattern.matches(pinInput)
                        ) {
                            when {
                                // When PIN is entered for the first time,
                                // switch to confirm mode
                                confirmMode.not() -> {
                                    // pinInput is kept for the later comparison, and input is
                                    // locked while the retry prompt shows.
                                    confirmMode = true
                                    inputLocked = true
                                    viewState.showRetry()
                                }
                                // If the confirmation PIN is complete
                                confirmPinInput.length == 4 -> {
                                    // If new PIN matches with old PIN
                                    if (confirmPinInput == pinInput) {
                                        // Lock the input
                                        inputLocked = true

                                        // Update viewState
                                        viewState?.navigateBack()

                                        // A newly created PIN is always reported as a login
                                        // without biometry.
                                        trackAuthSuccess(biometryEnabled = false)
                                        scope.launch {
                                            // Save the new PIN
                                            savePinCode(this@PinCodePresenter)
                                        }
                                    } else {
                                        // Else if old PIN not matches to the new PIN, reset form
                                        // Switch off confirmMode, to step "create PIN"
                                        confirmMode = false
                                        // Lock the input
                                        inputLocked = true
                                        // Show the mismatch error
                                        viewState.showError()

                                        // confirmMode is already false here, so the next full
                                        // entry starts the create step again.
                                        clearInput()
                                    }
                                }
                            }
                        } else {
                            // Weak PIN is not allowed
                            clearInput()
                            // Input is locked after a rejected PIN, the same as after the other
                            // outcomes.
                            inputLocked = true
                            viewState.clearInput()
                        }
                    }
                    // Log in by PIN
                    CodeLoginType.LOGIN -> {
                        // Lock the input
                        inputLocked = true
                        // Input stays locked while the check runs in a coroutine.
                        scope.launch {
                            // Check PIN
                            checkPassword(this@PinCodePresenter)
                        }
                    }
                    // Change current PIN for the new one
                    CodeLoginType.CHANGE_PASSWORD -> {
                        inputLocked = true
                        scope.launch {
                            // Change code
                            pinCodeMatch(this@PinCodePresenter)
                        }
                    }
                }
            }
        }
    }

    /**
     * Skipping is possible only before any digit is typed, never for NEW_CODE, and only when
     * biometry is available.
     */
    fun canSkipCode(): Boolean {
        return pinInput.isEmpty() &&
                (loginTypeState.type == CodeLoginType.LOGIN ||
                    loginTypeState.type == CodeLoginType.CHANGE_PASSWORD) &&
                biometryAvailable
    }

    override fun onDestroy() {}

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The session store is reset once per presenter, before any PIN is entered.
        sessionManager.reset()
    }

    fun trackAuthSuccess(biometryEnabled: Boolean) {
        val anal = analytics.tracker

        anal.trackEvent(AnalyticsEvent.OnboardingEvents.OnboardingEvent14("Auth.authentication_success").apply {
            providers = ProviderSets.MIX_PANEL_AND_APP_METRICA
            attributes = mapOf(Pair("with_biometry", biometryEnabled))
        })

        anal.setUserProperty(MixPanelEvent.MixPanelIdentifyEvent("\$current_android_app_version").apply {
            value = "2.12.1"
        })

        anal.setUserProperty(MixPanelEvent.MixPanelRevenueEvent("\$current_android_version").apply {
            // This is the OS release string, for example "14", not the SDK level.
            value = Build.VERSION.RELEASE
        })
    }

    fun onNavigateToHome() {
        // The load is not awaited. Navigation and showContent go ahead at once.
        ioScope.launch {
            sessionManager.load()
        }

        messageBus.openScenario(MainScenario.OPEN)
        viewState?.showContent()
    }

    fun launchPasswordCheck() {
        loginTypeState.password?.password.let { password ->
            scope.launch {
                ChangePasswordAction(this@PinCodePresenter, password).run()
            }
        }
    }

    /** An error hint is showing; the screen keeps it until the next digits. */
    var hasError = false

    /** The keypad lock as the screen sees it: the screen lifts it when its retry prompt shows. */
    var isDisabled: Boolean
        get() = inputLocked
        set(value) {
            inputLocked = value
        }

    fun onDigitClick(digit: String) {
        // After a rejected entry the screen enables the keypad again: the first new digit starts
        // the entry over.
        if (inputLocked && !hasInput()) inputLocked = false
        hasError = false
        addDigit(digit)
    }

    fun onDeleteClick() = deleteLastDigit()

    /** The digit animation has ended; the pad itself needs nothing more. */
    fun onInputAnimationEnd() = Unit

    fun onBackClick() {
        viewState?.closeScreen()
    }

    /** "Forgot the code": the session is ended and the user signs in again. */
    fun onHelpClick() {
        scope.launch { logoutCoroutine() }
    }

    /** After too many wrong codes the warning is confirmed: back to sign-in. */
    fun onWarningDialogConfirmed() {
        viewState?.showCodeInput()
    }

    /** The success animation has played: on to the app's tabs. */
    fun forceShowContent() {
        mainStore.navigateDirect(ActionOnlyNavDirections(R.id.toRoot))
    }

    suspend fun initGIBSession() = sessionRepository.register()

    suspend fun onSuccess() = onSuccessCoroutine()
}
