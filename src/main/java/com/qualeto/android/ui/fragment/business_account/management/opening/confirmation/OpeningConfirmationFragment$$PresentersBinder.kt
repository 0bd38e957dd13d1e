package com.qualeto.android.ui.fragment.business_account.management.opening.confirmation

import app.exchange.controls.AdditionalAccountsInteractor
import app.main.MainView
import com.qualeto.android.presentation.presenter.business_account.management.opening.confirmation.OpeningConfirmationPresenter
import org.koin.core.context.GlobalContext
import org.koin.core.component.KoinScopeComponent
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import analytics.AnalyticsTracker

class `OpeningConfirmationFragment$$PresentersBinder` :
    PresenterBinder<OpeningConfirmationFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in OpeningConfirmationFragment>> {
        // A single presenter field named "presenter" with no tag.
        return mutableListOf(PresenterFieldBinder("presenter", null, OpeningConfirmationPresenter::class.java))
    }

    inner class PresenterFieldBinder(name: String, tag: String?, presenterClass: Class<out MvpPresenter<*>>) :
        PresenterField<OpeningConfirmationFragment>(name, tag, presenterClass) {

        override fun bind(delegated: OpeningConfirmationFragment, presenter: MvpPresenter<*>) {
            // A presenter of any other type fails here with ClassCastException.
            delegated.presenter = presenter as OpeningConfirmationPresenter
        }

        override fun providePresenter(delegated: OpeningConfirmationFragment): MvpPresenter<*> {
            // Reading navArgs here makes presenter creation throw when the fragment has no
            // arguments.
            val navArgs = delegated.navArgs
            // The interactor is taken from Koin, while the tracker and the main view below come
            // from the fragment's own scope or the root scope.
            val interactor = GlobalContext.get().get<AdditionalAccountsInteractor>()
            // The fragment's own scope when it has one, the root scope otherwise
            val isScopeOwner = (delegated as Any) is KoinScopeComponent
            val analyticsTracker = (if (isScopeOwner) (delegated as Any as KoinScopeComponent).scope
            else GlobalContext.get().scopeRegistry.rootScope)
                .get(AnalyticsTracker::class, null, null) as AnalyticsTracker
            val mainView = (if (isScopeOwner) (delegated as Any as KoinScopeComponent).scope
            else GlobalContext.get().scopeRegistry.rootScope)
                .get(MainView::class, null, null) as MainView
            // Argument order follows the presenter constructor: arguments, interactor, tracker,
            // main view.
            return OpeningConfirmationPresenter(
                navArgs,
                interactor,
                analyticsTracker,
                mainView
            )
        }
    }
}
