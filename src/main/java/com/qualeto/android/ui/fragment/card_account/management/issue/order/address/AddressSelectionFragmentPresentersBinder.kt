/*
 * Creates the presenter for AddressSelectionFragment and assigns it to the fragment's presenter
 * field. It declares one field named "presenter" with no tag. The presenter gets one dependency
 * from Koin plus the fragment's navigation arguments.
 */
package com.qualeto.android.ui.fragment.card_account.management.issue.order.address

import com.qualeto.android.presentation.presenter.card_account.management.issue.order.address.AddressSelectionPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.android.ext.android.get

class `AddressSelectionFragment$$PresentersBinder` : PresenterBinder<AddressSelectionFragment>() {
    override fun getPresenterFields() = mutableListOf<PresenterField<in AddressSelectionFragment>>().apply {
        add(object : PresenterField<AddressSelectionFragment>(
            "presenter",
            null, AddressSelectionPresenter::class.java
        ) {
            // Writes the presenter into the fragment's lateinit field, so the presenter must have
            // this exact type.
            override fun bind(
                delegator: AddressSelectionFragment, presenter: MvpPresenter<*>
            ) = presenter.run { delegator.presenter = this as AddressSelectionPresenter }

            override fun providePresenter(
                delegator: AddressSelectionFragment
            ): MvpPresenter<*> = with(delegator) {
                // Runs with the fragment as receiver. get() resolves through Koin from the
                // fragment, and args reads its navigation arguments, so the fragment must already
                // have those arguments.
                AddressSelectionPresenter(
                    get(),
                    args,
                )
            }
        })
    }
}
