/*
 * Supplies Moxy with the single presenter of FpsRequestStatusFragment. getPresenterFields lists
 * one field tagged "presenter". Its providePresenter builds an FpsRequestStatusPresenter from the
 * fragment's navigation arguments, and its bind writes the presenter Moxy hands back into the
 * fragment's presenter property.
 */
package com.qualeto.android.ui.fragment.card_account.replenishment.me2me.status

import com.qualeto.android.presentation.presenter.card_account.replenishment.me2me.status.FpsRequestStatusPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `FpsRequestStatusFragment$$PresentersBinder` : PresenterBinder<FpsRequestStatusFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in FpsRequestStatusFragment>> {
        val presenters = ArrayList<PresenterField<in FpsRequestStatusFragment>>(1)
        val presenter = FpsRequestStatusPresenterField("presenter", null, FpsRequestStatusPresenter::class.java)
        presenters.add(presenter)
        return presenters
    }

    inner class FpsRequestStatusPresenterField(tag: String?, tagName: String?, presenterClass: Class<out MvpPresenter<*>>?) :
        PresenterField<FpsRequestStatusFragment>(tag, tagName, presenterClass) {

        override fun bind(target: FpsRequestStatusFragment, presenter: MvpPresenter<*>?) {
            // The cast expects the instance made by providePresenter; any other presenter type
            // throws ClassCastException.
            target.presenter = (presenter as FpsRequestStatusPresenter)
        }

        override fun providePresenter(target: FpsRequestStatusFragment): MvpPresenter<*> {
            val fragment = target
            // Reading args.value parses the fragment's arguments, so they must be set before Moxy
            // first creates the presenter; otherwise the fragment's lazy throws
            // IllegalStateException.
            return FpsRequestStatusPresenter(fragment.args.value)
        }

    }

}
