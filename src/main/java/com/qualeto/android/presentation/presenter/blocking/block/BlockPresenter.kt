/*
 * Once the first view attaches, collects the client details on ioScope. Null values are skipped,
 * and each remaining value goes to ClientStatusCollector, which leaves the block screen when the
 * status is active.
 */
package com.qualeto.android.presentation.presenter.blocking.block

import app.auth.api.AuthApi
import bank.repository.ClientRepository
import com.qualeto.android.presentation.view.blocking.block.BlockView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.nav.block.BlockFragmentArgs
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import moxy.InjectViewState

@InjectViewState
class BlockPresenter(
    private val authRepository: AuthApi,
    private val clientRepository: ClientRepository,
    val blockArgs: BlockFragmentArgs
) : BaseMvpPresenter<BlockView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Collection runs on ioScope, so the collector moves to the main context itself before it
        // touches the view.
        ioScope.launch {
            clientRepository.clientDetails.filterNotNull().collect(ClientStatusCollector(presenter = this@BlockPresenter))
        }
    }
}
