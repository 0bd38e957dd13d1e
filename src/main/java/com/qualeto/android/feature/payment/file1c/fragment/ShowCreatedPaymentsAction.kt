/*
 * Reports a successful 1C upload and passes the created payment details to the view.
 */
package com.qualeto.android.feature.payment.file1c.fragment

import com.qualeto.android.R
import com.qualeto.android.domain.entity.event.Event
import kotlinx.coroutines.CoroutineScope

class ShowCreatedPaymentsAction(
    presenter: FromFile1cPresenter,
    events: List<Event.PaymentsToSign.PaymentsDetail>
) {
    val events: List<Event.PaymentsToSign.PaymentsDetail> = events
    val presenter: FromFile1cPresenter = presenter

    @Suppress("SpellCheckingInspection")
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // The success text is sent as a string resource id, with type 0 and not cancellable.
        this.presenter.viewState.showMessage(R.string.success_upload_1c_file, 0, false)
        // The view takes an Array, so the list is copied with toTypedArray; an empty list gives an
        // empty array.
        this.presenter.viewState.showEvents(this.events.toTypedArray())
    }

}
