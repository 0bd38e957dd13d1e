/*
 * Connects RequestOtpFragment's presenter property to Moxy. Moxy reads the one listed field and
 * asks it for a presenter only when it keeps none for that field yet; bind then stores the
 * presenter on the fragment.
 */
package com.qualeto.android.ui.fragment.auth.request_otp

import com.qualeto.android.presentation.presenter.auth.RequestOtpPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

/**
 * Tells Moxy about the presenter field and builds the presenter with the fragment's
 * providePresenter.
 */
class `RequestOtpFragment$$PresentersBinder` : PresenterBinder<RequestOtpFragment>() {
    /**
     * A new list on each call, with one entry: the name "presenter", a null tag and the class
     * RequestOtpPresenter.
     */
    override fun getPresenterFields(): List<PresenterField<in RequestOtpFragment>> =
        arrayListOf<PresenterField<in RequestOtpFragment>>(
            RequestOtpPresenterField("presenter", null, RequestOtpPresenter::class.java)
        )

    inner class RequestOtpPresenterField(
        delegateTag: String,
        tag: String?,
        presenterClass: Class<out MvpPresenter<*>?>
    ) : PresenterField<RequestOtpFragment>(delegateTag, tag, presenterClass) {
        override fun bind(target: RequestOtpFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as RequestOtpPresenter
        }

        // The presenter gets whatever the fragment's own method passes it.
        override fun providePresenter(delegateView: RequestOtpFragment): MvpPresenter<*> =
            delegateView.providePresenter()
    }
}
