/*
 * Collects payer details for one page of a budget-payment wizard, for either the payer themselves
 * or a third party. The presenter is created through Moxy and Koin, receives clicks and focus
 * events, and calls the view methods here to fill fields, switch groups and report loading. Text
 * watchers on the third-party fields write the trimmed text into a copy of the presenter's payer.
 * They assign that copy both to presenter.payer and to the presenter's state flow, then call
 * onTyping. Button state, next-button and button-bar visibility are passed to the parent
 * BudgetPaymentFragment, and most calls are skipped if the parent is of another type.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.qualeto.android.feature.payment.budget.R
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.BudgetPaymentFragment
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.payer.entity.PaymentFor
import com.qualeto.core.ui.widget.input.MaskTextInputLayout
import com.qualeto.core.ui.widget.tab.TabProgressGroup
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import app.binding.DetailsFormBinding
import app.ui.input.setErrorRes
import app.ui.helpers.consumeTouch
import app.ui.helpers.getRussianResources
import helpers.normalizeText
import app.ui.helpers.setRippleWithAlpha
import app.ui.helpers.showSnackbarWithDefaults
import app.ui.helpers.trimmedEditable
import app.ui.helpers.trimmedEditableOrNull
import app.ui.helpers.trimmedText
import mask.MaskTextWatcher
import app.payment.model.StringPairParcel
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.ui.screen.BaseFragment

class PayerFragment : BaseFragment<DetailsFormBinding>(), PayerView, TabProgressGroup.NavigationListener {
    /**
     * Null until onViewCreated builds the code-field mask; PlaceholderWatcher reads its current
     * placeholder and its placeholder list through this field.
     */
    var maskWatcher: MaskTextWatcher? = null
    /**
     * The presenter gets its three constructor arguments from Koin and is owned by Moxy.
     */
    val presenter by moxyPresenter { PayerPresenter(get(), get(), get()) }

    /**
     * Done and Next both end in presenter.submit().
     */
    override fun onDoneClicked() = onNextClicked()

    override fun onNextClicked() {
        presenter.submit()
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): DetailsFormBinding {
        return DetailsFormBinding.inflate(inflater, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            scrollView.setRippleWithAlpha()
            scrollView.consumeTouch()

            // A click here and gaining focus (set below) both open the date choice, so the field
            // acts as a picker and not as free typing.
            textInputEditText.setOnClickListener { presenter.chooseSummaryDate() }
            // The listener fires on uncheck too, so only the newly checked button maps to a
            // PaymentFor and updates the button bar; passing true means the own_person button was
            // chosen.
            toggleGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->
                if (isChecked) {
                    presenter.setPaymentFor(PaymentFor.requestById(checkedId))
                    updateParentValidity(checkedId == R.id.own_person)
                }
            }

            // Two candidate masks are given with whole-string affinity, so the mask is picked
            // against the entire entered value; PlaceholderWatcher is told of each masked-value
            // change.
            maskWatcher = MaskTextWatcher(
                getString(R.string.payer_mask_primary),
                arrayListOf(getString(R.string.payer_mask_primary), getString(R.string.payer_mask_secondary)),
                emptyList(),
                AffinityCalculationStrategy.WHOLE_STRING,
                false,
                editText1,
                PlaceholderWatcher(this@apply, this@PayerFragment),
            ).also {
                editText1.addTextChangedListener(it)
                editText1.setOnFocusChangeListener(it)
            }

            MaskTextWatcher(
                getString(R.string.payer_document_mask),
                emptyList(),
                emptyList(),
                AffinityCalculationStrategy.WHOLE_STRING,
                false,
                editText2,
                null,
            ).also {
                editText2.addTextChangedListener(it)
                editText2.setOnFocusChangeListener(it)
            }
            // On losing focus the code field is checked with validateCode.
            editText1.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) maskInputLayout1.validateCode()
            }
            // On losing focus the number field is checked with validateNumber.
            editText2.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) maskInputLayout2.validateNumber()
            }
            // Gaining focus on this field starts a presenter search.
            editText3.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) presenter.makeSearch()
            }
            textInputEditText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) presenter.chooseSummaryDate()
            }

            // Pasted text is checked at once by the same length rule the field uses on focus loss:
            // validateCode for editText1, validateNumber for editText2.
            for (input in listOf(editText1, editText2)) {
                input.onPaste = {
                    if (input == editText1) maskInputLayout1.validateCode() else maskInputLayout2.validateNumber()
                }
            }

            inputLayout1.editText?.addTextChangedListener(CommentWatcher(this@apply, this@PayerFragment))
            // Writes the trimmed code, or null, into srcInnForThirdPerson. isChanged is sticky: it
            // stays true once set, and otherwise becomes true only when the new value differs from
            // the normalized old one.
            maskInputLayout1.editText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    val presenter = this@PayerFragment.presenter
                    val code = s.trimmedEditableOrNull()
                    val state = presenter.stateFlow()
                    val payer = state.value.payer.copy(
                        srcInnForThirdPerson = code,
                        isChanged = state.value.payer.isChanged || code != normalizeText(state.value.payer.srcInnForThirdPerson),
                    )
                    // presenter.payer and the state flow receive the same payer copy before
                    // onTyping runs, so both hold matching data.
                    presenter.payer = payer
                    state.value = state.value.copy(payer = payer)
                    presenter.onTyping()
                }

                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit
            })

            maskInputLayout2.editText?.addTextChangedListener(FieldWatcher(this@apply, this@PayerFragment))
            // This field only signals typing; its text is not copied into the payer here.
            inputLayout2.editText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    presenter.onTyping()
                }

                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) = Unit

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) = Unit
            })

            // Tapping the failed-load view asks the presenter to repeat the request.
            failedToLoadPageView.setOnClickListener { presenter.retryRequest() }
        }
    }

    /**
     * Passes the position with true to the parent; nothing happens if the parent is not a
     * BudgetPaymentFragment.
     */
    fun onTabSelected(position: Int) {
        (parentFragment as? BudgetPaymentFragment)?.setButtonState(position, true)
    }

    override fun closeScreen() {
        // The snackbar is anchored to the parent's toolbar and offset by the toolbar size; without
        // that parent the anchor is null.
        val toolbar = (parentFragment as? BudgetPaymentFragment)?.binding?.toolbar
        showSnackbarWithDefaults(
            messageRes = R.string.general_errors_standard_title,
            iconRes = R.drawable.ic_media_info,
            anchorView = toolbar,
            marginRes = R.dimen.toolbar_size,
        )
    }

    /**
     * Fills the three third-party fields and then runs both length checks directly, since setText
     * causes no focus loss that would trigger them.
     */
    override fun setThirdPersonSource(name: String, document: String, phone: String) {
        binding?.apply {
            editText1.setText(name)
            editText2.setText(document)
            editText3.setText(phone)
            maskInputLayout1.validateCode()
            maskInputLayout2.validateNumber()
        }
    }


    /**
     * Each of these three setters puts its argument into one itemForm field as given: setSrcKpp to
     * itemForm2, setSrcName to itemForm3, setSrcInn to itemForm1.
     */
    override fun setSrcKpp(document: String) {
        binding?.itemForm2?.setText(document)
    }

    override fun setSrcName(address: String) {
        binding?.itemForm3?.setText(address)
    }

    override fun setSrcInn(name: String) {
        binding?.itemForm1?.setText(name)
    }

    /**
     * Checks the matching toggle button, then shows group2 for THIRD_PARTY or group1 for SELF and
     * hides the other.
     */
    override fun setPaymentFor(value: PaymentFor) {
        binding?.apply { toggleGroup.check(value.id) }
        when (value) {
            PaymentFor.THIRD_PARTY -> binding?.apply {
                group2.isVisible = true
                group1.isVisible = false
            }

            PaymentFor.SELF -> binding?.apply {
                group1.isVisible = true
                group2.isVisible = false
            }
        }
    }

    override fun setTaxPayerStatus(value: StringPairParcel?) {
        binding?.apply {
            // A null value clears the field through orEmpty; otherwise the pair's first and second
            // values fill the quarter-date format.
            textInputEditText.setText(value?.let { requireContext().getString(R.string.payments_format_quarter_date, it.first, it.second) }.orEmpty())
        }
    }

    /**
     * While the loading view is shown, the next button is hidden, and the reverse.
     */
    override fun setLoading(show: Boolean) {
        binding?.failedToLoadPageView?.setFadeVisible(show)
        (parentFragment as? BudgetPaymentFragment)?.setNextButtonVisible(!show)
    }

    /** A validation error of an earlier step: the wizard goes back to that step's page. */
    override fun showError(error: Int) {
        (parentFragment as? BudgetPaymentFragment)?.setButtonState(error, true)
    }

    /**
     * True shows the progress bar in the loading view and hides the next button.
     */
    override fun setButtonEnabled(show: Boolean) {
        binding?.failedToLoadPageView?.setVisibleProgressBar(show)
        (parentFragment as? BudgetPaymentFragment)?.setNextButtonVisible(!show)
    }

    /**
     * Requires the parent to be a BudgetPaymentFragment, because the hard casts throw otherwise.
     * For self, the bar shows only when one of editText3 and the date field is focused and the
     * other has text. Otherwise both must have text.
     */
    fun updateParentValidity(self: Boolean) {
        binding?.apply {
            when {
                self -> {
                    (parentFragment as BudgetPaymentFragment).setButtonBarVisibility(
                        editText3.isFocused && !textInputEditText.text.isNullOrEmpty() ||
                            textInputEditText.isFocused && !editText3.text.isNullOrEmpty()
                    )
                }

                else -> {
                    (parentFragment as BudgetPaymentFragment).setButtonBarVisibility(
                        !editText3.text.isNullOrEmpty() && !textInputEditText.text.isNullOrEmpty()
                    )
                }
            }
        }
    }

    fun MaskTextInputLayout.validateCode() {
        // The check runs on trimmed text. For example, "1234567" has length 7 and gets the
        // wrong-length error, while "12345" clears the error.
        val code = editText?.trimmedText().orEmpty()
        // Empty input, "0" or a code of 5, 10 or 12 characters is accepted
        if (code.isEmpty() || code == "0" || code.length == 5 || code.length == 10 || code.length == 12) {
            isErrorEnabled = false
        } else {
            setErrorRes(R.string.payments_wrong_length)
        }
    }

    fun MaskTextInputLayout.validateNumber() {
        // For example, an 8-character value gets the wrong-length error, while 9 characters or an
        // empty field clear it.
        val number = editText?.trimmedText().orEmpty()
        // Empty input, "0" or a number of 9 characters is accepted
        if (number.isEmpty() || number == "0" || number.length == 9) {
            isErrorEnabled = false
        } else {
            setErrorRes(R.string.payments_wrong_length)
        }
    }

    private class PlaceholderWatcher(
        private val binding: DetailsFormBinding,
        private val fragment: PayerFragment,
    ) : MaskTextWatcher.MaskWatcherListener {
        /**
         * An empty value clears the code field's error. If primaryPlaceholder is longer than the
         * watcher's current placeholder, each listed placeholder at least that long is assigned in
         * turn, with brackets removed, so the last match wins. Example: current length 10, primary
         * 12, candidates of 10 and 14, so the 14-long one is used. With no maskWatcher the lengths
         * compare equal and the placeholder becomes null.
         */
        override fun onMaskedValueChanged(text: String, primaryPlaceholder: String, ownerChanged: Boolean) {
            if (text.length == 0) binding.maskInputLayout1.isErrorEnabled = false

            with(binding.maskInputLayout1) {
                val watcher = fragment.maskWatcher
                if (primaryPlaceholder.length > (watcher?.placeholder()?.length ?: primaryPlaceholder.length)) {
                    watcher?.placeholders?.forEach { candidate ->
                        if (candidate.length >= primaryPlaceholder.length) {
                            placeholderText = candidate.replace("[", "").replace("]", "")
                        }
                    }
                } else {
                    placeholderText = watcher?.placeholder()
                }
            }
        }
    }

    private class CommentWatcher(
        private val binding: DetailsFormBinding,
        private val fragment: PayerFragment,
    ) : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

        /**
         * Limit 160, with a counter from 140 characters. At 170 characters the error texts show
         * the count against the limit and a plural for an excess of 10. At 150 only the helper
         * counter shows. Below 140 all helper and error texts are cleared.
         */
        override fun afterTextChanged(editable: Editable) {
            val message = editable.trimmedEditable()
            val limit = 160

            // The error and helper texts change only while the fragment still has a binding; the
            // state update below runs either way.
            if (fragment.binding != null) {
                val trimmed = message.trim()
                with(binding.inputLayout1) {
                    when {
                        trimmed.isNotEmpty() && trimmed.length > limit -> {
                            setErrorSecondText(
                                fragment.getString(
                                    R.string.payments_format_left,
                                    trimmed.length,
                                    limit,
                                )
                            )
                            error = fragment.requireContext().getRussianResources().getQuantityString(
                                com.qualeto.core.ui.R.plurals.excess_by_number,
                                trimmed.length - limit,
                                trimmed.length - limit
                            )
                        }
                        trimmed.isNotEmpty() && trimmed.length >= 140 -> {
                            error = ""
                            errorSecondText = ""
                            helperSecondText = fragment.getString(
                                R.string.payments_format_left,
                                trimmed.length,
                                limit
                            )
                        }
                        else -> {
                            helperSecondText = ""
                            error = ""
                            errorSecondText = ""
                            helperText = ""
                        }
                    }
                }
            }

            val presenter = fragment.presenter
            // Stores the comment in srcNameForThirdPerson with the same sticky isChanged rule as
            // the code field.
            val comment = editable.trimmedEditableOrNull()
            val state = presenter.stateFlow()
            val payer = state.value.payer.copy(
                srcNameForThirdPerson = comment,
                isChanged = state.value.payer.isChanged || comment != normalizeText(state.value.payer.srcNameForThirdPerson),
            )
            presenter.payer = payer
            val value = state.value
            // Composite purpose is "name//comment//tail", the tail is kept from the previous purpose
            val details = if (payer.forThirdPerson == true) {
                state.value.sum.copy(
                    purpose = (payer.srcInnForThirdPerson ?: "") + "//" + (comment ?: "") + "//" +
                        (state.value.sum.purpose?.substringAfterLast("//") ?: ""),
                )
            } else {
                state.value.sum
            }
            // value was read before this assignment, so the copy keeps the rest of the state and
            // replaces only payer and sum.
            state.value = value.copy(payer = payer, sum = details)
            presenter.onTyping()
        }


        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
    }

    private class FieldWatcher(
        private val binding: DetailsFormBinding,
        private val fragment: PayerFragment,
    ) : TextWatcher {
        override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit

        /**
         * An empty number clears the number field's error. The trimmed value, or null, goes into
         * srcKppForThirdPerson with the same sticky isChanged rule, then into presenter.payer and
         * the state flow before onTyping.
         */
        override fun afterTextChanged(s: Editable) {
            val value = s.trimmedEditable()

            if (value.length == 0) binding.maskInputLayout2.isErrorEnabled = false

            val presenter = fragment.presenter
            val number = s.trimmedEditableOrNull()
            val state = presenter.stateFlow()
            val payer = state.value.payer.copy(
                srcKppForThirdPerson = number,
                isChanged = state.value.payer.isChanged || number != normalizeText(state.value.payer.srcKppForThirdPerson),
            )
            presenter.payer = payer
            state.value = state.value.copy(payer = payer)
            presenter.onTyping()
        }

        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }
}
