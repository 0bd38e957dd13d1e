/*
 * Creates the fragment's Moxy presenter and hands it over. getPresenterFields declares one field,
 * tagged "presenter" with no presenter id. providePresenter builds a CardIssuePresenter from Koin
 * scopes, and bind stores it in the fragment's lateinit presenter property.
 */
package com.qualeto.android.ui.fragment.card_account.management.issue.order

import com.qualeto.android.presentation.presenter.card_account.management.issue.CardIssuePresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.android.ext.android.getKoinScope
import org.koin.core.component.KoinScopeComponent
import org.koin.core.context.GlobalContext

class `CardIssueFragment$$PresentersBinder` : PresenterBinder<CardIssueFragment>() {

    override fun getPresenterFields(): List<PresenterField<in CardIssueFragment>> = arrayListOf(
        PresenterFieldBinder("presenter", null, CardIssuePresenter::class.java)
    )

    inner class PresenterFieldBinder(
        tag: String?,
        presenterId: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<CardIssueFragment>(tag, presenterId, presenterClass) {
        override fun bind(instance: CardIssueFragment, presenter: MvpPresenter<*>) {
            // The cast holds because providePresenter only ever returns a CardIssuePresenter.
            instance.presenter = (presenter as CardIssuePresenter)
        }

        override fun providePresenter(delegate: CardIssueFragment): MvpPresenter<*> {

            // The fragment's own Koin scope if it has one, otherwise the root scope
            val parentScope = (delegate as? KoinScopeComponent)?.scope
                ?: GlobalContext.get().scopeRegistry.rootScope

            // The first dependency is resolved from the fragment's getKoinScope and the other four
            // from parentScope. Each get() infers its type from the matching constructor
            // parameter.
            return CardIssuePresenter(
                delegate.getKoinScope().get(),
                parentScope.get(),
                parentScope.get(),
                parentScope.get(),
                parentScope.get()
            )
        }
    }

}
