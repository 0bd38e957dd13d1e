/*
 * Forwards the edited comment text to noteUpdater.
 */
package com.qualeto.android.feature.ors.fragment.meeting

suspend fun MeetingPresenter.setCommentValueJob(value: String) {
    noteUpdater.updateNote(value)
}
