/*
 * Lets Moxy fill CodewordFragment's presenter property. getPresenterFields names one field, Moxy
 * asks that field for a presenter only when it keeps none for it, and bind hands the result to the
 * fragment.
 */
package com.qualeto.android.ui.fragment.card_account.activation

import com.qualeto.android.presentation.presenter.card_account.activation.CodewordPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CodewordFragment$$PresentersBinder` : PresenterBinder<CodewordFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in CodewordFragment>> {
        // A new ArrayList on each call, with a single entry: the name "presenter", no tag, and the
        // class CodewordPresenter.
        return arrayListOf(
            CodewordPresenterField("presenter", null, CodewordPresenter::class.java)
        )
    }

    /**
     * Each providePresenter call builds a fresh CodewordPresenter with no dependencies. bind casts,
     * so a presenter of another type throws ClassCastException.
     */
    inner class CodewordPresenterField(tag: String, tagText: String?, presenterClass: Class<out MvpPresenter<*>>): PresenterField<CodewordFragment>(tag, tagText, presenterClass) {

        override fun bind(target: CodewordFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CodewordPresenter
        }

        override fun providePresenter(delegateTarget: CodewordFragment): MvpPresenter<*> {
            return CodewordPresenter()
        }
    }
}
