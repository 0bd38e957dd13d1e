/*
 * Pushes a Signatures value to the view. The signature and the stamp are each redrawn only when
 * their id differs from the one in presenter.currentSignatures. The save state is set only while a
 * save update is pending.
 */
package com.qualeto.android.feature.invoicing.ui.fragment.creation.signature

import app.model2.Signatures

private class SetSignatureCoroutine(
    private val signatures: Signatures,
    private val presenter: SignaturePresenter
) {

    suspend operator fun invoke() {
        val signature = signatures.signature
        val stamp = signatures.stamp

        // A missing current value reads as a null id, so a null signature against no current
        // signatures draws nothing, while any non-null id does.
        if (signature?.id != presenter.currentSignatures?.signature?.id) {
            presenter.viewState.showSignatureState(signature)
        }
        if (stamp?.id != presenter.currentSignatures?.stamp?.id) {
            presenter.viewState.showPreviewStatus(stamp)
        }
        // Save is enabled only when both are null. Clearing the flag keeps later calls from
        // touching it until it is set again.
        if (presenter.saveStatePending) {
            presenter.viewState.setSaveEnabled(signature == null && stamp == null)
            presenter.saveStatePending = false
        }
    }
}
