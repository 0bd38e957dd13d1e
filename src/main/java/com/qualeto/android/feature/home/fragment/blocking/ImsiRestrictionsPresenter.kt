/*
 * On first view attach, the presenter starts two collectors in its scope. Restriction data from
 * additionalInfoFlow goes to FirstAttachStateUpdate, which fills the texts. Non-null client
 * details go to FirstAttachNavigation, which routes away.
 */
package com.qualeto.android.feature.home.fragment.blocking

import app.data.ClientDetailsRepository as AppFlowProvider
import kotlinx.coroutines.flow.filterNotNull
import app.auth.api.AuthApi
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.launch
import bank.repository.ClientRepository

class ImsiRestrictionsPresenter(
    val imsiRepository: ClientRepository,
    val clientRepository: AuthApi,
    val flowProvider: AppFlowProvider,
    val arguments: ImsiRestrictionsFragmentArgs,
) : BaseMvpPresenter<ImsiRestrictionsView>() {

    /**
     * Moxy calls this once per presenter, so re-attached views do not start duplicate collectors.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        scope.launch {
            flowProvider.additionalInfoFlow().collect(FirstAttachStateUpdate(this@ImsiRestrictionsPresenter))
        }
        scope.launch {
            // Null details are dropped before the collector sees them, so navigation reacts only
            // to real statuses.
            imsiRepository.clientDetails.filterNotNull().collect(FirstAttachNavigation(this@ImsiRestrictionsPresenter))
        }
    }
}
