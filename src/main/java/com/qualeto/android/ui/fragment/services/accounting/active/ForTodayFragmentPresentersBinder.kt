/*
 * A Moxy presenter binder for ForTodayFragment. It declares one field, tagged "forTodayPresenter",
 * which Moxy fills by constructing the presenter from two interactors taken from the fragment's
 * Koin scope.
 */
package com.qualeto.android.ui.fragment.services.accounting.active

import com.qualeto.android.presentation.presenter.services.accounting.active.ForTodayPresenter
import app.peltaria.AccountingInteractor
import app.peltaria.ServicesInteractor
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.android.ext.android.get

class `ForTodayFragment$$PresentersBinder` : PresenterBinder<ForTodayFragment>()
{
  inner class ForTodayPresenterField(
      tag: String,
      presenterId: String?,
      presenterClass: Class<out MvpPresenter<*>>
  ) : PresenterField<ForTodayFragment>(tag, presenterId, presenterClass)
  {
    override fun bind(frg: ForTodayFragment, presenter: MvpPresenter<*>)
    {
      // The cast is valid because providePresenter here returns only ForTodayPresenter instances.
      frg.forTodayPresenter = presenter as ForTodayPresenter
    }

    /**
     * Both interactors are resolved through Koin at creation time, so Koin must already have
     * definitions for AccountingInteractor and ServicesInteractor.
     */
    override fun providePresenter(fragment: ForTodayFragment): MvpPresenter<*> = ForTodayPresenter(
        fragment.get<AccountingInteractor>(),
        fragment.get<ServicesInteractor>())
  }

  public override fun getPresenterFields(): List<PresenterField<in ForTodayFragment>> =
      mutableListOf<PresenterField<in ForTodayFragment>>(
          ForTodayPresenterField("forTodayPresenter", null, ForTodayPresenter::class.java)
      )
}
