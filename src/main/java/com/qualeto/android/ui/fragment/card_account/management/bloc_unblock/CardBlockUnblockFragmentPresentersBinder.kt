/*
 * Moxy binder that creates CardBlockUnblockPresenter for CardBlockUnblockFragment and writes it
 * into the fragment's presenter field. getPresenterFields declares one field under the tag
 * "presenter". providePresenter builds the presenter from the fragment's nav args plus two
 * dependencies resolved from Koin, and bind assigns whatever instance Moxy hands over.
 */
package com.qualeto.android.ui.fragment.card_account.management.bloc_unblock

import com.qualeto.android.presentation.presenter.card_account.management.bloc_unblock.CardBlockUnblockPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.android.ext.android.get

// Generated
open class `CardBlockUnblockFragment$$PresentersBinder` : PresenterBinder<CardBlockUnblockFragment>() {

    override fun getPresenterFields() = ArrayList<PresenterField<in CardBlockUnblockFragment>>(1).apply {
        add(CardBlockUnblockPresenterField("presenter", null, CardBlockUnblockPresenter::class.java))
    }

    inner class CardBlockUnblockPresenterField(tag: String?, tagSuffix: String?, presenterClass: Class<out MvpPresenter<*>>?)
        : PresenterField<CardBlockUnblockFragment>(tag, tagSuffix, presenterClass) {

        override fun bind(view: CardBlockUnblockFragment, delegated: MvpPresenter<*>) {
            // The cast holds because this field was declared with CardBlockUnblockPresenter as its
            // presenter class.
            view.presenter = delegated as CardBlockUnblockPresenter
        }

        override fun providePresenter(view: CardBlockUnblockFragment): MvpPresenter<*>
            = CardBlockUnblockPresenter(view.args, view.get(), view.get())

    }
}
