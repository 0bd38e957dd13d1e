/*
 * Registers CardDesignFragment's single presenter field with Moxy and builds the presenter through
 * the fragment's own providePresenter, so whatever that method passes in reaches the presenter.
 * Moxy calls it only when it keeps no presenter for this field.
 */
package com.qualeto.android.ui.fragment.card_account.activation.design

import com.qualeto.android.presentation.presenter.card_account.activation.design.CardDesignPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CardDesignFragment$$PresentersBinder` : PresenterBinder<CardDesignFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in CardDesignFragment>> {
        return arrayListOf(
            CardDesignPresenterField("presenter", null, CardDesignPresenter::class.java)
        )
    }

    inner class CardDesignPresenterField(tag: String, tagText: String?, presenterClass: Class<out MvpPresenter<*>>) :
        PresenterField<CardDesignFragment>(tag, tagText, presenterClass) {

        override fun bind(target: CardDesignFragment, presenter: MvpPresenter<*>) {
            // Stores the presenter on the fragment; a presenter of another class throws
            // ClassCastException here.
            target.presenter = presenter as CardDesignPresenter
        }

        override fun providePresenter(delegateTarget: CardDesignFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }
}
