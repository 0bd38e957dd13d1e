/*
 * Gives Moxy the one presenter field of FailedToIssueVisaFragment: getPresenterFields lists it,
 * providePresenter makes the presenter and bind assigns it to the fragment.
 */
package com.qualeto.android.ui.fragment.card_account.activation.failed

import com.qualeto.android.presentation.presenter.card_account.activation.failed.FailedToIssueVisaPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `FailedToIssueVisaFragment$$PresentersBinder` : PresenterBinder<FailedToIssueVisaFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in FailedToIssueVisaFragment>> {
        return arrayListOf(
            FailedToIssueVisaPresenterField("presenter", null, FailedToIssueVisaPresenter::class.java)
        )
    }

    inner class FailedToIssueVisaPresenterField(tag: String, tagText: String?, presenterClass: Class<out MvpPresenter<*>>) :
        PresenterField<FailedToIssueVisaFragment>(tag, tagText, presenterClass) {

        override fun bind(target: FailedToIssueVisaFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as FailedToIssueVisaPresenter
        }

        override fun providePresenter(delegateTarget: FailedToIssueVisaFragment): MvpPresenter<*> {
            // Built here with no arguments rather than by the fragment, so nothing from the
            // fragment reaches it; Moxy asks for one only when it keeps none for this field.
            return FailedToIssueVisaPresenter()
        }
    }
}
