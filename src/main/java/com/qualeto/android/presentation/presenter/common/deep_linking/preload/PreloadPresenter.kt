/*
 * Opens the page a deep link targets, but only after loading client details and client events. On
 * first view attach, navigateToTarget reads the target page from the fragment args and picks a
 * branch by the page's ordinal. Each branch launches on presenterScope, waits for runPreload and
 * then calls one view method. errorClicked runs that same path again, and backAction navigates up
 * through the Navigator.
 */
package com.qualeto.android.presentation.presenter.common.deep_linking.preload

import app.peltaria.AccountingInteractor
import bank.repository.BankAccountRepository
import bank.repository.ClientRepository
import interactor.PaymentInteractor
import com.qualeto.android.domain.entity.services.Service
import com.qualeto.android.presentation.view.common.deep_linking.preload.PreloadView
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import events.EventsInteractor
import app.sbp.facade.SbpFacade
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import moxy.presenterScope
import app.navigation5.Navigator
import org.koin.core.component.inject
import app.nav.args.PreloadFragmentArgs
import app.peltaria.ServicesInteractor

class PreloadPresenter(
    val bankingRouter: ClientRepository,
    val serviceRepository: PaymentInteractor,
    val accountRepository: AccountingInteractor,
    val paymentRepository: EventsInteractor,
    val settingsRepository: ServicesInteractor,
    val cardRepository: SbpFacade,
    val authRouter: BankAccountRepository,
    val targetPageHolder: PreloadFragmentArgs
) : BaseMvpPresenter<PreloadView>() {

    /**
     * Resolved lazily through Koin when first read, so only backAction makes it resolve.
     */
    val router: Navigator by inject()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs the preload once per presenter, because Moxy calls onFirstViewAttach only for the
        // first view and not when a view reattaches.
        navigateToTarget()
    }

    fun navigateToTarget() {
        val targetPage = targetPageHolder.targetPage
        // Branches are keyed by the TargetPage ordinal
        when (targetPage.ordinal) {
            // The view is opened only after runPreload returns. If either load throws,
            // openTargetPage is never called. Any ordinal that is not listed starts no load and
            // opens nothing.
            20, 27, 28, 22 -> {
                presenterScope.launch {
                    runPreload()
                    viewState.openTargetPage(targetPage)
                }
            }

            2, 0, 10 -> {
                presenterScope.launch {
                    runPreload()
                    viewState.openEvent(targetPage)
                }
            }

            // This ordinal opens the accounting integrations service instead of passing the page
            // itself to the view.
            1 -> {
                val type = Service.Type.ACCOUNTING_INTEGRATIONS
                presenterScope.launch {
                    runPreload()
                    viewState.openService(type)
                }
            }

            // This ordinal leads to the main screen, not to a page-specific view call.
            12 -> {
                presenterScope.launch {
                    runPreload()
                    viewState.openMainScreen()
                }
            }

            else -> {
            }
        }
    }

    /** The toolbar's back arrow: leaves the preload. */
    fun backAction() = router.navigateUp()

    /** The error view tapped: the preload again. */
    fun errorClicked() = navigateToTarget()

    // Loads the data the target pages rely on before opening them (the steps of app/deeplink/preload
    // fall back to it)
    suspend fun runPreload() {
        // Both loads run concurrently, and coroutineScope returns only when both have finished. A
        // failure in one cancels the other and is rethrown to the caller.
        coroutineScope {
            launch { bankingRouter.fetchClientDetails() }
            launch { paymentRepository.clientEvents() }
        }
    }
}
