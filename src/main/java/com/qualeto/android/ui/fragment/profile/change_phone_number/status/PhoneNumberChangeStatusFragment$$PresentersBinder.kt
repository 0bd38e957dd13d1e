/*
 * Gives Moxy the one presenter field of PhoneNumberChangeStatusFragment. getPresenterFields
 * returns a single binding tagged "presenter". Its providePresenter builds a
 * PhoneNumberChangeStatusPresenter with no arguments, and its bind stores the presenter that Moxy
 * hands back into the fragment's presenter property.
 */
package com.qualeto.android.ui.fragment.profile.change_phone_number.status

import com.qualeto.android.presentation.presenter.profile.change_phone_number.status.PhoneNumberChangeStatusPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField

class `PhoneNumberChangeStatusFragment$$PresentersBinder` : PresenterBinder<PhoneNumberChangeStatusFragment>() {
    inner class PresenterFieldBinding(
        tag: String?,
        tagSuffix: String?,
        presenterClass: Class<out MvpPresenter<*>>
    ) : PresenterField<PhoneNumberChangeStatusFragment>(tag, tagSuffix, presenterClass) {
        override fun bind(container: PhoneNumberChangeStatusFragment, presenter: MvpPresenter<*>) {
            // The cast succeeds for presenters made by providePresenter below; a presenter of any
            // other class would throw ClassCastException here.
            container.presenter = presenter as PhoneNumberChangeStatusPresenter
        }

        override fun providePresenter(delegated: PhoneNumberChangeStatusFragment): MvpPresenter<*> {
            return PhoneNumberChangeStatusPresenter()
        }
    }

    override fun getPresenterFields(): MutableList<PresenterField<in PhoneNumberChangeStatusFragment>> {
        val presenterInternalFields: ArrayList<PresenterField<in PhoneNumberChangeStatusFragment>> = ArrayList<PresenterField<in PhoneNumberChangeStatusFragment>>(1)
        presenterInternalFields.add(PresenterFieldBinding("presenter", null, PhoneNumberChangeStatusPresenter::class.java))
        return presenterInternalFields
    }
}
