/*
 * Registers with Moxy the single presenter field of CardReissueFragment, tagged "presenter" with
 * no tag text. Moxy calls providePresenter to create a CardReissuePresenter, then bind to put it
 * into the fragment's presenter property.
 */
package com.qualeto.android.ui.fragment.card_account.management.reissue.preview

import com.qualeto.android.presentation.presenter.card_account.management.reissue.preview.CardReissuePresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `CardReissueFragment$$PresentersBinder` : PresenterBinder<CardReissueFragment>() {

    /**
     * Builds a new list on each call, holding one field, so the fragment gets exactly one injected
     * presenter.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in CardReissueFragment>> {
        return arrayListOf(
            CardReissuePresenterField("presenter", null, CardReissuePresenter::class.java)
        )
    }

    /**
     * Each providePresenter call builds a fresh CardReissuePresenter with no dependencies. bind casts,
     * so a presenter of another type throws ClassCastException.
     */
    inner class CardReissuePresenterField(tag: String, tagText: String?, presenterClass: Class<out MvpPresenter<*>>): PresenterField<CardReissueFragment>(tag, tagText, presenterClass) {

        override fun bind(target: CardReissueFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CardReissuePresenter
        }

        override fun providePresenter(delegateTarget: CardReissueFragment): MvpPresenter<*> {
            return CardReissuePresenter()
        }
    }
}
