/*
 * Pushes the presenter's current files list to the view.
 */
package com.qualeto.android.feature.crypto.limits

@Suppress("ProtectedMemberInFinalClass")
internal fun LimitsPresenter.refreshAfterAddCoroutine() {
    showFiles(files)
}
