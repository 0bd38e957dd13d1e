/*
 * Shows and edits the amount, purpose text and source account for one page of a budget payment,
 * hosted inside a BudgetPaymentFragment parent. The text watchers copy each edit into the shared
 * state from presenter.stateProvider, store the same Sum in presenter.lastAmountState, and then
 * ask the presenter to recheck the form. The presenter updates the screen through the SumView
 * methods here, such as showAmount, showDescription and showSourceAccount. To pick an account, a
 * click asks the parent to open the selection, and the chosen account comes back as a fragment
 * result that is passed to onAccountSelected.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.sum

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.fragment.app.setFragmentResultListener
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.selection.AccountSelectionType
import com.qualeto.android.feature.payment.budget.R
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.BudgetPaymentFragment
import com.qualeto.core.ui.widget.input.HiceTextInputLayout
import com.qualeto.core.ui.widget.tab.TabProgressGroup
import databinding.SumBinding
import app.ui.helpers.CursorEndAccessibilityDelegate
import app.ui.helpers.PrefixTextWatcher
import app.ui.helpers.applySystemInsets
import app.ui.helpers.nonEmptyText
import helpers.normalizeText
import app.ui.helpers.getRussianResources
import app.ui.helpers.showSnackbarWithDefaults
import app.ui.helpers.trimmedEditableOrNull
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.ui.screen.BaseFragment

class SumFragment : BaseFragment<SumBinding>(), TabProgressGroup.NavigationListener, SumView {

    /**
     * Koin supplies the instance only when moxyPresenter needs to create a presenter; otherwise
     * Moxy hands back the one it kept.
     */
    val presenter: SumPresenter by moxyPresenter { get<SumPresenter>() }
    /**
     * Kept so showSubtitle can remove the previous prefix watcher before it adds a new one; it is
     * null until a non-blank subtitle arrives.
     */
    private var prefixWatcher: PrefixTextWatcher? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SumBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parentFragment?.let {
            // The listener sits on the parent fragment, so the result must be set under
            // "ACCOUNT_SELECTION" where the parent listens; without a parent, selections are never
            // received.
            it.setFragmentResultListener("ACCOUNT_SELECTION") { _, data ->
                presenter.onAccountSelected(data)
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            scrollView.applySystemInsets(0)

            // Init edits
            descriptionLayout.editText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(p0: Editable?) {
                    val purpose = p0.trimmedEditableOrNull()
                    val state = presenter.stateProvider()
                    // The changed flag only ever turns on here: it stays true once set, or turns
                    // true when the new trimmed purpose differs from the normalized stored one.
                    val isEdited = state.value.sum.isChanged ||
                        normalizeText(state.value.sum.purpose) != purpose
                    val sum = state.value.sum.copy(purpose = purpose, isChanged = isEdited)
                    // Setting lastAmountState before the state makes StateCollector see a match
                    // and skip writing the text back, which would run this watcher again.
                    presenter.lastAmountState = sum
                    state.value = state.value.copy(sum = sum)
                    presenter.checkFormValid()
                    updateCounter(descriptionLayout)
                }
            })

            amountEdit.binding.editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // A zero amount is stored as null, so checkFormValid treats it like an empty
                    // field: typing "0" leaves the amount null, and the form stays invalid because
                    // it needs an amount above 0.
                    val amount = amountEdit.getAmount().takeIf { it != 0.0 }
                    val state = presenter.stateProvider()
                    val isEdited = state.value.sum.isChanged || state.value.sum.amount != amount
                    val sum = state.value.sum.copy(amount = amount, isChanged = isEdited)
                    // Same order as in the purpose watcher, for the same reason.
                    presenter.lastAmountState = sum
                    state.value = state.value.copy(sum = sum)
                    presenter.checkFormValid()
                }
            })

            // These callbacks only show a short toast and do not touch the field's text.
            amountEdit.onInvalidCharactersRemoved = {
                Toast.makeText(requireContext(), R.string.invalid_amount_chars, Toast.LENGTH_SHORT).show()
            }
            amountEdit.onExtraCharactersRemoved = {
                Toast.makeText(requireContext(), R.string.extra_amount_chars, Toast.LENGTH_SHORT).show()
            }
            // Tapping the retry layout runs the same page check as the Next button.
            retryLayout.setOnClickListener {
                presenter.onPageSelected()
            }
            // Focusing an empty purpose calls showDescription(""), and setText there also runs the
            // purpose watcher above.
            descriptionLayout.editText?.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus && presenter.stateProvider().value.sum.purpose.isNullOrEmpty()) {
                    showDescription("")
                }
            }

            // Listeners
            amountEdit.binding.editText.imeOptions = EditorInfo.IME_ACTION_NEXT
            // On focus, a stored 0.0 clears the field. On losing focus, a null amount is shown as
            // 0.0. showAmount here is the fragment's own method, reached through the outer
            // receiver.
            amountEdit.setOnFocusChangeListener { _, hasFocus ->
                presenter.run {
                    if (hasFocus && stateProvider().value.sum.amount == 0.0) {
                        showAmount(null)
                    } else if (!hasFocus && stateProvider().value.sum.amount == null) {
                        showAmount(0.0)
                    }
                }
            }

            // If the parent is not a BudgetPaymentFragment, the click does nothing.
            accountItem.setOnClickListener {
                (parentFragment as? BudgetPaymentFragment)?.showAccountsSelection()
            }
        }
    }

    override fun closeScreen() {
        // The anchor is null when the parent is not a BudgetPaymentFragment or its binding is
        // gone.
        val toolbar = (parentFragment as? BudgetPaymentFragment)?.binding?.toolbar
        showSnackbarWithDefaults(
            messageRes = R.string.payments_budget_error,
            iconRes = 2131231530,
            anchorView = toolbar,
            marginRes = 2131166189,
            isError = true,
        )
    }

    /** The view state's setCurrentItem command: opens the page with that index. */
    override fun showMessage(stringRes: Int) = selectFragment(stringRes)

    /**
     * Next on the parent's tab group runs the page check; onDoneClicked does the same.
     */
    override fun onNextClicked() {
        presenter.onPageSelected()
    }

    override fun onDoneClicked() {
        onNextClicked()
    }

    override fun showAmount(amount: Double?) {
        binding?.run {
            // The focus listener passes null to clear the field and 0.0 to fill an empty one.
            amountEdit?.setAmount(amount)
        }
    }

    /**
     * Passes the index to the parent's setButtonState with true; it has no effect unless the
     * parent is a BudgetPaymentFragment.
     */
    fun selectFragment(index: Int) {
        ((parentFragment as? BudgetPaymentFragment))
            ?.setButtonState(index, true)
    }

    /**
     * The presenter passes true before validating, which shows the retry layout's progress bar and
     * hides the parent's Next button; false does the reverse.
     */
    override fun setButtonsEnabled(visible: Boolean) {
        binding?.run {
            retryLayout?.setVisibleProgressBar(visible)
        }
        val parent = parentFragment as? BudgetPaymentFragment ?: return
        parent.setNextButtonVisible(!visible)
    }

    /**
     * setText also runs the purpose watcher, so the text shown here is written into the state and
     * lastAmountState too.
     */
    override fun showDescription(description: String?) {
        binding?.run {
            descriptionEdit.setText(description)
            updateCounter(descriptionLayout)
        }
    }

    /**
     * The retry layout fades in while the parent's Next button is hidden, and the reverse for
     * false; the presenter calls this with true after a failed validation.
     */
    override fun setLoading(visible: Boolean) {
        binding?.retryLayout?.setFadeVisible(visible)
        val parent = parentFragment as? BudgetPaymentFragment ?: return
        parent.setNextButtonVisible(!visible)
    }

    /**
     * The account is always bound as the FROM side, and null is passed straight to bind.
     */
    override fun showSourceAccount(account: BankAccount?) {
        binding?.run {
            accountItem?.bind(
                account = account,
                type = AccountSelectionType.FROM,
            )
        }
    }

    override fun showSubtitle(subtitle: String?) {
        // The old watcher is removed first so that repeat calls do not stack prefixes; a null or
        // blank subtitle only removes it.
        binding?.descriptionEdit?.removeTextChangedListener(prefixWatcher)

        if (!subtitle.isNullOrBlank()) {
            // A non-blank subtitle gets a CursorEndAccessibilityDelegate and a PrefixTextWatcher
            // on the field, and the watcher is kept for the next removal.
            prefixWatcher = binding?.descriptionEdit?.let { editText ->
                editText.accessibilityDelegate = CursorEndAccessibilityDelegate(editText, subtitle)
                PrefixTextWatcher(editText, subtitle).also(editText::addTextChangedListener)
            }

        }
    }

    /**
     * Checks the trimmed purpose against 210 characters. For example, 215 characters set the
     * counter string with 215 and 210 plus a plural error for 5 extra characters. From 190 to 210
     * characters, the errors are cleared and the counter becomes helper text. Below 190
     * characters, or when empty, all four texts are cleared. The presenter's checkFormValid checks
     * the same 210 limit.
     */
    private fun updateCounter(descriptionLayout: HiceTextInputLayout) {
        binding?.run {
            // Максимальная длина назначения платежа
            val max = 210
            val purpose = descriptionLayout.editText
                ?.nonEmptyText()
                ?.trim()
                .orEmpty()

            if (purpose.isNotEmpty() && purpose.count() > max) {
                descriptionLayout.errorSecondText =
                    getString(R.string.payment_description_counter, purpose.count(), max)
                descriptionLayout.error = requireContext().getRussianResources().getQuantityString(
                    R.plurals.payment_description_max_length_error,
                    purpose.count() - max,
                    purpose.count() - max,
                )
            } else if (purpose.isNotEmpty() && purpose.count() >= 190) {
                // In the 190 to 210 range helperText is left as it was; only the else branch
                // clears it.
                descriptionLayout.error = ""
                descriptionLayout.errorSecondText = ""
                descriptionLayout.helperSecondText =
                    getString(R.string.payment_description_counter, purpose.count(), max)
            } else {
                descriptionLayout.helperSecondText = ""
                descriptionLayout.error = ""
                descriptionLayout.errorSecondText = ""
                descriptionLayout.helperText = ""
            }
        }
    }

    fun setButtonBarVisibility(visible: Boolean) {
        binding?.run {
            // true always shows the parent's button bar, while false shows it only while the
            // amount field has text.
            if (visible) {
                (parentFragment as BudgetPaymentFragment).setButtonBarVisibility(true)
            } else {
                (parentFragment as BudgetPaymentFragment)
                    .setButtonBarVisibility(!amountEdit.getText().isNullOrEmpty())
            }
        }
    }
}
