/*
 * A Runnable that, when run, tells the presenter's view to select the day at the stored position.
 */
package com.qualeto.android.feature.ors.fragment.meeting.date

class SelectDayRunnable(
    private val presenter: AppointmentDatePresenter,
    private val position: Int,
) : Runnable {

    override fun run() {
        presenter.viewState.selectDay(position)
    }
}
