/*
 * Creates the presenter for CitySelectionFragment and assigns it to the fragment's presenter
 * field. It declares one field named "presenter" with no tag. The presenter gets one dependency
 * that Koin resolves from the fragment.
 */
package com.qualeto.android.ui.fragment.card_account.management.issue.order.city

import com.qualeto.android.presentation.presenter.card_account.management.issue.order.city.CitySelectionPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.android.ext.android.get

class `CitySelectionFragment$$PresentersBinder` : PresenterBinder<CitySelectionFragment>() {
    override fun getPresenterFields() = mutableListOf<PresenterField<in CitySelectionFragment>>().apply {
        add(object : PresenterField<CitySelectionFragment>(
            "presenter",
            null, CitySelectionPresenter::class.java
        ) {
            // Writes the presenter into the fragment's lateinit field, so the presenter must be a
            // CitySelectionPresenter.
            override fun bind(
                delegator: CitySelectionFragment, presenter: MvpPresenter<*>
            ) = presenter.run { delegator.presenter = this as CitySelectionPresenter }

            override fun providePresenter(
                delegator: CitySelectionFragment
            ): MvpPresenter<*> = with(delegator) {
                // The single constructor argument comes from Koin. No navigation arguments are
                // read.
                CitySelectionPresenter(
                    get(),
                )
            }
        })
    }
}
