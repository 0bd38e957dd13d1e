package com.qualeto.android.presentation.presenter.profile.sbp_settings.charge

import app.crypto.result.Result
import app.sbp.facade.SbpFacade
import app.ui.charge.ChargeManagementFragmentArgs
import card.gateway.CardGateway
import app.util.AppUtils
import com.qualeto.android.domain.entity.sbp.c2b.Binding
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.launch
import moxy.InjectViewState
import org.koin.core.component.inject

/**
 * Charge management (merchants bound for SBP subscriptions): lists the bindings the settings
 * screen passed in under the card number, and binds or unbinds one when its switch is turned.
 */
@InjectViewState
class ChargeManagementPresenter(args: ChargeManagementFragmentArgs) : BaseMvpPresenter<ChargeManagementView>() {

    val cardGateway: CardGateway by inject()
    val facade: SbpFacade by inject()

    /** The bindings the screen was opened with. */
    val bindingHolder = BindingHolder(args.data.toList())

    /** What the list shows: the card number first, then the bindings. */
    var bindingList: MutableList<Any?>? = null

    val bindings: MutableList<Any?>?
        get() = bindingList

    class BindingHolder(val bindings: List<Binding>)

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        scope.launch { CardDataCoroutine(this@ChargeManagementPresenter).run() }
    }

    fun back() {
        viewState?.closeScreen()
    }

    /**
     * The switch of the binding at position was turned: the binding is bound again or unbound.
     * Unbinding removes it from the list (the view offers to undo); a failure restores it.
     */
    fun onBindingSwitch(position: Int, binding: Binding, enabled: Boolean) {
        binding.isProgress = true
        scope.launch {
            val result = facade.confirmRecipient(binding.id, enabled)
            if (result is Result.Success) {
                AppUtils.withMainContext {
                    if (enabled) addBindingJob(position, binding) else removeBindingJob(position, binding)
                    updateRemovableStateJob()
                }
            } else {
                AppUtils.withMainContext { disableBindingJob(binding) }
                handleServerError(result, null)
            }
        }
    }
}
