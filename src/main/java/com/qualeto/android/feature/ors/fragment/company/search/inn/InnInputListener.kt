/*
 * Reacts to each masked edit of the INN field by copying the masked text into the presenter and
 * recomputing the confirm and error state, skipping both when the text equals the saved INN so
 * their previous state stays.
 */
package com.qualeto.android.feature.ors.fragment.company.search.inn

import databinding.InnLookupHolder
import mask.MaskTextWatcher

class InnInputListener(
    private val b: InnLookupHolder,
    private val fragment: SearchCompanyByInnFragment,
) : MaskTextWatcher.MaskWatcherListener {

    override fun onTextChanged(maskedText: String?, unmaskedText: String?, isComplete: Boolean) {
        val presenter = fragment.presenter

        b.inputLayout.placeholderText = fragment.maskWatcher?.placeholder()
        presenter.inn = maskedText

        // The two view calls run in this order on purpose: setInnError(true) itself disables
        // confirm, so a match with foundInn overrides a complete mask. Since inn was just set to
        // maskedText, the confirm condition reduces to isComplete here.
        if(maskedText != presenter.savedInn) {
            presenter.viewState.setConfirmEnabled(
                isComplete && presenter.inn != presenter.savedInn
            )

            presenter.viewState.setInnError(
                presenter.inn == presenter.foundInn
                        && presenter.foundInn != null
            )
        }
    }
}
