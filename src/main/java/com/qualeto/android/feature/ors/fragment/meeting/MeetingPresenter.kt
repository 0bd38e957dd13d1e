package com.qualeto.android.feature.ors.fragment.meeting

import analytics.OrsAnalytics
import app.crypto.result.Result
import app.ors.forwarders.FlagUpdater
import app.ors.forwarders.KeyedLoader
import app.ors.forwarders.MeetingProvider
import app.ors.forwarders.MeetingSaver
import app.ors.forwarders.NoteUpdater
import app.ors.forwarders.StateProvider
import app.util.AppUtils
import com.qualeto.android.domain.entity.ors.AssignMeetingDetails
import com.qualeto.android.domain.entity.ors.OpeningDetails
import com.qualeto.android.feature.ors.R
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import events.EventsInteractor
import kotlinx.coroutines.launch
import moxy.InjectViewState

/**
 * The appointment form of the business account opening: shows the meeting kept in the opening
 * draft, passes the comment on, loads the slots of the chosen address and assigns the meeting.
 * Written from MeetingFragment and the meeting helpers of this package (AssignMeetingLambda,
 * CollectEventLambda, FirstViewAttachJob, NavUpJob, LogOpenScreenLambda); only their members.
 */
@InjectViewState
class MeetingPresenter(
    val stateProvider: StateProvider,
    val eventStore: EventsInteractor,
    val meetingProvider: MeetingProvider,
    val slotsLoader: KeyedLoader,
    val flagUpdater: FlagUpdater,
    val noteUpdater: NoteUpdater,
    val meetingSaver: MeetingSaver,
    val analytics: OrsAnalytics,
) : BaseMvpPresenter<MeetingView>() {

    /** The meeting assigned earlier (from the opening event), null while none is assigned. */
    var savedMeeting: AssignMeetingDetails? = null

    /** The meeting the form shows now. */
    var shownMeeting: AssignMeetingDetails? = null

    /** The assigned meeting taken from the latest opening event. */
    var pendingMeeting: AssignMeetingDetails? = null

    /** Token of the address whose slots were loaded last. */
    var addressToken: String? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        scope.launch { CollectEventLambda(this@MeetingPresenter).invoke(this) }
        scope.launch {
            stateProvider().collect { meeting ->
                AppUtils.withMainContext { firstViewAttachJob(meeting) }
            }
        }
    }

    /**
     * A field of the form was tapped: the draft keeps what is shown and the slots of the shown
     * address are fetched again when they are not known yet.
     */
    fun changeDetails(cityInput: String?, addressInput: String? = null, dateInput: String? = null) {
        // The tapped field opens its picker: the view state sends onChangeCity, onChangeAddress and
        // onChangeDate as showSuccess, showError and close (MeetingViewState).
        when {
            dateInput != null -> viewState.close()
            addressInput != null -> viewState.showError()
            else -> viewState.showSuccess()
        }
        val meeting = shownMeeting ?: return
        if (addressInput != null && meeting.addressToken != null && meeting.haveSlots == null) {
            loadMeetingDetails(meeting)
        }
    }

    /** Sends the comment and assigns the shown meeting. */
    fun submit(cityInput: String?, addressInput: String?, dateInput: String? = null, meetingWish: String?) {
        scope.launch {
            setCommentValueJob(meetingWish ?: "")
            AppUtils.withMainContext { viewState.setProgressVisible(true) }
            // On the main thread: the lambda sets the view's progress between its steps.
            AppUtils.withMainContext { AssignMeetingLambda(this@MeetingPresenter, shownMeeting?.copy(comment = meetingWish)).invoke(this) }
            AppUtils.withMainContext { viewState.setProgressVisible(false) }
        }
    }

    /** Retry after an error: shows the form again. */
    fun failed() {
        shownMeeting?.let { firstViewAttachJob(it) } ?: viewState.showLoading()
    }

    /** Loads the slots of the meeting's address; haveSlots tells whether any are offered. */
    fun loadMeetingDetails(meeting: AssignMeetingDetails) {
        val token = meeting.addressToken ?: return
        addressToken = token
        scope.launch {
            AppUtils.withMainContext { viewState.setProgressVisible(true) }
            val result = slotsLoader.loadByKey(token)
            if (result is Result.Success) {
                val updated = meeting.copy(haveSlots = result.data.isNotEmpty())
                meetingSaver.saveMeeting(updated)
                AppUtils.withMainContext { firstViewAttachJob(updated) }
            } else {
                handleError(result)
            }
            AppUtils.withMainContext { HideViewSuspend(this@MeetingPresenter).invokeSuspend() }
        }
    }

    /** An already assigned meeting: show it instead of the form's one. */
    fun openMeeting() {
        (pendingMeeting ?: savedMeeting)?.let {
            savedMeeting = it
            firstViewAttachJob(it)
        }
    }

    fun logError(error: String) {
        android.util.Log.w("MeetingPresenter", error)
    }

    /** City, address, slot or online meetings are no longer offered: say so, the form stays. */
    suspend fun handleUnavailableError(meetingType: OpeningDetails.Meeting.Type?) = AppUtils.withMainContext {
        viewState.showInfoDialog(
            titleRes = R.string.ors_flow_error_unavailable_change_meeting_title,
            messageRes = R.string.ors_flow_error_unavailable_change_meeting_message,
            positiveButtonText = R.string.alert_ok_action,
        )
    }

    suspend fun handleUnknownResult(result: Result<*>, callback: (() -> Unit)?) {
        handleServerError(result, callback)
    }
}
