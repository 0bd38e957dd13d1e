/*
 * Moxy presenter binder for UinSearchProcessFragment that reports a single presenter field tagged
 * "presenter" with no tag name. providePresenter creates a new UinSearchProcessPresenter for it,
 * and bind casts whatever presenter Moxy hands back and stores it in the fragment's presenter
 * property.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.status

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

open class `UinSearchProcessFragment$$PresentersBinder` : PresenterBinder<UinSearchProcessFragment>() {

  override fun getPresenterFields(): MutableList<PresenterField<in UinSearchProcessFragment>> {
    val presenters = arrayListOf<PresenterField<in UinSearchProcessFragment>>()
    presenters.add(
      PresenterBinding(
        "presenter", null, UinSearchProcessPresenter::class.java
      )
    )
    return presenters
  }

  inner class PresenterBinding(
    tag: String,
    tagName: String?,
    presenterClass: Class<out MvpPresenter<*>>
  ) : PresenterField<UinSearchProcessFragment>(
    tag, tagName, presenterClass
  ) {
    /**
     * The cast fails if Moxy supplies anything other than a UinSearchProcessPresenter for this
     * field.
     */
    override fun bind(target: UinSearchProcessFragment, presenter: MvpPresenter<*>) {
      target.presenter = presenter as UinSearchProcessPresenter
    }

    override fun providePresenter(target: UinSearchProcessFragment):
        MvpPresenter<*> = UinSearchProcessPresenter()
  }
}
