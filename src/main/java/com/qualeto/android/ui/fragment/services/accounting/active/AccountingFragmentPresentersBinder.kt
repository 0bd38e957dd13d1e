/*
 * A Moxy presenter binder for AccountingFragment. It declares one presenter field, tagged
 * "accountingPresenter" and with no presenter ID. Moxy uses it to create the presenter and to
 * store that presenter in the fragment's lateinit field.
 */
package com.qualeto.android.ui.fragment.services.accounting.active

import com.qualeto.android.presentation.presenter.services.accounting.active.AccountingPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.android.ext.android.get
import analytics.AnalyticsTracker

class `AccountingFragment$$PresentersBinder` : PresenterBinder<AccountingFragment>()
{
  inner class AccountingPresenterField(
      tag: String,
      presenterId: String?,
      presenterClass: Class<out MvpPresenter<*>>
  ) : PresenterField<AccountingFragment>(tag, presenterId, presenterClass)
  {
    override fun bind(frg: AccountingFragment, presenter: MvpPresenter<*>)
    {
      // The cast holds because providePresenter below only ever returns an AccountingPresenter.
      frg.accountingPresenter = presenter as AccountingPresenter
    }

    /**
     * Builds the presenter from the fragment's navigation args and the AnalyticsTracker from Koin,
     * so the fragment's arguments must be readable when this runs.
     */
    override fun providePresenter(fragment: AccountingFragment): MvpPresenter<*> = AccountingPresenter(
        fragment.navArgs, fragment.get<AnalyticsTracker>())
  }

  /**
   * Returns a single-entry list, so this fragment gets exactly one injected presenter.
   */
  public override fun getPresenterFields(): List<PresenterField<in AccountingFragment>> =
      mutableListOf<PresenterField<in AccountingFragment>>(
          AccountingPresenterField("accountingPresenter", null, AccountingPresenter::class.java))
}
