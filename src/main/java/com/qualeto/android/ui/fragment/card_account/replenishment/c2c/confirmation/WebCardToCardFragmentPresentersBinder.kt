/*
 * Tells Moxy how to create and attach the presenter of WebCardToCardFragment. getPresenterFields
 * lists one field tagged "presenter" with no presenter id. providePresenter builds a
 * WebCardToCardPresenter from the fragment's nav arguments and two Koin lookups. bind stores that
 * instance in the fragment's injected presenter property.
 */
package com.qualeto.android.ui.fragment.card_account.replenishment.c2c.confirmation

import com.qualeto.android.presentation.presenter.card_account.replenishment.c2c.confirmation.WebCardToCardPresenter
import com.qualeto.core.data.entity.common.Config
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.android.ext.android.get
import cardtransfer.C2cInteractor

open class `WebCardToCardFragment$$PresentersBinder` : PresenterBinder<WebCardToCardFragment>() {
    inner class PresenterBinding(
        tag: String,
        presenterId: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<WebCardToCardFragment>(tag, presenterId, presenterClass) {
        override fun bind(target: WebCardToCardFragment, presenter: MvpPresenter<*>) {
            // The unchecked cast expects the instance that providePresenter returned for this
            // field.
            target.presenter = presenter as WebCardToCardPresenter
        }
        /**
         * navArgs is read here, so the fragment's arguments must be set before the presenter is
         * created. Koin's get throws if C2cInteractor or Config has no definition.
         */
        override fun providePresenter(target: WebCardToCardFragment): MvpPresenter<*> {
            val navArgs = target.navArgs
            // Both lookups go through the fragment as Koin component, and the results are passed
            // to the presenter constructor in this order after navArgs.
            val remoteSource = target.get<C2cInteractor>()
            val config = target.get<Config>()
            return WebCardToCardPresenter(navArgs, remoteSource, config)
        }
    }

    /**
     * The list has one entry, so the fragment gets exactly one presenter, created through
     * PresenterBinding with a null presenter id.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in WebCardToCardFragment>> =
        mutableListOf(
            PresenterBinding("presenter", null, WebCardToCardPresenter::class.java)
                as PresenterField<in WebCardToCardFragment>
        )
}
