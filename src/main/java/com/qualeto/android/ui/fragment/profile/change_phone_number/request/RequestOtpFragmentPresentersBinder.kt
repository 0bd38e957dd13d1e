/*
 * Tells Moxy how to create and inject RequestOtpFragment's presenter. It declares one field,
 * tagged "presenter" with no presenter id. providePresenter builds the presenter from Koin
 * dependencies fetched through the fragment, and bind stores it in the fragment's lateinit
 * property. Unlike the confirmation binder, no navigation arguments are read.
 */
package com.qualeto.android.ui.fragment.profile.change_phone_number.request

import android.content.Context
import bank.repository.ClientRepository
import com.qualeto.android.presentation.presenter.profile.change_phone_number.request.RequestOtpPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import org.koin.android.ext.android.get
import payments.data.PaymentsRemoteSource

class `RequestOtpFragment$$PresentersBinder` : PresenterBinder<RequestOtpFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in RequestOtpFragment>> {
        return mutableListOf(
            RequestOtpPresenterField("presenter", null, RequestOtpPresenter::class.java)
        )
    }


    inner class RequestOtpPresenterField(
        tag: String,
        presenterId: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<RequestOtpFragment>(tag, presenterId, presenterClass) {
        override fun bind(container: RequestOtpFragment, presenter: MvpPresenter<*>) {
            // The cast matches the type that providePresenter returns for this field.
            container.presenter = presenter as RequestOtpPresenter
        }

        override fun providePresenter(delegated: RequestOtpFragment): MvpPresenter<*> {
            // Takes both data sources and a Context from Koin; no fragment arguments are involved.
            return RequestOtpPresenter(
                delegated.get<PaymentsRemoteSource>(),
                delegated.get<ClientRepository>(),
                delegated.get<Context>()
            )
        }
    }
}
