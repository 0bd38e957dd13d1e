/*
 * Lets Moxy create and attach the presenter of CalendarFragment. It declares one presenter field
 * with delegate tag "presenter" and no tag. The delegate then calls providePresenter to build a
 * CalendarPresenter from the fragment's navigation args, and bind to store it into the fragment's
 * presenter property.
 */
package com.qualeto.android.ui.fragment.common.calendar

import com.qualeto.android.presentation.presenter.common.calendar.CalendarPresenter
import moxy.MvpPresenter
import moxy.PresenterBinder
import moxy.presenter.PresenterField
import java.util.ArrayList

class `CalendarFragment$$PresentersBinder` : PresenterBinder<CalendarFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in CalendarFragment>> =
        ArrayList<PresenterField<in CalendarFragment>>(1).apply {
            // The list holds this one field, so the fragment receives exactly one presenter.
            this += CalendarPresenterField("presenter", null, CalendarPresenter::class.java)
        }

    inner class CalendarPresenterField(
        delegateTag: String,
        tag: String?,
        presenterType: Class<out MvpPresenter<*>?>
    ) : PresenterField<CalendarFragment>(delegateTag, tag, presenterType) {
        override fun bind(target: CalendarFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CalendarPresenter
        }

        override fun providePresenter(delegateTag: CalendarFragment): MvpPresenter<*> {
            // The fragment's args are read at this point, so its navigation arguments must already
            // be set.
            return CalendarPresenter(delegateTag.args)
        }
    }
}
