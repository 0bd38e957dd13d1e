/*
 * Tells Moxy that CardIssueConfirmationFragment has one presenter field, of class
 * CardIssueConfirmationPresenter, and how to fill it: providePresenter defers to the fragment's
 * own providePresenter, and bind assigns the result to the fragment's presenter property.
 */
package com.qualeto.android.ui.fragment.card_account.management.issue.order.confirmation

import com.qualeto.android.presentation.presenter.card_account.management.issue.order.confirmation.CardIssueConfirmationPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CardIssueConfirmationFragment$$PresentersBinder` : PresenterBinder<CardIssueConfirmationFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in CardIssueConfirmationFragment>> {
        return arrayListOf(
            CardIssueConfirmationPresenterField("presenter", null, CardIssueConfirmationPresenter::class.java)
        )
    }

    inner class CardIssueConfirmationPresenterField(tag: String, tagText: String?, presenterClass: Class<out MvpPresenter<*>>) :
        PresenterField<CardIssueConfirmationFragment>(tag, tagText, presenterClass) {

        override fun bind(target: CardIssueConfirmationFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CardIssueConfirmationPresenter
        }

        override fun providePresenter(delegateTarget: CardIssueConfirmationFragment): MvpPresenter<*> {
            // Called only when Moxy keeps no presenter for this field, so the fragment's method
            // does not run again while Moxy already holds one.
            return delegateTarget.providePresenter()
        }
    }
}
