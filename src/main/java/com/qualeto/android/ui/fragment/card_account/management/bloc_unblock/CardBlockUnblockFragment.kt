/*
 * Fragment screen that runs the shared OTP entry of BaseOtpBindingFragment to block or unblock a
 * card, handing that base class its Moxy presenter through otpPresenter. The generated binder
 * builds the presenter from this screen's navigation args. When the code succeeds, the screen
 * returns to the previous destination.
 */
package com.qualeto.android.ui.fragment.card_account.management.bloc_unblock

import androidx.navigation.fragment.navArgs
import cardblock.CardBlockUnblockFragmentArgs
import com.qualeto.android.core.navigation.entity.NavType
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpBindingFragment
import com.qualeto.android.feature.common.otp.ui.fragment.BaseOtpPresenter
import com.qualeto.android.presentation.presenter.card_account.management.bloc_unblock.CardBlockUnblockPresenter
import com.qualeto.android.presentation.view.card_account.management.bloc_unblock.BlocUnblockOtpView
import app.ui.helpers.navigateUp
import moxy.presenter.InjectPresenter

class CardBlockUnblockFragment : BaseOtpBindingFragment(), BlocUnblockOtpView {

    @InjectPresenter
    lateinit var presenter: CardBlockUnblockPresenter

    /**
     * Read lazily from the fragment arguments. The binder passes it to the presenter's
     * constructor, so the arguments must already be set when the presenter is created.
     */
    val args by navArgs<CardBlockUnblockFragmentArgs>()

    /**
     * The requested navigation type only changes the toolbar's navigation icon. No screen change
     * happens here.
     */
    override fun navigateTo(type: NavType) {
        binding?.toolbar?.setNavIcon(type)
    }

    override fun showLoading() {
        navigateUp()
    }

    /** The card's new state is shown on the card screen, so it goes back there. */
    override fun flashPinSuccess() {
        super.flashPinSuccess()
        showLoading()
    }

    override val otpPresenter: BaseOtpPresenter<*>
        get() = presenter

}
