/*
 * Renders the recipient step of a by-requisites payment inside a parent ByRequisitesFragment and
 * pushes every edit into RecipientPresenter's shared state flow. The presenter calls setBankNames
 * and setAccountPlaceholder to attach mask watchers to the first and second inputs. Each watcher
 * writes its extracted value into the receiver as inn or kpp, sets an edit flag that the focus
 * listeners read to show an error, and calls checkValidity. Tab callbacks load the current
 * account, show validation or treasury dialogs, and start counterparty verification. Every view
 * method returns early while the binding is null.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.recipient

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.widget.doOnTextChanged
import androidx.viewbinding.ViewBinding
import binding.ButtonsScreenBinding
import binding.CounterPartyFormBinding
import app.util.AppUtils
import com.qualeto.android.R
import com.qualeto.android.domain.entity.payment.validation.ValidationData
import com.qualeto.android.domain.entity.payment.validation.ValidationError
import com.qualeto.android.feature.payment.requisites.ui.fragment.ByRequisitesFragment
import com.qualeto.core.data.entity.network.base.Error
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.counterparty.CounterPartyCheckingView
import com.qualeto.core.ui.widget.tab.TabProgressGroup
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import kotlinx.coroutines.launch
import mask.MaskTextWatcher
import databinding.RequisitesFragmentBinding
import moxy.ktx.moxyPresenter
import app.crypto.result.Result
import org.koin.android.ext.android.get
import app.ui.screen.BaseFragment
import app.ui.helpers.TextHelpers
import app.ui.helpers.ViewHelper
import app.ui.helpers.showSnackbarWithDefaults
import app.ui.helpers.nonEmptyText
import com.qualeto.android.domain.entity.organization.AccountType
import com.qualeto.android.feature.payment.requisites.ui.fragment.ToInnerSearchRecipient
/**
 * Implements RecipientView so the presenter can drive it, and TabProgressGroup.OnPageListener so
 * it gets onPageSelected and onPageOpened when its tab is shown.
 */
class RecipientFragment : BaseFragment<ViewBinding>(), RecipientView, TabProgressGroup.OnPageListener {

    /**
     * Moxy owns this presenter's lifetime, and Koin resolves its constructor argument.
     */
    val presenter by moxyPresenter {
        RecipientPresenter(get())
    }

    /**
     * Held so the mask listener can read the watcher's current placeholder. It stays null until
     * setBankNames runs.
     */
    var bankWatcher: MaskTextWatcher? = null

    /**
     * Kept for the same reason as bankWatcher. It is set by setAccountPlaceholder.
     */
    var accountWatcher: MaskTextWatcher? = null

    /**
     * The binding is typed as plain ViewBinding, so every method below casts it back to
     * CounterPartyFormBinding.
     */
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        return CounterPartyFormBinding.inflate(inflater, group, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (parentFragment as ByRequisitesFragment).binding?.tabProgress?.setButtonBarVisible(true)
        val binding = binding as CounterPartyFormBinding? ?: return
        val accountInput = binding.thirdInput
        val scrollView = binding.scrollView
        ViewHelper.applyGroupInsetsPadding(scrollView, 0, 6)
        ViewHelper.consumeTouch(scrollView)
        // A paste into either input replaces the whole field with its whitespace-normalized text.
        val fields = listOf(binding.firstInput, binding.secondInput)
        fields.forEach { input ->
            input.onPaste = {
                input.setText(with(TextHelpers) { input.text.toString().normalizeWhitespace() })
            }
        }
        // For example, 150 characters after trimming sets the helper text from 150 and 160, while
        // 139 characters clears it.
        accountInput.doOnTextChanged { text, _, _, _ ->
            val trimmed = text.toString().trim()
            // The length counter appears only once the text gets close to the 160-character limit
            if (trimmed.length > 0 && trimmed.length >= 140) {
                binding.inputLayout.setHelperSecondText(getString(2132018028, trimmed.length, 160))
                return@doOnTextChanged
            }
            binding.inputLayout.setHelperSecondText("")
        }

        // The name field opens the recipient search with the name typed so far (the search
        // always uses the RKO account type).
        accountInput.setOnClickListener {
            showScreen(0, false, false, ToInnerSearchRecipient(AccountType.RKO, accountInput.nonEmptyText()))
        }
    }

