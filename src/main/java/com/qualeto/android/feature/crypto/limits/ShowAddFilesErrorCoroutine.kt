/*
 * Shows the file-size error toast, once for each oversized file.
 */
package com.qualeto.android.feature.crypto.limits

import com.qualeto.android.R

@Suppress("ProtectedMemberInFinalClass")
internal fun LimitsPresenter.showAddFilesErrorCoroutine() {
    viewState.showToastMessage(R.string.error_file_exceeding, null)
}
