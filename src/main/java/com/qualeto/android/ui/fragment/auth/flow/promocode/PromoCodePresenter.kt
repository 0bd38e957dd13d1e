/*
 * Activates a promo code through the gateway inside the presenter's scope. Every call to the view
 * state is wrapped in main context. On success, the success bottom sheet opens with the result's
 * chat message and instructions. A Reject failure opens the email flow sheet instead. Other
 * failures, and any result that is neither Success nor Failure, go to handleServerError. Loading
 * is switched off after whichever branch runs.
 */
package com.qualeto.android.ui.fragment.auth.flow.promocode

import app.util.AppUtils
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.common.presentation.BaseMvpPresenter
import promocode.gateway.PromoCodeGateway
import kotlinx.coroutines.launch
import app.crypto.result.Result

class PromoCodePresenter(
    val promoCodeUseCase: PromoCodeGateway
) : BaseMvpPresenter<PromoCodeView>() {

    fun onInputPromoCode(promoCode: String) {
        scope.launch {
            // The result may be Success, Failure, or another Result type, which the check further
            // down handles.
            val result = promoCodeUseCase.activate(promoCode)

            if (result is Result.Success) {
                val successPromoCodeAction = result.data

                AppUtils.withMainContext {
                    viewState.showBottomSheet(
                        ToSuccessPromoCodeAction(
                            promoCode = promoCode,
                            message = successPromoCodeAction.chatMessage,
                            description = successPromoCodeAction.instructions
                        )
                    )
                }
            }

            if (result is Result.Failure) {
                val error = result.error

                // A Reject sends the user to email authorization and carries the entered code with
                // it.
                if (error is Error.Reject) {
                    // Marks the error as handled, so the generic handling below skips it.
                    error.errors.add(error)
                    AppUtils.withMainContext {
                        viewState.showBottomSheet(
                            ToFlEmailAction(
                                promoCode = promoCode,
                                description = error.description
                            )
                        )
                    }
                }

                // A failure reaches the generic handler only when its own errors list does not
                // already contain it.
                if (!error.errors.contains(error)) {
                    handleServerError(result, null)
                }
            }

            // This catches any other Result subtype, so no outcome goes without handling.
            if (result !is Result.Success && result !is Result.Failure) {
                handleServerError(result, null)
            }

            // This runs after every branch that returns normally, so the progress indicators end
            // even after an error.
            AppUtils.withMainContext {
                viewState.setLoading(false)
            }
        }
    }

}
