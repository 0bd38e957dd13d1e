/*
 * Pushes the files list, after a removal, to the view.
 */
package com.qualeto.android.feature.crypto.limits

@Suppress("ProtectedMemberInFinalClass")
internal fun LimitsPresenter.refreshAfterRemoveCoroutine() {
    showFiles(files)
}
