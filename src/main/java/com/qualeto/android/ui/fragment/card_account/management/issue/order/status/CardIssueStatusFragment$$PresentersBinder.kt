/*
 * Registers CardIssueStatusFragment's one presenter field with Moxy. Moxy calls providePresenter
 * when it holds no presenter for that field, then calls bind to put the presenter on the fragment.
 */
package com.qualeto.android.ui.fragment.card_account.management.issue.order.status

import com.qualeto.android.presentation.presenter.card_account.management.issue.order.status.CardIssueStatusPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CardIssueStatusFragment$$PresentersBinder` : PresenterBinder<CardIssueStatusFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in CardIssueStatusFragment>> {
        return arrayListOf(
            CardIssueStatusPresenterField("presenter", null, CardIssueStatusPresenter::class.java)
        )
    }

    inner class CardIssueStatusPresenterField(tag: String, tagText: String?, presenterClass: Class<out MvpPresenter<*>>) :
        PresenterField<CardIssueStatusFragment>(tag, tagText, presenterClass) {

        override fun bind(target: CardIssueStatusFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CardIssueStatusPresenter
        }

        override fun providePresenter(delegateTarget: CardIssueStatusFragment): MvpPresenter<*> {
            // Built here with the no-argument constructor, so the fragment passes it nothing;
            // bind's cast throws ClassCastException for any other presenter class.
            return CardIssueStatusPresenter()
        }
    }
}
