/*
 * Fills the confirmation screen from one of three sources, chosen by the arguments. When both the
 * email and the address are missing, it loads everything from ImexConfirmationSource. When a url
 * was passed, it uses the arguments as they are. Otherwise it shows the argument data at once and
 * waits for a matching dashboard item to supply the link. The public url and redirect fields are
 * read by the fragment on button click.
 */
package com.qualeto.android.feature.crypto.imex.confirmation

import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import app.contract.SourceProvider
import app.util.AppUtils.withMainContext
import app.bridge.ImexConfirmationSource
import app.crypto.result.Result
import moxy.presenterScope
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import app.ui.model.DashboardItem
import org.koin.core.component.inject

class ImexConfirmationPresenter(
    val args: ImexConfirmationFragmentArgs,
    val interactor: ImexConfirmationSource
) : BaseMvpPresenter<ImexConfirmationView>() {

    private val serviceProvider: SourceProvider by inject()

    /**
     * These stay empty strings until one of the paths in onFirstViewAttach fills them.
     */
    var url: String = ""
    var successRedirectLink: String = ""
    var failRedirectLink: String = ""
    var receiverAddress: String = ""

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val confirmationEmail = args.confirmationEmail
        val existingUrl = args.url
        val address = args.receiverAddress

        // This branch returns right after launching the load, so the code below runs only when at
        // least one of email or address was passed.
        if (confirmationEmail == null && address == null) {
            viewState.setSubmitEnabled(true)
            presenterScope.launch {
                viewState.setProgressVisible(true)
                // Any result that is not Success goes to handleServerError. The progress is hidden
                // after either outcome.
                when (val loaded = interactor.confirmImex(args.operationId)) {
                    is Result.Success -> {
                        val result = loaded.data
                        this@ImexConfirmationPresenter.url = result.url
                        this@ImexConfirmationPresenter.successRedirectLink =
                            result.successRedirectLink.orEmpty()
                        this@ImexConfirmationPresenter.failRedirectLink = result.failRedirectLink.orEmpty()
                        this@ImexConfirmationPresenter.receiverAddress = result.receiverAddress.orEmpty()
                        withMainContext {
                            viewState.showInstruction(
                                confirmationEmail = result.confirmationEmail,
                                receiverAddress = result.receiverAddress,
                                timeToConfirmMinutes = result.timeToConfirm
                            )
                            viewState.setSubmitEnabled(false)
                        }
                    }
                    else -> handleServerError(loaded, null)
                }
                viewState.setProgressVisible(false)
            }
            return
        }
        if (existingUrl.isNullOrEmpty()) {
            presenterScope.launch {
                // Items whose operationId does not match are skipped. Each matching item
                // overwrites the link fields and shows the footer again. Collecting goes on until
                // presenterScope is cancelled.
                serviceProvider.getItems().filterIsInstance<DashboardItem.CyneNixImexOrderAccepted>()
                    .collect {
                        if (args.operationId == it.operationId) {
                            url = it.link
                            successRedirectLink = it.successRedirectLink
                            failRedirectLink = it.failRedirectLink
                            withMainContext {
                                viewState.setSubmitEnabled(true)
                                viewState.showFooter()
                            }
                        }
                    }
            }
        } else {
            this.url = existingUrl
            this.successRedirectLink = args.successRedirectLink.orEmpty()
            this.failRedirectLink = args.failRedirectLink.orEmpty()
            viewState.showFooter()
        }
        // Reached on both argument paths, so the instruction is shown at once, before any
        // dashboard item arrives. Null arguments become empty strings.
        this.receiverAddress = address.orEmpty()
        viewState.showInstruction(
            confirmationEmail = confirmationEmail.orEmpty(),
            receiverAddress = address.orEmpty(),
            timeToConfirmMinutes = args.timeToConfirm
        )
    }
}
