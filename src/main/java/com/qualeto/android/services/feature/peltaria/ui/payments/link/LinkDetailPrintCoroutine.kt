/*
 * Fetches the printable file id for the link through the presenter's repository. On success it
 * asks the view, on the main thread, to open that id as a document. Any other result goes to the
 * presenter's server error handler.
 */
package com.qualeto.android.services.feature.peltaria.ui.payments.link

import com.qualeto.android.domain.entity.services.peltaria.Link
import com.qualeto.android.feature.common.docviewer.entity.DocData
import app.util.AppUtils.withMainContext
import app.crypto.result.Result

class LinkDetailPrintCoroutine(
    private val presenter: LinkDetailPresenter,
    private val link: Link
) {
    suspend fun printDocument() {
        val result = presenter.serviceRepository.getMerchantId(
            link.id
        )
        if (result is Result.Success) {
            withMainContext {
                presenter.viewState.showDocument(
                    DocData(
                        // The printable's file id; DocData has no share switch.
                        fileId = result.data
                    )
                )
            }
        } else {
            presenter.handleServerError(result, null)
        }
        // This runs after either branch, so loading ends on success and on failure alike.
        withMainContext {
            presenter.viewState.setLoading(false)
        }
    }
}
