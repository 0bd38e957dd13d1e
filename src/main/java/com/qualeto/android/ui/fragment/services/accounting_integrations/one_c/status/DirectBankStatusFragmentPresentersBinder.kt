/*
 * Gives DirectBankStatusFragment its presenter through a single field tagged "presenter".
 * providePresenter builds the presenter from the fragment's navigation arguments, and bind stores
 * it in the fragment's lateinit field.
 */
package com.qualeto.android.ui.fragment.services.accounting_integrations.one_c.status

import com.qualeto.android.presentation.presenter.services.accounting_integrations.one_c.status.DirectBankStatusPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `DirectBankStatusFragment$$PresentersBinder`: PresenterBinder<DirectBankStatusFragment>() {

  override fun getPresenterFields(): List<PresenterField<in DirectBankStatusFragment>> {
    return mutableListOf<PresenterField<in DirectBankStatusFragment>>().apply {
      add(StatusPresenterField("presenter", null, DirectBankStatusPresenter::class.java))
    }
  }

  public inner class StatusPresenterField(
        tag: String?,
        presenterTag: String?,
        presenterType: Class<out MvpPresenter<in DirectBankStatusFragment>>,
    ): PresenterField<DirectBankStatusFragment>(tag, presenterTag, presenterType) {

      override fun bind(target: DirectBankStatusFragment, presenter: MvpPresenter<*>) {
        // The cast throws ClassCastException if a presenter of any other type is passed.
        target.presenter = (presenter as DirectBankStatusPresenter)
      }

      override fun providePresenter(target: DirectBankStatusFragment): MvpPresenter<*> {
        // Reading navArgs.value here parses the arguments, so the fragment must have a non-null
        // arguments bundle before its presenter is created.
        return DirectBankStatusPresenter(target.navArgs.value)
      }
    }
}
