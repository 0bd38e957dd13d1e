/*
 * Runs the feedback and tips screen. loadData reads the stored review draft once from reviewFlow
 * and the manager data from getInfoUseCase, then fills the view with both. Each input handler
 * changes the shared `review` object, emits it back to reviewFlow so the draft is kept, and calls
 * onDone to decide whether the buttons are enabled. onContinueClicked sends the draft through
 * sendReviewUseCase and, on success, clears both `review` and the stored draft. While `review` is
 * null, the handlers change nothing, so they only take effect after a successful load.
 */
package com.qualeto.android.feature.feedback

import bank.repository.ClientRepository
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.feature.common.rate.BaseRatePresenter
import com.qualeto.core.data.entity.network.base.Error
import service.evaluation.ServiceEvaluationRepositoryImpl
import delegate.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.advisor.QualityObject
import app.crypto.result.Result
import app.model.service.ServiceReviewData
import app.ui.helpers.TextHelpers.nullIfBlank
class FeedbackPresenter(
    val getInfoUseCase: ServiceEvaluationRepositoryImpl,
    val reviewFlow: Provider,
    val sendReviewUseCase: ServiceEvaluationRepositoryImpl,
    val restrictionsHandler: ClientRepository
) : BaseRatePresenter<FeedbackView>() {

    /**
     * Stays null until loadData succeeds, and is set back to null after a successful submit; in
     * between, every handler edits this one instance in place.
     */
    var review: ServiceReviewData? = null

    override fun loadData() {
        viewState.setProgressVisible(true)

        scope.launch {
            // first() takes only the current stored value; later emissions from the handlers are
            // not collected here.
            val storedReview = reviewFlow().first()

            val result = getInfoUseCase.confirm()
            if (result is Result.Success) {
                AppUtils.withMainContext {
                    viewState.showManagerCard(result.data.name, result.data.description, result.data.image)
                    viewState.showRates(result.data.personalQualities)
                    viewState.addQuickAmounts(result.data.proposedTipsAmount)

                    if (!result.data.canSendTips) {
                        viewState.setContentVisible(false)
                    } else {
                        viewState.setContentVisible(true)
                        // The default tip is applied only when the draft has no amount, so an
                        // amount kept from an earlier visit is not overwritten.
                        if (storedReview.tipsAmount == null) {
                            viewState.setAmount(result.data.defaultTipsAmount)
                            viewState.selectPercentToggle(result.data.defaultTipsAmount)
                        }
                    }

                    viewState.setProgressVisible(false)
                }

                // Assigned before render so that the qualities mapping below can read the stored
                // selections through `review`.
                review = storedReview

                AppUtils.withMainContext {
                    viewState.render(
                        rating = storedReview.mark,
                        amount = storedReview.tipsAmount,
                        comment = storedReview.comment,
                        qualities = result.data.personalQualities.map {
                            val currentReview = review
                            // Matching is by quality type: a stored list holding a type
                            // pre-selects every offered quality of that type.
                            if (currentReview != null && currentReview.personalQualities?.contains(it.type) == true) {
                                it.select(it) // pre-select the qualities we got from storage
                            } else it
                        }
                    )
                    onDone()
                }
            }

            // Any result other than Success shows the fade overlay; the progress indicator is only
            // hidden on the success path.
            if (result !is Result.Success) {
                AppUtils.withMainContext {
                    viewState.setFadeVisible(true)
                }
            }
        }
    }

    override fun getPaymentForm() = PaymentForms.Type.TIPS_TO_HICE

    override fun onContinueClicked() {
        viewState.setButtonProgressVisible(true)

        scope.launch {
            // With a null review this sends null mark, comment and amount and an empty quality
            // list; the comment is trimmed only for sending, not in the stored draft.
            when (val result = sendReviewUseCase.submitPayment(
                review?.mark,
                review?.personalQualities?.toList() ?: emptyList(),
                review?.comment?.trim(),
                review?.tipsAmount,
                selectedPaymentForm?.accNumber
            )) {
                is Result.Success -> {
                    val rate = review?.mark
                    val comment = review?.comment
                    val personalQualities = review?.personalQualities

                    // Example: mark 3 with comment "ok" gives true; mark 2 with comment, qualities
                    // and tips gives false; mark 5 with nothing else gives false.
                    val isFullSubmit = ((rate ?: 0) > 2) && (comment.isNullOrEmpty().not() || personalQualities.isNullOrEmpty().not() || review?.tipsAmount != null)

                    // Read before `review` is cleared below, because it would be null afterwards.
                    val qrData = review?.comment.nullIfBlank()

                    review = null
                    // Stores an empty draft, so the next loadData starts with no mark, comment or
                    // amount.
                    reviewFlow().emit(ServiceReviewData(null))

                    AppUtils.withMainContext {
                        viewState.setButtonProgressVisible(false)
                        if (isFullSubmit) {
                            viewState.showAlert(ToFeedbackSuccess(qrData))
                        } else {
                            viewState.showInfoDialog(
                                messageRes = R.string.error_payment_failure,
                                titleRes = R.string.error_title,
                                negativeButtonText = R.string.on_boarding_done,
                                negativeButtonAction = { viewState.closeScreen() }
                            )
                        }
                    }
                }

                is Result.Failure -> {
                    val error = result.error
                    if (error is Error.Restrictions) {
                        // mark the error as handled so the generic handling below is skipped
                        error.errors.add(error)

                        // The server's review permission is forwarded only when the error carries
                        // a value.
                        error.reviewAllowed?.let {
                            restrictionsHandler.updateReviewAllowed(it)
                        }

                        AppUtils.withMainContext {
                            viewState?.showInfoDialog(
                                negativeButtonText = R.string.on_boarding_done,
                                title = error.title,
                                messageText = error.message,
                                negativeButtonAction = { viewState.closeScreen() }
                            )
                            viewState.setButtonProgressVisible(false)
                        }
                    }

                    // Every failure other than Restrictions reaches this branch and goes to the
                    // shared server-error handling.
                    if (error.errors.contains(error).not()) {
                        handleServerError(result, null)

                        AppUtils.withMainContext {
                            viewState.setButtonProgressVisible(false)
                        }
                    }
                }

                else -> {
                    // Covers any result that is neither Success nor Failure.
                    handleServerError(result, null)

                    AppUtils.withMainContext {
                        viewState.setButtonProgressVisible(false)
                    }
                }
            }
        }
    }

    override fun onCommentChanged(comment: String) {
        scope.launch {
            // An unchanged comment returns early without emitting and without calling onDone.
            if (review?.comment == comment) return@launch

            val currentReview = review ?: return@launch
            currentReview.comment = comment

            reviewFlow().emit(currentReview)
            AppUtils.withMainContext {
                onDone()
            }
        }
    }

    override fun onRatingResult(isSelected: Boolean, rating: QualityObject) {
        scope.launch {
            // Works on a new list so that the draft's current collection is only replaced, never
            // edited in place.
            val set = review?.personalQualities?.let { ArrayList(it) } ?: ArrayList<com.qualeto.android.domain.entity.sylavel.QualityType>()

            val currentReview = review ?: return@launch

            // The type is removed when it is deselected, and added only when it is selected and
            // not yet present.
            if (!isSelected) {
                set.remove(rating.type)
                currentReview.personalQualities = set
            } else if (!set.contains(rating.type)) {
                set.add(rating.type)
                currentReview.personalQualities = set
            }

            // Emits even when nothing changed, for example when a type that is already present is
            // selected again.
            reviewFlow().emit(currentReview)
            AppUtils.withMainContext {
                onDone()
            }
        }
    }

    override fun onRatingSelected(rating: Int) {
        scope.launch {
            // Picking the same rating again returns early without emitting and without calling
            // onDone.
            if (review?.mark == rating) return@launch

            val newRating = review ?: return@launch

            newRating.mark = rating

            reviewFlow().emit(newRating)
            AppUtils.withMainContext {
                onDone()
            }
        }
    }

    override fun onAmountChanged(amount: Double?) {
        scope.launch {
            val typedAmount = amount

            if (review?.tipsAmount != typedAmount) {
                val newReview = review
                if (newReview != null) {
                    // A null amount is still pushed to the field, but 0.0 is not. Zero is stored
                    // in the draft all the same, and onDone then treats it as no tip.
                    if (typedAmount != 0.0) {
                        AppUtils.withMainContext {
                            viewState.setAmount(typedAmount)
                        }
                    }

                    newReview.tipsAmount = amount

                    reviewFlow().emit(newReview)

                    AppUtils.withMainContext {
                        // The percent toggle is synced only for non-null amounts.
                        typedAmount?.let { viewState.selectPercentToggle(it) }
                    }
                }
            }

            // Runs on every call, even when the amount was unchanged or no review is loaded yet.
            AppUtils.withMainContext {
                onDone()
            }
        }
    }

    override fun onDone() {
        // Enabled if there is a comment, a non-zero mark or any quality. A tip counts only with a
        // payment form selected, so a tip of 50.0 alone with no selectedPaymentForm leaves the
        // buttons disabled.
        val enabled =
            !review?.comment.isNullOrEmpty() || (review?.mark ?: 0) != 0 || !review?.personalQualities.isNullOrEmpty() || (review?.tipsAmount != null && review?.tipsAmount != 0.0 && selectedPaymentForm != null)

        viewState.setButtonsEnabled(enabled)
    }
}
