package com.qualeto.android.feature.crypto.limits

@Suppress("ProtectedMemberInFinalClass")
internal fun LimitsPresenter.showAddFilesErrorCoroutine() {
    viewState.showToastMessage(R.string.error_file_exceeding, null)
}
