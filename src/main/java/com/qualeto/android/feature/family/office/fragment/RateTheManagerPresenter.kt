/*
 * Drives a screen for rating a manager. It loads the manager's details, merges them with a review
 * draft kept in a shared session flow, and sends the mark, qualities, comment and tip. loadData
 * fetches the details on the IO dispatcher. It then resumes the stored draft if it belongs to the
 * same manager; otherwise it starts a new one from the arguments. Each user change edits the
 * in-memory reviewData, emits it back to the session flow and calls onDone to recompute whether
 * the buttons are enabled.
 */
package com.qualeto.android.feature.family.office.fragment

import com.qualeto.android.R
import app.advisor.ManagerInfo
import app.advisor.QualityObject
import app.advisor.ReviewData
import app.crypto.result.Result
import app.gateway.RequestGateway
import app.gateway.SessionSupplier
import app.gateway.TransferGateway
import app.ui.snack.Snack
import bank.repository.ClientRepository
import com.qualeto.android.domain.entity.organization.PaymentForms
import com.qualeto.android.feature.common.rate.BaseRatePresenter
import com.qualeto.core.data.entity.network.base.Error
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class RateTheManagerPresenter(
    private val args: RateTheManagerFragmentArgs,
    private val requestGateway: RequestGateway,
    private val transferGateway: TransferGateway,
    private val sessionSupplier: SessionSupplier,
    private val clientRepository: ClientRepository
) : BaseRatePresenter<SylaVelEmptyView>() {

    /**
     * Draft being edited. It is null until loadData succeeds, so the change handlers make no
     * update before then, and it is reset to null after a successful send.
     */
    private var reviewData: ReviewData? = null

    override fun loadData() {
        viewState.setProgressVisible(true)
        presenterScope.launch(Dispatchers.IO) {
            val localReviewData = sessionSupplier().first()
            val result = requestGateway.call(args.id)
            if (result is Result.Success2<*>) {
                val data = result.data as ManagerInfo
                withContext(Dispatchers.Main) { applyInfoToView(data, localReviewData) }
                // A stored draft for the same manager is resumed and rendered. For any other
                // manager, a new draft starts with the argument rating and the stored one is
                // replaced by an empty ReviewData.
                if (args.id == localReviewData.managerId) {
                    reviewData = localReviewData
                    withContext(Dispatchers.Main) { showInfoList(data) }
                } else {
                    reviewData = ReviewData(
                        managerId = args.id,
                        mark = args.rating
                    )
                    sessionSupplier().emit(ReviewData())
                }
                withContext(Dispatchers.Main) { onDone() }
            } else withContext(Dispatchers.Main) { viewState.setFadeVisible(true) }
        }
    }

    /**
     * The default tip is applied only when tips are allowed and the stored draft either belongs to
     * another manager or has no amount yet. This keeps a resumed amount from being overwritten.
     */
    private fun applyInfoToView(data: ManagerInfo, localReviewData: ReviewData) {
        data.manager.let {
            viewState.showManagerCard(it.name, it.description, it.image)
            viewState.showRates(data.personalQualities)
        }
        viewState.addQuickAmounts(data.proposedTipsAmount)
        viewState.setContentVisible(data.canSendTips)
        if (data.canSendTips) {
            if (
                localReviewData.managerId != args.id
                || localReviewData.tipsAmount == null
            ) {
                viewState.setAmount(data.defaultTipsAmount)
                viewState.selectPercentToggle(data.defaultTipsAmount)
            }

        }
        viewState.setProgressVisible(false)
    }

    /**
     * Qualities whose type is already in the draft are passed through select; the rest are
     * rendered unchanged.
     */
    private fun showInfoList(data: ManagerInfo) {
        val mark = reviewData?.mark
        val amount = reviewData?.tipsAmount
        val comment = reviewData?.comment
        val list = data.personalQualities.map {
            if (reviewData?.personalQualities?.contains(it.type) == true) {
                it.select(it)
            } else it
        }
        viewState.render(mark, amount, comment, list)
    }

    override fun getPaymentForm(): PaymentForms.Type = PaymentForms.Type.TIPS

    override fun onContinueClicked() {
        viewState.setButtonProgressVisible(true)
        presenterScope.launch(Dispatchers.IO) {
            // A mark of 0 counts as no rating and is sent as null. Missing qualities become an
            // empty list, and the comment is trimmed.
            val mark = reviewData?.mark?.takeIf { it != 0 }
            val references = reviewData?.personalQualities?.toList().orEmpty()
            val remark = reviewData?.comment?.trim()
            val sum = reviewData?.tipsAmount
            val result = transferGateway(
                objectId = args.id,
                messageId = args.messageId,
                mark = mark,
                references = references,
                remark = remark,
                sum = sum
            )
            when (result) {
                is Result.Success2<*> -> {
                    // Clearing both the in-memory and the stored draft keeps a sent review from
                    // being resumed later.
                    reviewData = null
                    sessionSupplier().emit(ReviewData())
                    withContext(Dispatchers.Main) { showSendSuccess() }
                }

                is Result.Failure -> {
                    val error = result.error
                    // Restriction errors update the client's review-allowed flag when the server
                    // supplies one, and then show a dialog. Other failures not already listed in
                    // error.errors go to handleServerError and stop the button spinner.
                    if (error is Error.Restrictions) {
                        error.errors.add(error)
                        error.reviewAllowed?.also { clientRepository.updateReviewAllowed(it) }
                        withContext(Dispatchers.Main) { showRestrictionsError(error) }
                    } else if (!error.errors.contains(error)) {
                        handleServerError(result)
                        withContext(Dispatchers.Main) { viewState.setButtonProgressVisible(false) }
                    }
                }

                else -> {
                    // Any other result is handled as a generic server error.
                    handleServerError(result as Result<*>)
                    withContext(Dispatchers.Main) {
                        viewState.setButtonProgressVisible(false)
                    }
                }
            }
        }
    }

    private fun showSendSuccess() {
        viewState.setButtonProgressVisible(false)
        val snack = Snack(2132017926, R.drawable.ic_smile)
        // The snack is passed only when a messageId was supplied; otherwise showSnack receives
        // null.
        viewState.showSnack(if (args.messageId == null) null else snack)
        viewState.hideProgress()
    }

    private fun showRestrictionsError(error: Error.Restrictions) {
        viewState?.showInfoDialog(
            title = error.title,
            messageText = error.message,
            negativeButtonText = R.string.ok
        )
        viewState.setButtonProgressVisible(false)
    }

    /**
     * An unchanged comment is ignored. Otherwise the draft is edited in place and re-emitted. With
     * no draft loaded, nothing is stored and onDone is not called.
     */
    override fun onCommentChanged(comment: String) {
        scope.launch {
            if (reviewData?.comment == comment) return@launch
            val data = reviewData?.apply { reviewData?.comment = comment } ?: return@launch
            sessionSupplier().emit(data)
            withContext(Dispatchers.Main) { onDone() }
        }
    }

    override fun onRatingResult(result: Boolean, item: QualityObject) {
        scope.launch {
            val data = reviewData ?: return@launch
            // Works on a copy, so the draft gets a new list instead of having its old one mutated.
            val newList = data.personalQualities?.let { ArrayList(it) } ?: ArrayList()
            // Removes the type when the result is false; adds it only when it is true and not yet
            // present.
            if (!result) {
                newList.remove(item.type)
            } else if (!newList.contains(item.type)) {
                newList.add(item.type)
            }
            data.personalQualities = newList
            sessionSupplier().emit(data)
            withContext(Dispatchers.Main) { onDone() }
        }
    }

    /**
     * Follows the same pattern as onCommentChanged, applied to the mark.
     */
    override fun onRatingSelected(rating: Int) {
        scope.launch {
            if (reviewData?.mark == rating) return@launch
            val data = reviewData?.apply { reviewData?.mark = rating } ?: return@launch
            sessionSupplier().emit(data)
            withContext(Dispatchers.Main) { onDone() }
        }
    }

    /**
     * A 0.0 amount is stored without being pushed back to the input field. A null amount is pushed
     * and stored but leaves the percent toggle alone. onDone runs even when nothing changed.
     */
    override fun onAmountChanged(amount: Double?) {
        scope.launch {
            val data = reviewData
            if (data != null && data.tipsAmount != amount) {
                if (amount != 0.0) withContext(Dispatchers.Main) {
                    viewState.setAmount(amount)
                }
                data.tipsAmount = amount
                sessionSupplier().emit(data)
                withContext(Dispatchers.Main) { amount?.also { viewState.selectPercentToggle(it) } }
            }
            withContext(Dispatchers.Main) { onDone() }
        }
    }

    /**
     * Buttons are enabled if any of these holds: a non-empty comment, a non-zero mark, at least
     * one selected quality, or a non-zero tip with a payment form selected. Example: empty
     * comment, mark 0 and no qualities, with a tip of 5.0 but no form chosen, gives disabled.
     */
    override fun onDone() {
        var isButtonsEnabled = false
        val comment = reviewData?.comment
        if (!comment.isNullOrEmpty()) isButtonsEnabled = true
        else {
            val ratingCondition = reviewData?.mark != null
                    && reviewData?.mark ?: 0 != 0
            if (ratingCondition) isButtonsEnabled = true
            else {
                val personalCondition = reviewData?.personalQualities?.isNullOrEmpty() == false
                if (personalCondition) isButtonsEnabled = true
                else {
                    val tipsAmount = reviewData?.tipsAmount
                    val tipsCondition = tipsAmount != null && tipsAmount != 0.0
                            && selectedPaymentForm != null
                    if (tipsCondition) isButtonsEnabled = true
                }
            }
        }

        viewState.setButtonsEnabled(isButtonsEnabled)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // A rating passed in the arguments is written to the draft and shown on the rating control
        // when the view is first attached.
        if (args.rating != 0) {
            onRatingSelected(args.rating)
            viewState.setRating(args.rating)
        }
    }
}
