/*
 * Defines the commands the meeting presenter sends to the appointment screen.
 */
package com.qualeto.android.feature.ors.fragment.meeting

import androidx.annotation.StringRes
import com.qualeto.android.domain.entity.ors.AssignMeetingDetails
import com.qualeto.core.ui.common.presentation.BaseMvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

/**
 * Under Moxy, each command keeps only its latest call for replay on reattach, while OneExecution
 * commands are delivered once and not replayed.
 */
@AddToEndSingle
interface MeetingView : BaseMvpView {

    fun setProgressVisible(isVisible: Boolean)

    fun showMeeting(meeting: AssignMeetingDetails)

    @OneExecution
    fun showSuccess()

    @OneExecution
    fun showError()

    @OneExecution
    fun close()

    fun showLoading()

    fun showHint(
        @StringRes text: Int,
        isInfo: Boolean,
    )

    fun setEditable(isEditable: Boolean)

    fun setSubmitEnabled(isEnabled: Boolean)
}
