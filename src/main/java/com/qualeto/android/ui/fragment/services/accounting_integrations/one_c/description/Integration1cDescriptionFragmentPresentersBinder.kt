/*
 * Gives the 1C description fragment its presenter. getPresenterFields declares one field, tagged
 * "presenter" with no presenter tag. providePresenter builds Description1cPresenter from an
 * AccountingIntegrationsInteractor and an AnalyticsTracker resolved through Koin. bind then stores
 * the instance in the fragment's lateinit field.
 */
package com.qualeto.android.ui.fragment.services.accounting_integrations.one_c.description

import com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.description.Description1cPresenter
import org.koin.core.component.KoinScopeComponent
import app.peltaria.AccountingIntegrationsInteractor
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import analytics.AnalyticsTracker
import org.koin.core.context.GlobalContext

class `Integration1cDescriptionFragment$$PresentersBinder`: PresenterBinder<Integration1cDescriptionFragment>() {

  override fun getPresenterFields(): List<PresenterField<in Integration1cDescriptionFragment>> {
    return mutableListOf<PresenterField<in Integration1cDescriptionFragment>>().apply {
      // A null presenter tag leaves it to the presenter library to pick the key under which this
      // instance is kept.
      add(DescriptionPresenterField("presenter", null, Description1cPresenter::class.java))
    }
  }

  public inner class DescriptionPresenterField(
        tag: String?,
        presenterTag: String?,
        presenterType: Class<out MvpPresenter<in Integration1cDescriptionFragment>>,
    ): PresenterField<Integration1cDescriptionFragment>(tag, presenterTag, presenterType) {

      override fun bind(target: Integration1cDescriptionFragment, presenter: MvpPresenter<*>) {
        // The cast throws ClassCastException if a presenter of any other type is passed.
        target.presenter = (presenter as Description1cPresenter)
      }

      override fun providePresenter(target: Integration1cDescriptionFragment): MvpPresenter<*> {
        // Each dependency comes from the fragment's own scope when it is a KoinScopeComponent, otherwise
        // from the global root scope; both lookups follow the same rule.
        val peltariaInteractor: AccountingIntegrationsInteractor = when (val owner: Any = target){
          is KoinScopeComponent -> owner.scope
          else -> GlobalContext.get().scopeRegistry.rootScope
        }.get(AccountingIntegrationsInteractor::class, null, null)
        // The scope is chosen again for this lookup; Koin throws if either dependency has no
        // definition in the chosen scope.
        val analyticsTracker: AnalyticsTracker = when (val owner: Any = target){
          is KoinScopeComponent -> owner.scope
          else -> GlobalContext.get().scopeRegistry.rootScope
        }.get(AnalyticsTracker::class, null, null)
        // The interactor is passed first and the tracker second, matching the constructor's
        // parameter order.
        return Description1cPresenter(peltariaInteractor, analyticsTracker)
      }
    }
}
