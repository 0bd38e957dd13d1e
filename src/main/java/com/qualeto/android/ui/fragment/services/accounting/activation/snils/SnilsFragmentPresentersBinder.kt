/*
 * Tells Moxy how to fill SnilsFragment's single presenter field. getPresenterFields lists one
 * field named snilsPresenter with no tag. providePresenter builds a SnilsPresenter from an
 * AccountingInteractor and an AnalyticsTracker resolved through Koin, and bind stores the created
 * instance in the fragment's lateinit property.
 */
package com.qualeto.android.ui.fragment.services.accounting.activation.snils

import app.peltaria.AccountingInteractor
import analytics.AnalyticsTracker
import com.qualeto.android.presentation.presenter.services.accounting.activation.snils.SnilsPresenter
import org.koin.core.component.KoinScopeComponent
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.core.scope.Scope
import org.koin.core.context.GlobalContext

internal class `SnilsFragment$$PresentersBinder` : PresenterBinder<SnilsFragment>() {
  public override fun getPresenterFields(): List<PresenterField<in SnilsFragment>> {
    val fields = ArrayList<PresenterField<in SnilsFragment>>(1)
    fields.add(SnilsPresenterField("snilsPresenter", null, SnilsPresenter::class.java))
    return fields
  }

  public inner class SnilsPresenterField(
    name: String,
    tag: String?,
    type: Class<out MvpPresenter<*>>,
  ) : PresenterField<SnilsFragment>(name, tag, type) {
    public override fun bind(target: SnilsFragment, presenter: MvpPresenter<*>): Unit {
      // The cast expects the instance made by providePresenter for this field; any other presenter
      // type throws ClassCastException.
      target.snilsPresenter = presenter as SnilsPresenter
    }

    public override fun providePresenter(target: SnilsFragment): MvpPresenter<*> {
      // A fragment that is a KoinScopeComponent supplies dependencies from its own scope. Otherwise they
      // come from the root Koin scope.
      val isScopeOwner = (target as Any) is KoinScopeComponent
      return run {
        val accountingScope: Scope = if (isScopeOwner) {
          (target as Any as KoinScopeComponent).scope
        } else {
          GlobalContext.get().scopeRegistry.rootScope
        }
        // Passing null for qualifier and parameters resolves the default binding, and Koin throws
        // if none is declared in the chosen scope.
        val accountingInteractor: AccountingInteractor =
            accountingScope.get(AccountingInteractor::class, null, null) as AccountingInteractor
        // The scope is chosen again by the same rule, so both dependencies come from the same
        // scope.
        val analyticsScope: Scope = if (isScopeOwner) {
          (target as Any as KoinScopeComponent).scope
        } else {
          GlobalContext.get().scopeRegistry.rootScope
        }
        val analytics: AnalyticsTracker =
            analyticsScope.get(AnalyticsTracker::class, null, null) as AnalyticsTracker
        SnilsPresenter(accountingInteractor, analytics)
      }
    }
  }
}
