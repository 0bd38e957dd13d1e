/*
 * Feeds the link detail view: on first attach it binds the Link from the navigation arguments,
 * then collects two repository streams in the presenter's scope, the employee store for the link's
 * merchant and the merchant store for updated copies of the same link, sending results on the main
 * context.
 */
package com.qualeto.android.services.feature.peltaria.ui.payments.link

import android.content.Context
import com.qualeto.android.domain.entity.services.peltaria.AgentQrType
import com.qualeto.android.domain.entity.services.peltaria.Link
import com.qualeto.android.services.R
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.util.AppUtils.withMainContext
import kotlinx.coroutines.launch
import moxy.InjectViewState
import app.peltaria.PeltariaDataSource

@InjectViewState
class LinkDetailPresenter(
    val context: Context,
    val args: LinkDetailFragmentArgs,
    val serviceRepository: PeltariaDataSource,
) : BaseMvpPresenter<LinkDetailView>() {

    fun bindLink(link: Link) {
        val qrType = link.type
        viewState?.apply {
            // STATIC picks the external-code title, DYNAMIC the internal-code title, and any other
            // type the generic QR-code title.
            setTitle(
                when (qrType) {
                    AgentQrType.STATIC -> R.string.peltaria_qr_external_code
                    AgentQrType.DYNAMIC -> R.string.peltaria_qr_internal_code
                    else -> R.string.peltaria_qr_code
                }
            )
        }
        viewState?.showLink(link)
        // This shows the loading indicator until the launched block below turns it off again.
        viewState.setSubmitEnabled(true)

        scope.launch {
            // The file is always null here, so the QR progress stays visible and printing stays
            // disabled. The view (Glide) is driven on the main thread.
            withMainContext {
                viewState?.showLinkDocument(null, link)
                viewState?.setSubmitEnabled(false)
            }
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        bindLink(args.link)
        scope.launch {
            serviceRepository.getEmployeeStore().collect { services ->
                services.firstOrNull()?.serviceData?.merchants?.firstOrNull {
                    it.id == args.link.merchant?.id
                }?.let { merchant ->
                    withMainContext { viewState?.showMerchant(merchant) }
                }
            }
        }
        scope.launch {
            serviceRepository.getMerchantStore().collect { link ->
                if (link.link.id == args.link.id) {
                    withMainContext {
                        viewState?.setLoading(false)
                        viewState?.showLink(link.link)
                    }
                }
            }
        }
    }
}