    /**
     * Work runs in the presenter's scope, and the account load happens only when the receiver
     * already has a name or an INN.
     */
    override fun onPageSelected() {
        val presenter = presenter
        presenter.scope.launch {
            val state = presenter.stateProvider().value
            if (!state.receiver.name.isNullOrEmpty() || !state.receiver.inn.isNullOrEmpty()) {
                // Success leads to a validation check, Failure to treasury or server-error
                // handling, and any other result to the generic handler.
                val result = presenter.currentAccountProvider.loadCurrentAccount()
                if (result is Result.Success) {
                    val validationData: ValidationData = result.data
                    val validationError: ValidationError? =
                        presenter.validationErrorFinder.findFirstValidationError(0, validationData.errors)
                    // Thanks to short-circuiting, checkValidity runs only when the first error
                    // belongs to short group 0. The dialog appears only if checkValidity then
                    // returns true.
                    if (validationError != null && validationError.shortGroupIndex == 0 && presenter.checkValidity()) {
                        presenter.viewState.showInfoDialog(
                            positiveButtonText = 2132019461,
                            title = validationError.code,
                            messageText = validationError.message
                        )
                    }
                }
                if (result is Result.Failure) {
                    val networkError = result.error
                    val consumedErrors = networkError.errors
                    if (networkError is Error.TreasuryAccount) {
                        // Adding the error to its own list marks it as consumed, so the generic
                        // handler below skips it.
                        consumedErrors.add(networkError)
                        val account = networkError
                        presenter.viewState.showInfoDialog(
                            titleRes = 2132017921,
                            messageRes = 2132017920,
                            positiveButtonText = 2132017919,
                            negativeButtonText = 2132017918,
                            positiveButtonAction = { presenter.onTreasuryAccountConfirmed(account) }
                        )
                    }
                    // Every Failure except a treasury account error goes to the generic
                    // server-error handling.
                    if (!consumedErrors.contains(networkError)) {
                        presenter.handleServerError(result, null)
                    }
                }
                if (result !is Result.Success && result !is Result.Failure) {
                    presenter.handleServerError(result, null)
                }
            }
            // This check runs whether or not the account load above took place.
            if (state.receiver.isCounterpartyVerificationRequired) {
                AppUtils.withMainContext {
                    presenter.verifyInnIfReady()
                }
            }
        }
    }

    /**
     * Verification starts only for a complete INN. For example, 12 characters with the flag set
     * calls verifyCounterparty, while 11 characters does nothing.
     */
    override fun onPageOpened() {
        val presenter = presenter
        val recipient = presenter.stateProvider().value.receiver
        val inn = recipient.inn
        // An INN has 10 digits for companies and 12 for individuals
        if (inn != null && (inn.length == 10 || inn.length == 12) && recipient.isCounterpartyVerificationRequired) {
            presenter.verifyCounterparty(inn)
        }
    }

