/*
 * Final OTP step when opening an additional account. The base OTP fragment runs code entry through
 * otpPresenter, which is the same Moxy-injected presenter, built by the presenters binder from
 * navArgs plus Koin lookups. On success the screen sets the accounts and exchange scenarios and
 * leaves the flow.
 */
package com.qualeto.android.ui.fragment.business_account.management.opening.confirmation

import com.qualeto.android.R
import com.qualeto.android.core.analytics.AccountsScenario
import com.qualeto.android.core.analytics.ExchangeScenario
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpBindingFragment
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpPresenter
import com.qualeto.android.presentation.presenter.business_account.management.opening.confirmation.ConfirmationView
import com.qualeto.android.presentation.presenter.business_account.management.opening.confirmation.OpeningConfirmationPresenter
import moxy.presenter.InjectPresenter
import app.confirmation.args.OpeningConfirmationFragmentArgs
import androidx.navigation.fragment.navArgs
import com.qualeto.android.presentation.presenter.services.ExchangeScenarioHolder
import app.ui.helpers.navigateUp
import app.ui.helpers.popBackStack
class OpeningConfirmationFragment : BaseOtpBindingFragment(), ConfirmationView {

    @InjectPresenter
    lateinit var presenter: OpeningConfirmationPresenter

    /**
     * The presenters binder reads this when it builds the presenter, so the arguments must already
     * be on the fragment at that point.
     */
    val navArgs: OpeningConfirmationFragmentArgs by navArgs()

    override fun flashPinSuccess() {
        // Both scenarios are set before navigating away. If popping back to the accounts
        // destination returns false, a single navigateUp is used instead.
        presenter.mainView.getViewState().scenario = AccountsScenario.AFTER_OPEN
        ExchangeScenarioHolder.scenario = ExchangeScenario.ACCOUNTS
        if (!popBackStack(R.id.accountsFragment, true)) {
            navigateUp()
        }
    }

    override val otpPresenter: BaseOtpPresenter<*>
        get() = presenter

    override fun onStop() {
        super.onStop()
        hideKeyboard()
    }
}
