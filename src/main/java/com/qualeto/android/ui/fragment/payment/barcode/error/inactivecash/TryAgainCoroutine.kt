/*
 * Repeats loading from the presenter's args. It reruns c2bInfo when a link is set and
 * processBarcode when content is set, both in that order if both are present. Afterwards it clears
 * loading on the main context.
 */
package com.qualeto.android.ui.fragment.payment.barcode.error.inactivecash

import app.util.AppUtils

class TryAgainCoroutine(
    private val presenter: InactiveCashLinkPresenter,
) {
    suspend operator fun invoke() {
        presenter.run {
            val args = args
            if (args.info.link != null) {
                c2bInfo()
            }
            if (args.info.content != null) {
                processBarcode()
            }
            AppUtils.withMainContext { viewState?.setLoading(false) }
        }
    }
}
