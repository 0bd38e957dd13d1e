/*
 * Runs one step of a budget-payment wizard, where the user types a treasury account number into a
 * masked field. Each masked change rewrites the treasury part of the shared payment state from
 * `presenter.flowProvider()`, remembers it in `presenter.previousFilter`, and asks the presenter
 * to refresh, reload or cancel the treasury lookup. Next and Done validate through
 * `presenter.repository.handle()` only when the state has changes, and then switch back/next
 * controls on the main context. The `UfkView` callbacks show errors, progress, treasury details
 * and controls on the parent `BudgetPaymentFragment`. Typing is only tracked after
 * `setCurrentPage` has installed the mask watcher.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.ufk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util.AppUtils
import com.qualeto.android.domain.entity.payment.validation.ValidationData
import com.qualeto.android.feature.payment.budget.R
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.BudgetPaymentFragment
import com.qualeto.core.ui.widget.tab.TabProgressGroup
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import databinding.UfkFragmentBinding
import app.ui.helpers.hideKeyboard
import app.ui.helpers.TextHelpers.nullIfBlank
import app.ui.helpers.requestFocusAndShow
import app.ui.helpers.setGone
import app.ui.helpers.setTouchBlocker
import app.ui.helpers.showSnackbarWithDefaults
import app.ui.helpers.trimmedText
import kotlinx.coroutines.launch
import mask.MaskTextWatcher
import moxy.ktx.moxyPresenter
import app.crypto.result.Result
import app.ui.screen.BaseFragment
import app.ui.input.resetErrorState
import app.ui.input.setErrorRes
import org.koin.android.ext.android.get

internal class UfkFragment : BaseFragment<UfkFragmentBinding>(), UfkView, TabProgressGroup.NavigationListener {

    /**
     * Built by the Moxy delegate with four dependencies resolved through Koin's `get()`.
     */
    val presenter: UfkPresenter by moxyPresenter { UfkPresenter(get(), get(), get(), get()) }

    /**
     * Holds the watcher that is currently attached, so `setCurrentPage` can detach it first;
     * without that, repeated calls would stack watchers that each rewrite the payment state.
     */
    private var maskWatcher: MaskTextWatcher? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            root.setTouchBlocker()
            // The page sits under the wizard's own toolbar; the layout's toolbar is AcceptingFragment's.
            toolbar.setGone()

            tabProgress.setOnClickListener { onNextClicked() }

            // Pasting takes the same path as pressing Next.
            accountInput.onPaste = { onDoneClicked() }
        }
    }

    /**
     * `hint` is a string resource whose text becomes the mask format.
     */
    override fun setCurrentPage(hint: Int) {
        binding?.apply {
            val watcher = MaskTextWatcher(
                getString(hint),
                emptyList(),
                emptyList(),
                AffinityCalculationStrategy.WHOLE_STRING,
                false,
                accountInput,
                object : MaskTextWatcher.MaskWatcherListener {
                    override fun onMaskedValueChanged(value: String, formattedValue: String, maskFilled: Boolean) {
                        // A cleared field drops any error shown under it.
                        if (value.isEmpty()) {
                            accountInputLayout.isErrorEnabled = false
                        }
                        accountInputLayout.placeholderText = maskWatcher?.placeholder()

                        val account = value.nullIfBlank()
                        val focused = accountInput.isFocused

                        // A value of exactly 20 characters counts as a complete account; any other
                        // length takes the else branch.
                        if (account?.length == 20) {
                            if (account != presenter.lastAccountId) {
                                // Going from 19 to 20 characters means the user just finished
                                // typing, so the keyboard is hidden through `resetForm`.
                                if (presenter.lastAccountId?.length == 19) {
                                    presenter.viewState.resetForm()
                                }
                                presenter.lastAccountId = account

                                if (focused) presenter.refresh(UfkPresenter.RefreshReason.ACCOUNT_CHANGED)

                                val lastFilter = presenter.previousFilter
                                // The lookup job is stored so that a later incomplete value can
                                // cancel it. If the field isn't focused or the last lookup failed,
                                // a refresh runs only when the previous filter holds all four
                                // treasury details.
                                if (lastFilter != null && !lastFilter.isErrorState && focused) {
                                    presenter.viewState.setRefreshing(true)
                                    presenter.job = presenter.scope.launch { presenter.loadTreasury() }
                                } else if (lastFilter != null && lastFilter.dstAccount != null && lastFilter.dstBankName != null &&
                                    lastFilter.dstBic != null && lastFilter.dstBankCs != null
                                ) {
                                    presenter.refresh(UfkPresenter.RefreshReason.BUTTON_CLICK)
                                }
                            } else {
                                val lastFilter = presenter.previousFilter
                                if (lastFilter != null && lastFilter.dstAccount != null && lastFilter.dstBankName != null &&
                                    lastFilter.dstBic != null && lastFilter.dstBankCs != null
                                ) {
                                    presenter.refresh(UfkPresenter.RefreshReason.BUTTON_CLICK)
                                }
                            }
                        } else {
                            // The account is incomplete, so a stale lookup error is cleared, any
                            // pending lookup is cancelled, and the spinner and error are hidden.
                            val treasuryState = presenter.flowProvider()
                            if (treasuryState.value.treasury.isErrorState) {
                                treasuryState.value = treasuryState.value.copy(
                                    treasury = treasuryState.value.treasury.copy(isErrorState = false)
                                )
                            }

                            presenter.refresh(UfkPresenter.RefreshReason.ACCOUNT_CHANGED)
                            presenter.job?.cancel()
                            presenter.viewState.setRefreshing(false)
                            presenter.viewState.setErrorVisible(false)

                            // Only a drop from a complete to an incomplete account hides the
                            // treasury details form.
                            if (presenter.lastAccountId?.length == 20) {
                                presenter.viewState.showEmptyState()
                            }
                            presenter.lastAccountId = account
                        }

                        // `isChanged` never goes back to false: once the account differs from the
                        // stored one, retyping the old value keeps it true.
                        val paymentState = presenter.flowProvider()
                        // Treasury details are kept only while the account number is complete
                        val treasury = paymentState.value.treasury.copy(
                            dstAccount = account,
                            dstBankName = if (account?.length == 20) paymentState.value.treasury.dstBankName else null,
                            dstBic = if (account?.length == 20) paymentState.value.treasury.dstBic else null,
                            dstBankCs = if (account?.length == 20) {
                                paymentState.value.treasury.dstBankCs
                            } else {
                                null
                            },
                            isChanged = paymentState.value.treasury.isChanged ||
                                account != paymentState.value.treasury.dstAccount
                        )
                        // The next change compares against this snapshot, both for the
                        // 19-character check and for the lookup decision.
                        presenter.previousFilter = treasury
                        paymentState.value = paymentState.value.copy(treasury = treasury)
                    }
                }
            )
            // The old watcher is removed before the new one is added, so only one masked listener
            // runs.
            maskWatcher?.let { accountInput.removeTextChangedListener(it) }
            accountInput.addTextChangedListener(watcher)
            accountInput.onFocusChangeListener = watcher
            maskWatcher = watcher

            accountInput.onFocusChangeListener = AccountNumberFocusListener(this, this@UfkFragment)
        }
    }

    override fun resetForm() {
        binding?.apply {
            accountInput.hideKeyboard()
        }
    }

    override fun onNextClicked() {
        val state = presenter.flowProvider().value
        // Validation runs only when the state has changes; otherwise the error already stored at
        // index 1 of `errorSource` is shown again.
        if (state.hasChanges()) {
            presenter.viewState.setNextEnabled(true)
            presenter.scope.launch {
                when (val result = presenter.repository.handle()) {
                    is Result.Success<*> -> {
                        // The casts expect a successful result to carry `ValidationData` with a
                        // `Budget` payload; the validated account then becomes the remembered one.
                        presenter.lastAccountId = ((result.data as ValidationData).data as ValidationData.Budget).dstAccount
                        // View changes are moved to the main context because this coroutine may
                        // resume elsewhere.
                        AppUtils.withMainContext {
                            presenter.errorSource(1, (result.data as ValidationData).errors)?.let { presenter.showValidationError(it) }
                            presenter.viewState.setBackEnabled(false)
                        }
                    }
                    is Result.Failure -> {
                        // Failure and any other result are handled the same way: report the error,
                        // refresh as if the account changed, and let the user go back.
                        presenter.handleError(result)
                        AppUtils.withMainContext {
                            presenter.refresh(UfkPresenter.RefreshReason.ACCOUNT_CHANGED)
                            presenter.viewState.setBackEnabled(true)
                        }
                    }
                    else -> {
                        presenter.handleError(result as Result<*>)
                        AppUtils.withMainContext {
                            presenter.refresh(UfkPresenter.RefreshReason.ACCOUNT_CHANGED)
                            presenter.viewState.setBackEnabled(true)
                        }
                    }
                }
            }
        } else {
            presenter.errorSource.fromIndex(1)?.let { presenter.showValidationError(it) }
        }

        // A lookup that ended in an error is retried on every Next press, whatever the validation
        // result.
        if (state.treasury.isErrorState) {
            presenter.viewState.setRefreshing(true)
            presenter.job = presenter.scope.launch { presenter.loadTreasury() }
        }

        // The presenter is told the page was selected after every press, changed or not.
        presenter.scope.launch { presenter.pageSelected() }
    }

    override fun onDoneClicked() {
        onNextClicked()
    }

    override fun setErrorVisible(visible: Boolean) {
        binding?.apply {
            when (visible) {
                // When `visible` is false the error state is reset instead.
                true -> accountInputLayout.setErrorRes(R.string.common_error)
                else -> accountInputLayout.resetErrorState()
            }
        }
    }

    override fun setRefreshing(isRefresh: Boolean) {
        binding?.apply {
            // The progress bar sits inside the account field's layout.
            accountInputLayout.setVisibleProgressBar(isRefresh)
        }
    }

    override fun showPageHint() {
        binding?.accountInput?.apply {
            if (trimmedText().isEmpty()) {
                requestFocusAndShow()
            }
        }
    }

    /**
     * The loading tip is shown on the parent, under index 1, and does nothing if the parent is a
     * different fragment.
     */
    override fun setLoading(isLoading: Boolean) {
        (parentFragment as? BudgetPaymentFragment)?.updateTip(R.string.common_loading, 1, isLoading)
    }

    override fun setNextEnabled(enabled: Boolean) {
        binding?.apply {
            tabProgress?.setVisibleProgressBar(enabled)
        }
    }

    /**
     * The parent's next button is shown exactly when back is disabled.
     */
    override fun setBackEnabled(enabled: Boolean) {
        binding?.apply {
            tabProgress?.setFadeVisible(enabled)
        }
        (parentFragment as? BudgetPaymentFragment)?.setNextButtonVisible(!enabled)
    }

    override fun showMessage(message: Int) {
        (parentFragment as? BudgetPaymentFragment)?.setButtonState(message, true)
    }

    override fun showTreasuryInfo(account: String?, name: String?, bic: String?, correspondentAccount: String?) {
        binding?.apply {
            // Setting the text goes through the attached mask watcher, so it rewrites the payment
            // state as if the user had typed it.
            accountInput.setText(account)

            // Details show only for a 20-character account with a non-empty name.
            treasuryForm.visibility = when {
                account?.length == 20 && name.orEmpty().isNotEmpty() -> View.VISIBLE
                else -> View.GONE
            }
            treasuryForm.setText(name)

            treasuryForm.setLeftCaption(getString(R.string.budget_label_details_bic, bic))

            // The correspondent account is split into groups of five, so 20 characters become four
            // space-separated groups; a null value is passed to the format as null.
            treasuryForm.setRightCaption(
                getString(
                    R.string.budget_label_details_correspondent_account,
                    correspondentAccount?.chunked(5)?.joinToString(" ")
                )
            )
        }
    }


    override fun showEmptyState() {
        binding?.apply {
            treasuryForm?.setGone()
        }
    }

    /**
     * Only a snackbar is shown, anchored to the parent's toolbar; the anchor is null when the
     * parent is not a `BudgetPaymentFragment`.
     */
    override fun closeScreen() {
        val toolbar = (parentFragment as? BudgetPaymentFragment)?.binding?.toolbar
        showSnackbarWithDefaults(
            messageRes = R.string.taxes_closed_app_error_title,
            iconRes = R.drawable.ic_error,
            anchorView = toolbar,
            marginRes = R.dimen.snackbar_margin_bottom
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): UfkFragmentBinding {
        // `attachToParent` is false because the fragment manager adds the returned view itself.
        return UfkFragmentBinding.inflate(inflater, container, false)
    }
}
