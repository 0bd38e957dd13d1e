/*
 * Supplies Moxy with the single presenter field of ServiceChargeFragment. It builds a
 * ServiceChargePresenter from the fragment's navigation arguments alone, with no Koin lookups, and
 * assigns it back through bind.
 */
package com.qualeto.android.ui.fragment.business_account.card_index.service

import com.qualeto.android.presentation.presenter.business_account.card_index.service.ServiceChargePresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `ServiceChargeFragment$$PresentersBinder` : PresenterBinder<ServiceChargeFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<ServiceChargeFragment>> {
        val presenters = mutableListOf<PresenterField<ServiceChargeFragment>>()

            presenters.add(object : PresenterField<ServiceChargeFragment>(
                "presenter",
                null,
                ServiceChargePresenter::class.java
            ) {
                override fun bind(target: ServiceChargeFragment, presenter: MvpPresenter<*>?) {
                    target.presenter = presenter as ServiceChargePresenter
                }

                override fun providePresenter(target: ServiceChargeFragment): MvpPresenter<*> {
                    // navArgs.value parses the arguments at this point, so the fragment must have
                    // arguments before Moxy creates the presenter, or IllegalStateException is
                    // thrown.
                    return ServiceChargePresenter(target.navArgs.value)
                }
            })

        return presenters
    }
}
