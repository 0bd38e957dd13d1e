package com.qualeto.android.presentation.presenter.auth.otp

import analytics2.AnalyticsDependencies
import analytics2.OrsAnalytics
import app.auth.api.AuthApi
import app.nav.auth.OtpFragmentArgs
import com.qualeto.android.core.analytics.OtpScenario
import com.qualeto.android.domain.entity.auth.AuthMode
import com.qualeto.android.domain.entity.otp.ConfirmationData
import com.qualeto.android.domain.entity.otp.DeliveryOption
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpPresenter
import com.qualeto.android.presentation.view.auth.otp.OtpView
import moxy.InjectViewState

@InjectViewState
class OtpPresenter(
    val args: OtpFragmentArgs,
    val confirmationRepository: AuthApi,
    private val tracker: OrsAnalytics,
    private val tracker2: AnalyticsDependencies
) : BaseOtpPresenter<OtpView>() {

    private val confirmationData = args.data
    /**
     * Only AuthMode.DEFAULT maps to AUTH; every other mode, including any added later, falls into
     * ORS.
     */
    private val scenario =
        when (args.authMode) {
            AuthMode.DEFAULT -> OtpScenario.AUTH
            else -> OtpScenario.ORS
        }
    val contactValue = args.phoneNumber

    override fun getConfirmationData() = confirmationData

    override fun getScenario() = scenario

    override fun getPhoneNumber() = contactValue

    /**
     * The code is always requested by SMS to the phone number from the args, using the same auth
     * mode that chose the scenario.
     */
    override suspend fun fetchConfirmation() =
        confirmationRepository.sendCode(
            target = contactValue,
            channel = DeliveryOption.SMS,
            authMode = args.authMode
        )
}
