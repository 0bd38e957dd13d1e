/*
 * Collects AssignMeetingDetails from a flow and hands each one to the presenter's view state as
 * showMeeting.
 */
package com.qualeto.android.feature.ors.fragment.meeting

import com.qualeto.android.domain.entity.ors.AssignMeetingDetails

import app.util.AppUtils
import kotlinx.coroutines.flow.FlowCollector

class DetailsCollector(private val presenter: MeetingPresenter) : FlowCollector<AssignMeetingDetails> {

    override suspend fun emit(value: AssignMeetingDetails) {
        // showMeeting is called inside AppUtils.withMainContext, not in the collector's own
        // context.
        AppUtils.withMainContext {
            presenter.viewState.run {
                showMeeting(value)
            }
        }
    }
}
