/*
 * Sends the entered email to SecondaryGateway.redeem inside a coroutine launched on scope, and
 * reports progress and the result to FlEmailView, wrapping view calls in AppUtils.withMainContext.
 */
package com.qualeto.android.ui.fragment.auth.fl.email

import app.util.AppUtils
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import kotlinx.coroutines.launch
import promocode.gateway.SecondaryGateway
import app.crypto.result.Result

class FlEmailPresenter(
    private val navArgs: FlEmailFragmentArgs,
    private val repository: SecondaryGateway
) : BaseMvpPresenter<FlEmailView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Runs once per presenter, so the promo texts are sent a single time and replayed to
        // recreated views.
        viewState.showDescription(navArgs.promoCode, navArgs.description)
    }

    fun saveEmail(email: String) {
        // The field is locked and loading shown before the request starts, so the address cannot
        // change while it is in flight.
        viewState.setLoading(true)
        viewState.setEmailFieldEnabled(false)
        scope.launch {
            when (val response = repository.redeem(email)) {
                // On any non-success result, the field is unlocked for another try and the
                // response is passed to handleServerError.
                !is Result.Success -> {
                    AppUtils.withMainContext {
                        viewState.setEmailFieldEnabled(true)
                    }

                    handleServerError(response, null)
                }
                is Result.Success -> {
                    AppUtils.withMainContext {
                        viewState.showErrorDialog()
                        viewState.onEmailSaved()
                    }
                }
            }

            // Loading is cleared after either branch.
            AppUtils.withMainContext {
                viewState.setLoading(false)
            }

        }
    }

}
