/*
 * Tells Moxy which field of FailedToCreatePaymentsFragment takes a presenter and how to build it.
 * Moxy reads the list from getPresenterFields and obtains a presenter through providePresenter. It
 * then passes that presenter to bind, which writes it into the fragment's lateinit presenter
 * field.
 */
package com.qualeto.android.feature.payment.file1c.fragment.error

import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `FailedToCreatePaymentsFragment$$PresentersBinder` : PresenterBinder<FailedToCreatePaymentsFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in FailedToCreatePaymentsFragment>> {
        // Sized for the fragment's single presenter field.
        val fields = ArrayList<PresenterField<in FailedToCreatePaymentsFragment>>(1)
        fields.add(
            FailedToCreatePaymentsPresenterField(
                "presenter", null, FailedToCreatePaymentsPresenter::class.java
            )
        )
        return fields
    }

    inner class FailedToCreatePaymentsPresenterField(
        name: String?,
        tag: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<FailedToCreatePaymentsFragment>(name, tag, presenterClass) {

        override fun bind(
            target: FailedToCreatePaymentsFragment,
            presenter: MvpPresenter<*>?
        ) {
            // The cast throws ClassCastException if Moxy hands over a presenter of another type.
            target.presenter = presenter as FailedToCreatePaymentsPresenter
        }

        override fun providePresenter(target: FailedToCreatePaymentsFragment): MvpPresenter<*> {
            // Reading target.args resolves the fragment's navigation arguments. The fragment must
            // therefore already hold its arguments bundle when the presenter is created.
            return FailedToCreatePaymentsPresenter(target.args)
        }
    }
}
