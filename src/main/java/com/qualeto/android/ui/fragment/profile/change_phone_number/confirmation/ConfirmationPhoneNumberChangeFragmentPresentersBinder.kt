/*
 * Tells Moxy how to create and inject the confirmation fragment's presenter. getPresenterFields
 * declares one field, tagged "presenter" and with no presenter id. Moxy calls providePresenter to
 * build it and bind to store it in the fragment's lateinit property.
 */
package com.qualeto.android.ui.fragment.profile.change_phone_number.confirmation

import bank.repository.ClientRepository
import com.qualeto.android.presentation.presenter.profile.change_phone_number.confirmation.ConfirmationPhoneNumberChangePresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.android.ext.android.get
import payments.data.PaymentsRemoteSource

class `ConfirmationPhoneNumberChangeFragment$$PresentersBinder` : PresenterBinder<ConfirmationPhoneNumberChangeFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in ConfirmationPhoneNumberChangeFragment>> {
        return mutableListOf(
            ConfirmationPresenterField("presenter", null, ConfirmationPhoneNumberChangePresenter::class.java)
        )
    }


    /**
     * Ties the "presenter" tag to ConfirmationPhoneNumberChangePresenter for this fragment.
     */
    inner class ConfirmationPresenterField(
        tag: String,
        presenterId: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<ConfirmationPhoneNumberChangeFragment>(tag, presenterId, presenterClass) {
        override fun bind(container: ConfirmationPhoneNumberChangeFragment, presenter: MvpPresenter<*>) {
            // The cast matches the type that providePresenter returns for this field.
            container.presenter = presenter as ConfirmationPhoneNumberChangePresenter
        }

        override fun providePresenter(delegated: ConfirmationPhoneNumberChangeFragment): MvpPresenter<*> {
            // Reads the fragment's navigation args at creation time and pulls both data sources
            // from Koin through the fragment.
            return ConfirmationPhoneNumberChangePresenter(
                delegated.navArgs.value,
                delegated.get<PaymentsRemoteSource>(),
                delegated.get<ClientRepository>()
            )
        }
    }
}