    /**
     * The first id becomes the target placeholder and all ids become the candidate list. An empty
     * list makes first() throw.
     */
    override fun setBankNames(names: List<Int>) {
        val binding = binding as CounterPartyFormBinding? ?: return
        val firstLayout = binding.firstMaskLayout
        val editText = firstLayout.editText ?: return
        val firstField = binding.firstInput

        val targetPlaceHolderText = getString(names.first())
        val placeHolderTexts = names.map { getString(it) }

        // The watcher is registered as both the text listener and the focus listener of the first
        // input.
        bankWatcher = MaskTextWatcher(
            targetPlaceHolderText,
            placeHolderTexts,
            emptyList(),
            AffinityCalculationStrategy.WHOLE_STRING,
            false,
            firstField,
            object : MaskTextWatcher.MaskWatcherListener {
                override fun onMaskedValueChanged(formatted: String, extracted: String, complete: Boolean) {
                    // Emptying the field drops any error shown earlier.
                    if (extracted.isEmpty()) {
                        firstLayout.isErrorEnabled = false
                    }
                    val watcher = bankWatcher
                    // When the formatted text outgrows the current placeholder, each candidate at
                    // least as long as it is applied with brackets stripped, and the last one
                    // wins. For example, with 12 formatted characters and candidates of 10 and 14,
                    // the 14-character one is shown. With no watcher the comparison is false, so
                    // the placeholder becomes null.
                    if (formatted.length > (watcher?.placeholder()?.length ?: formatted.length)) {
                        watcher?.placeholders?.forEach { text ->
                            if (text.length >= formatted.length) {
                                firstLayout.placeholderText = text.replace("[", "").replace("]", "")
                            }
                        }
                    } else {
                        firstLayout.placeholderText = watcher?.placeholder()
                    }
                    // Only 0, 10 or 12 extracted characters count as a usable INN. With 11
                    // characters the flag is false, so verification resets below and losing focus
                    // shows the INN error.
                    presenter.isInnEdited = extracted.length == 10 || extracted.length == 12 || extracted.isEmpty()
                    val presenter = presenter
                    val inn = with(TextHelpers) { extracted.normalizeWhitespace() }
                    val state = presenter.stateProvider()
                    // isChanged is sticky: it turns true once the INN differs from the stored one
                    // and never flips back here.
                    val recipient = state.value.receiver.copy(
                        inn = inn,
                        isChanged = state.value.receiver.isChanged || inn != state.value.receiver.inn
                    )
                    // The receiver is kept both in the presenter field and in the state flow.
                    presenter.receiver = recipient
                    state.value = state.value.copy(receiver = recipient)
                    // A partial INN stops any running verification and returns the checking view
                    // to its default state.
                    if (!presenter.isInnEdited) {
                        presenter.isReadyToVerify = false
                        presenter.job?.cancel(null)
                        presenter.viewState.showCheckingState(CounterPartyCheckingView.CheckingState.DEFAULT, false)
                    }
                    presenter.checkValidity()
                }
            }
        ).also {
            firstField.addTextChangedListener(it)
            firstField.onFocusChangeListener = it
        }
        // Leaving the field with an INN of any other length shows the INN error.
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && !presenter.isInnEdited) {
                firstLayout.error = getString(R.string.counter_party_inn_error)
            }
        }
    }

    /**
     * A single placeholder with no alternates is used, so the account mask never switches format.
     */
    override fun setAccountPlaceholder(resId: Int) {
        val binding = binding as CounterPartyFormBinding? ?: return
        val lastLayout = binding.secondMaskLayout
        val editText = lastLayout.editText ?: return
        val lastField = binding.secondInput
        val targetPlaceHolderText = getString(resId)
        val placeHolderTexts = emptyList<String>()
        accountWatcher = MaskTextWatcher(
            targetPlaceHolderText,
            placeHolderTexts,
            placeHolderTexts,
            AffinityCalculationStrategy.WHOLE_STRING,
            false,
            lastField,
            object : MaskTextWatcher.MaskWatcherListener {
                override fun onMaskedValueChanged(formatted: String, extracted: String, complete: Boolean) {
                    if (extracted.isEmpty()) {
                        lastLayout.isErrorEnabled = false
                    }
                    lastLayout.placeholderText = accountWatcher?.placeholder()
                    // Unlike the INN, this depends on the mask reporting completion rather than on
                    // a character count. An empty field also counts as edited.
                    presenter.isKppEdited = complete || extracted.isEmpty()
                    val presenter = presenter
                    val kpp = with(TextHelpers) { extracted.normalizeWhitespace() }
                    val state = presenter.stateProvider()
                    val recipient = state.value.receiver.copy(
                        kpp = kpp,
                        isChanged = state.value.receiver.isChanged || kpp != state.value.receiver.kpp
                    )
                    presenter.receiver = recipient
                    state.value = state.value.copy(receiver = recipient)
                    presenter.checkValidity()
                }
            }
        ).also {
            lastField.addTextChangedListener(it)
            lastField.onFocusChangeListener = it
        }
        // Losing focus with an incomplete, non-empty value shows the account error.
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus && !presenter.isKppEdited) {
                lastLayout.error = getString(R.string.counter_party_account_error)
            }
        }
    }

    /**
     * The mapping is text to the third input, companyName to the first and comment to the second.
     * setText on the first two goes through any mask watchers attached to them.
     */
    override fun fillFields(text: String?, companyName: String?, comment: String?) {
        (binding as CounterPartyFormBinding?)?.apply {
            thirdInput.setText(text)
            firstInput.setText(companyName)
            secondInput.setText(comment)
        }
    }

    /**
     * The call is silently skipped when the parent is not a ByRequisitesFragment.
     */
    override fun setLoading(isLoading: Boolean) {
        (parentFragment as? ByRequisitesFragment)?.setSecondaryButtonState(
            titleRes = R.string.payment_requisites_button_next_title,
            isVisible = isLoading
        )
    }

    override fun showCheckingState(state: CounterPartyCheckingView.CheckingState, animate: Boolean) {
        val binding = binding as CounterPartyFormBinding? ?: return
        // The checking view is nullable in the layout, so this may do nothing.
        binding.counterPartyView?.bindState(state, animate)
    }

    override fun attachToolbarLayoutListener() {
        val toolbar = (parentFragment as? ByRequisitesFragment)?.binding?.toolbar ?: return
        // The listener shows the hint snackbar once the toolbar has a real size.
        toolbar.viewTreeObserver.addOnGlobalLayoutListener(ToolbarLayoutListener(toolbar, this))
    }

    /**
     * Waits for a layout pass in which the toolbar has non-zero width and height, then shows the
     * INN-search hint anchored to it.
     */
    class ToolbarLayoutListener(
        private val toolbar: HiceToolbar,
        private val fragment: RecipientFragment
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (toolbar.measuredWidth > 0 && toolbar.measuredHeight > 0) {
                val viewTreeObserver = toolbar.viewTreeObserver
                // Removing itself first ensures the snackbar is shown once, not on every later
                // layout pass.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                fragment.showSnackbarWithDefaults(
                    messageRes = R.string.inn_search_help_title,
                    anchorView = (fragment.parentFragment as? ByRequisitesFragment)?.binding?.toolbar,
                    iconRes = R.drawable.ic_arrow_up_glyph,
                    marginRes = 2131166189
                )
            }
        }
    }
}
