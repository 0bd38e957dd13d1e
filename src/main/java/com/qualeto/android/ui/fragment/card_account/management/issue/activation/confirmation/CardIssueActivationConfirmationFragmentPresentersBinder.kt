/*
 * Moxy binder that creates the presenter for the activation confirmation screen and assigns it to
 * the fragment's presenter field under the tag "presenter". Unlike the other binders here, it
 * takes its first dependency from the scope that AppUtils.getOrCreateScope returns for the screen.
 * Only the second dependency comes from the fragment's default Koin lookup.
 */
package com.qualeto.android.ui.fragment.card_account.management.issue.activation.confirmation

import com.qualeto.android.presentation.presenter.card_account.management.issue.activation.confirmation.CardIssueActivationConfirmationPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.android.ext.android.get
import app.util.AppUtils

// Generated
open class `CardIssueActivationConfirmationFragment$$PresentersBinder` :
    PresenterBinder<CardIssueActivationConfirmationFragment>() {

    override fun getPresenterFields() = ArrayList<PresenterField<
            in CardIssueActivationConfirmationFragment>>(1).apply {
        add(CardIssueActivationConfirmationPresenterField("presenter", null,
            CardIssueActivationConfirmationPresenter::class.java))
    }

    inner class CardIssueActivationConfirmationPresenterField(tag: String?, tagSuffix: String?,
        presenterClass: Class<out MvpPresenter<*>>?) : PresenterField<CardIssueActivationConfirmationFragment>(tag, tagSuffix,
        presenterClass) {

        override fun bind(screen: CardIssueActivationConfirmationFragment,
            presenter: MvpPresenter<*>) {
            screen.presenter = presenter as CardIssueActivationConfirmationPresenter
        }

        /**
         * screen.args goes through navArgs, which throws if the fragment has no arguments, so the
         * arguments must be in place before Moxy asks for a presenter.
         */
        override fun providePresenter(screen: CardIssueActivationConfirmationFragment) =
            CardIssueActivationConfirmationPresenter(screen.args, AppUtils.getOrCreateScope(screen).get(),
                screen.get())

    }
}
