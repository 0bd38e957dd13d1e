/*
 * Drives the screen where the user enters the amount, payment purpose and income type for a
 * payment to a beneficiary; a Moxy presenter calls the view methods, and the fragment writes the
 * form's values back into navArgs.beneficiaryData. showLoading, hideLoading and clearForm each
 * wire listeners on the existing binding rather than toggling a spinner. The purpose field keeps a
 * generated suffix (a label plus a fee computed from the amount) at the end of the user's text;
 * updatePurposeText maintains it, and the text watchers and focus listeners call it. The
 * textChangeEnabled flag lets updatePurposeText tell those watchers that the next edit is its own
 * clearing of the field. isFormValid gates both submit buttons, and fillPaymentData hands the
 * collected values to the presenter's preConfirm.
 */
package com.qualeto.android.ui.fragment.payment.payment_to_beneficiary

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.screen.BaseFragment
import com.qualeto.android.R
import com.qualeto.android.core.navigation.entity.NavType
import com.qualeto.android.domain.entity.organization.OrganizationType
import com.qualeto.android.presentation.presenter.payment.payment_to_beneficiary.PaymentToBeneficiaryPresenter
import com.qualeto.android.presentation.view.payment.payment_to_beneficiary.PaymentToBeneficiaryView
import com.qualeto.core.data.entity.ui.enums.Plural
import com.qualeto.core.data.entity.ui.enums.RecipientSource
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import app.flow.PaymentToBeneficiaryBinding
import app.format.AppHelper.Companion.formatDouble as formatGroupedNumber
import kotlinx.coroutines.launch
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.beneficiary.PaymentPreviewAction
import app.beneficiary.PaymentToBeneficiaryFragmentArgs
import org.koin.android.ext.android.get
import app.filters.ExcludedCharsFilter
import app.ui.helpers.KeyboardVisibilityListener
import utils.applyStatusBarInset
import utils.fragmentResultDialog
import app.ui.helpers.hideFocusedViewKeyboard as hideKeyboard
import app.ui.helpers.navigateActionFinallySingleTop as navigateAction
import app.ui.helpers.TextHelpers.normalizeWhitespace
import utils.parseLocalizedDouble
import app.ui.helpers.requestFocusAndShow
import app.ui.helpers.setGone
import app.ui.helpers.setTouchBlocker
import app.ui.helpers.setVisibleOrGone
import app.ui.helpers.showSnackbarWithDefaults
import java.lang.ref.WeakReference
import java.util.regex.Pattern

class PaymentToBeneficiaryFragment : BaseFragment<androidx.viewbinding.ViewBinding>(), PaymentToBeneficiaryView {

    /**
     * Moxy fills this field and builds the instance through providePresenter, not the default
     * constructor.
     */
    @field:InjectPresenter
    lateinit var presenter: PaymentToBeneficiaryPresenter

    /**
     * The generated args are read throughout and mutated in place: typeOfIncome, amount, currency
     * and purpose are written into beneficiaryData as the user edits and submits.
     */
    private val navArgs by navArgs<PaymentToBeneficiaryFragmentArgs>()
    /**
     * Yields null whenever the base viewBinding is null, so every caller goes through a safe call
     * and does nothing without a view.
     */
    val binding get() = viewBinding as PaymentToBeneficiaryBinding?
    private var textChangeEnabled = true
    /**
     * Holds the keyboard listener that clearForm registers on mainLayout's tree observer, so the
     * detach callback can remove it again and drop the reference.
     */
    private var layoutListenerRef: WeakReference<ViewTreeObserver.OnGlobalLayoutListener>? = null
    /**
     * Set by the keyboard listener in clearForm, true while the keyboard is shown and false when
     * hidden; focus and text listeners pass it to updateBottomButtons, treating null as false.
     */
    var amountFocusFlag: Boolean? = false

    /**
     * The three get() calls resolve the presenter's remaining constructor arguments from Koin by
     * parameter type.
     */
    @ProvidePresenter
    fun providePresenter(): PaymentToBeneficiaryPresenter =
        PaymentToBeneficiaryPresenter(navArgs, get(), get(), get())

    override fun onStop() {
        super.onStop()
        hideKeyboard()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Uses the same key that clearForm registers its income-code result listener under.
        parentFragmentManager.f(IncomeCodeRequest)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Barcode payments get the barcode header; every other recipient source shows the generic
        // beneficiary title.
        binding?.let { binding ->
            binding.toolbar.setTitle(
                when (navArgs.recipientSource) {
                    RecipientSource.BARCODE_SCANNER -> R.string.shared_header_barcode
                    else -> R.string.beneficiary
                }
            )
        }
    }

    /**
     * Only the toolbar's navigation icon reacts to the requested navigation type.
     */
    override fun navigateTo(type: NavType) {
        binding?.toolbar?.setNavIcon(type)
    }

    override fun showLoading() {
        binding?.apply {
            val input = purpose

            // The chosen income type comes back through the fragment result registered under
            // IncomeCodeRequest in clearForm.
            type.setOnClickListener {
                findNavController().navigate(R.id.incomeCodeFragment)
            }

            // Whenever the income radio group reports a change, the label, typeOfIncome and the
            // submit buttons are recomputed.
            incomeTypeGroup.a { _, _, _ ->
                updateIncomeType()
                updateButtonsEnabled()
            }

            // Barcode, last-recipient and repeat payments show the income block only when a
            // typeOfIncome arrived with the data; DA_DATA and budget hide it; OTHERS always shows
            // it.
            when (navArgs.recipientSource) {
                RecipientSource.BARCODE_SCANNER, RecipientSource.LAST_RECIPIENT, RecipientSource.REPEAT -> {
                    labelType.setVisibleOrGone(navArgs.beneficiaryData.typeOfIncome != null)
                    incomeTypeGroup.setVisibleOrGone(navArgs.beneficiaryData.typeOfIncome != null)
                }
                RecipientSource.DA_DATA, RecipientSource.BUDGET -> {
                    labelType.visibility = View.GONE
                    incomeTypeGroup.visibility = View.GONE
                }
                RecipientSource.OTHERS -> {
                    labelType.visibility = View.VISIBLE
                    incomeTypeGroup.visibility = View.VISIBLE
                }
            }

            // A saved type is turned into a checked radio button first so that updateIncomeType
            // reads it back; without one, updateIncomeType falls to its last branch unless a radio
            // is already checked, and that branch sets typeOfIncome to null.
            if (navArgs.beneficiaryData.typeOfIncome != null) {
                checkIncomeTypeButton(navArgs.beneficiaryData.typeOfIncome)
                updateIncomeType()
                updateButtonsEnabled()
            } else
                updateIncomeType()

            // Clearing goes through the text watchers like any edit, so the suffix and the counter
            // are recomputed.
            purposeLayout.setEndIconOnClickListener {
                binding?.purpose?.text?.clear()
            }

            input.filters = arrayOf<InputFilter>(ExcludedCharsFilter())

            // Listener wiring waits for the first layout pass in which the field has a nonzero
            // size, then unregisters itself so the paste, focus and text listeners are attached
            // once per call.
            input.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (input.measuredWidth > 0 && input.measuredHeight > 0) {
                        input.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val fragment = this@PaymentToBeneficiaryFragment
                        purpose.setOnPaste(BlankInputErrorHandler(fragment, this@apply))
                        purpose.onFocusChangeListener = PurposeFocusListener(fragment, purpose, this@apply)
                        purpose.addTextChangedListener(PurposeTextWatcher(fragment, this@apply))
                    }
                }
            })

            // One-shot: the listener removes itself on the first layout change and posts the
            // minimum-length hint for the current text length.
            purposeLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    view.removeOnLayoutChangeListener(this)
                    binding?.let { current ->
                        current.purposeLayout.post { updateMinLengthHint(current.purpose.text?.length ?: 0) }
                    }
                }
            })

            // An empty error string clears the error and, being blank, never triggers the haptic
            // feedback in setErrorText.
            setErrorText("")

            // The purpose type is inferred from which label the saved purpose starts with,
            // defaulting to payment_other; this runs before updatePurposeText because
            // buildPurposePrefix reads purposeTypeGroup.checkedButtonId.
            navArgs.beneficiaryData.purpose?.let { savedPurpose ->
                binding?.purposeTypeGroup?.d(
                    when {
                        savedPurpose.startsWith(
                            getString(R.string.common_at_me),
                            ignoreCase = false
                        ) -> R.id.payment_company

                        savedPurpose.startsWith(
                            getString(R.string.common_series_and_number),
                            ignoreCase = false
                        ) -> R.id.payment_passport

                        savedPurpose.startsWith(
                            getString(R.string.common_for_someone_else),
                            ignoreCase = false
                        ) -> R.id.payment_for_someone

                        else -> R.id.payment_other
                    }, true
                )
                updatePurposeText(savedPurpose, null)
            }

            // Changing the purpose type re-runs updatePurposeText on the current text, so the old
            // suffix is cut off at its label and the new type's suffix and fee are appended.
            purposeTypeGroup.a { _, _, _ ->
                updatePurposeText(purpose.text.toString(), null)
            }

            // Despite its name, this sets the visibility of purposeTypeGroup.
            updateClearIconVisibility()
        }
    }

    /**
     * Wires the purpose field with a second set of listeners, again deferred until the field has
     * been measured, and hides labelType.
     */
    override fun hideLoading() {
        binding?.apply {
            val input = purpose
            labelType.setGone()

            input.filters = arrayOf<InputFilter>(ExcludedCharsFilter())

            input.viewTreeObserver.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (input.measuredWidth > 0 && input.measuredHeight > 0) {
                        input.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        val fragment = this@PaymentToBeneficiaryFragment
                        // Starts armed, so the first afterTextChanged after wiring runs
                        // updatePurposeText once; afterwards only AmountFocusListener re-arms it,
                        // when the field gains focus while holding nothing but the suffix.
                        val emptyOnFocus = FlagHolder(true)
                        purpose.onFocusChangeListener =
                            AmountFocusListener(
                                fragment,
                                purpose,
                                this@apply,
                                emptyOnFocus
                            )

                        // The saved purpose gets its suffix before the text watchers below are
                        // added, so this write does not reach them.
                        navArgs.beneficiaryData.purpose?.let { savedPurpose ->
                            updatePurposeText(savedPurpose, null)
                        }

                        // Shared box: PreviousTextWatcher writes it and AmountTextWatcher reads
                        // it; because every watcher's onTextChanged runs before any
                        // afterTextChanged, the reader sees the text of the same edit, or an empty
                        // string after a programmatic clear.
                        val previous = PreviousHolder()
                        purpose.addTextChangedListener(
                            PreviousTextWatcher(
                                fragment, previous
                            )
                        )

                        purpose.addTextChangedListener(
                            AmountTextWatcher(
                                fragment, emptyOnFocus, previous
                            )
                        )
                    }
                }
            })
        }
    }

    override fun showSuccess() {
    }

    /**
     * Goes to the payment preview carrying the recipient source, uin, beneficiary data, psData and
     * organization type unchanged from the args.
     */
    override fun showNoBeneficiary() {
        navigateAction(
            PaymentPreviewAction(
                navArgs.recipientSource,
                navArgs.uin,
                navArgs.beneficiaryData,
                navArgs.psData,
                navArgs.organizationType
            )
        )
    }

    /**
     * Null title or message falls back to the default amount-error strings; confirming the dialog
     * navigates up and leaves this screen.
     */
    override fun showAmountError(title: String?, message: String?) {
        fragmentResultDialog(
            buttonTextRes = R.string.common_ok,
            title = title ?: getString(R.string.amount_error_title),
            message = message ?: getString(R.string.amount_error_message),
            onButtonClick = { findNavController().navigateUp() },
        )
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): PaymentToBeneficiaryBinding =
        PaymentToBeneficiaryBinding.inflate(inflater, parent, false)

    /**
     * A null date leaves the date view with no text.
     */
    override fun fillBeneficiary(name: String, date: String?, logo: Int) {
        binding?.apply {
            this.logo.setImageResource(logo)
            beneficiaryName.text = name
            beneficiaryDate.text = date
        }
    }

    /**
     * While the purpose field is focused, the hint is the instruction text in the primary colour
     * followed by the current suffix in the blurred colour; unfocused, the hint is reset instead.
     */
    private fun updateHint() {
        if (binding?.purpose?.isFocused == true) {
            val text = getString(R.string.please_specify_payment_purpose)
            val prefix = buildPurposePrefix(true)
            // Sized by the suffix alone, so the minimum-length counter is shown whenever the
            // suffix is shorter than MIN_MESSAGE_LENGTH.
            updateMinLengthHint(prefix.length)
            val span =
                SpannableStringBuilder().apply {
                    append(SpannableString(text).apply {
                        setSpan(
                            ForegroundColorSpan(requireContext().getColor(R.color.text_primary)),
                            0,
                            text.length,
                            0
                        )
                    })
                    append(SpannableString(prefix).apply {
                        setSpan(
                            ForegroundColorSpan(requireContext().getColor(R.color.text_blurred)),
                            0,
                            prefix.length,
                            0
                        )
                    })
                }
            // Only a different hint is posted; the end icon is removed at once and the hint
            // applied 100 ms later on a new Handler.
            binding?.let { current ->
                if (current.purpose.hint.toString() != span.toString()) {
                    current.purposeLayout.endIconDrawable = null
                    Handler().postDelayed({ current.purpose.hint = span }, 100L)
                }
            }
            return
        }
        resetHint()
    }

    /**
     * Counterpart of updateHint: empties the hint and restores the clear icon that updateHint
     * removed.
     */
    private fun resetHint() {
        binding?.apply {
            purpose.hint = ""
            purposeLayout.setEndIconDrawable(requireContext().getDrawable(R.drawable.ic_clear_24))
        }
    }

    /**
     * Builds the suffix for the checked purpose type; company and passport types add the fee from
     * calculateFee, e.g. amount 1100 with the company rate 10 gives 1100 * 10 / 110 = 100,
     * appended as a space and the formatted number; without a binding the result is empty.
     */
    private fun buildPurposePrefix(includeSpaceBeforeTax: Boolean): String {
        // false gives the bare form without the leading space, which updatePurposeText uses to
        // recognise and strip a suffix that lost that space.
        val space = if (includeSpaceBeforeTax) " " else ""
        return binding?.run {
            when (purposeTypeGroup.checkedButtonId) {
                R.id.payment_for_someone -> space + getString(R.string.common_for_someone_else)
                R.id.payment_company -> {
                    // An empty amount makes calculateFee return null, so the suffix is the label
                    // alone.
                    val tax = calculateFee(TAX_RATE_COMPANY, amount.text.orEmpty())?.let {
                        " " + formatGroupedNumber(it)
                    } ?: ""
                    space + getString(R.string.common_at_me) + tax
                }
                R.id.payment_passport -> {
                    val tax = calculateFee(TAX_RATE_PASSPORT, amount.text.orEmpty())?.let {
                        " " + formatGroupedNumber(it)
                    } ?: ""
                    space + getString(R.string.common_series_and_number) + tax
                }
                else -> {
                    // For any other type a suffix exists only if the purpose already starts with
                    // the unknown-individual label; otherwise it is empty.
                    if (purpose.text?.startsWith(requireContext().getString(R.string.shared_prefix_unknown_individual)) == true) {
                        val tax = calculateFee(TAX_RATE_UNKNOWN_INDIVIDUAL, amount.text.orEmpty())?.let {
                            " " + formatGroupedNumber(it)
                        } ?: ""
                        space + getString(R.string.shared_prefix_unknown_individual) + tax
                    } else {
                        ""
                    }
                }
            }
        } ?: ""
    }

    /**
     * Returns the greatest start index of any of the four labels preceded by a space, or -1 when
     * none occurs or the text is null; e.g. "Rent" followed by the at-me suffix yields 4, where
     * the space before the label sits.
     */
    private fun findLastPrefixIndex(text: String?): Int {
        return text?.let {
            listOf(
                text.lastIndexOf(" " + getString(R.string.common_for_someone_else)),
                text.lastIndexOf(" " + getString(R.string.common_at_me)),
                text.lastIndexOf(" " + getString(R.string.common_order)),
                text.lastIndexOf(" " + getString(R.string.common_series_and_number)),
            ).max()
        } ?: -1
    }

    /**
     * Keeps the purpose prefix (with the calculated fee) at the end of the entered purpose text.
     */
    private fun updatePurposeText(
        rawText: String,
        previousText: String?,
    ) {
        // Example: company type, amount 1100, focused empty field, user types "Rent"; no label is
        // found, so the suffix is appended and written; that write re-enters here, the label is
        // found at 4, the text is cut to "Rent" and rebuilt identically, so no further write
        // happens.
        val binding = binding ?: return
        val paymentPurpose = binding.purpose
        val isPurposeEmpty = isPurposeEmpty(rawText)
        // A focused field holding nothing but the suffix is left as it is.
        if (isPurposeEmpty && paymentPurpose.isFocused && rawText.isNotEmpty()) return
        // When the text equals the bare suffix, or equals the spaced suffix after normalizing, the
        // longer of the spaced suffix and the text is kept, restoring a lost leading space.
        var newText =
            if (rawText == buildPurposePrefix(false) || normalizeText(buildPurposePrefix(true)) == normalizeText(
                    rawText
                )
            ) {
                listOf(
                    buildPurposePrefix(true),
                    rawText
                ).maxByOrNull { it.length }.orEmpty()
            } else rawText

        // Everything from the last label onward is dropped so the suffix can be re-appended with a
        // fee matching the current amount.
        val lastPrefixIndex = findLastPrefixIndex(newText)
        val cursorPosition = paymentPurpose.selectionEnd
        if (lastPrefixIndex > -1) {
            newText = newText.substring(0, lastPrefixIndex)
            // The cursor is pulled back to the start of the suffix when it sat inside it or the
            // remaining text is one character long.
            if ((paymentPurpose.text?.length ?: 0) > lastPrefixIndex && (cursorPosition > lastPrefixIndex || newText.length == 1)) {
                paymentPurpose.setSelection(lastPrefixIndex)
            }
        } else if (findLastPrefixIndex(previousText) != -1 && !newText.startsWith(buildPurposePrefix(true)) && (paymentPurpose.isFocused || !isPurposeEmpty)) {
            paymentPurpose.setText(previousText)
            val lastPrefixPreviousIndex = findLastPrefixIndex(previousText)
            this.binding?.let {
                try {
                    it.purpose.setSelection(if (lastPrefixPreviousIndex >= 0) lastPrefixPreviousIndex else cursorPosition)
                } catch (e: IndexOutOfBoundsException) {
                    it.purpose.setSelection(it.purpose.selectionEnd)
                }
            }
            if (!previousText.isNullOrEmpty()) {
                resetHint()
            } else {
                updateHint()
            }
            return
        }
        // The fresh spaced suffix is appended only for non-empty input while the field is focused
        // or holds more than the suffix; a leading bare suffix is removed first so it is not
        // doubled.
        if (rawText.isNotEmpty() && (paymentPurpose.isFocused || !isPurposeEmpty)) {
            val prefix = buildPurposePrefix(true)
            if (prefix != "") {
                newText = newText.replaceFirst(buildPurposePrefix(false), "")
            }
            val combined = (newText + prefix)
            newText = combined
        }
        // Writing only when the result differs stops the loop in which setText re-enters this
        // method through the watchers.
        if (newText != paymentPurpose.text.toString()) {
            if (newText.isNotEmpty()) {
                resetHint()
            } else {
                updateHint()
            }

            // Text consisting only of the suffix clears the field, flagging the clear so the
            // watchers record it as the method's own edit.
            if (isPurposeEmpty(newText)) {
                textChangeEnabled = false
                paymentPurpose.setText("")
            } else {
                paymentPurpose.setText(newText)
            }
            // The old cursor position can exceed the new text's length; the catch then keeps the
            // selection end the field reports.
            this.binding?.let {
                try {
                    it.purpose.setSelection(if (lastPrefixIndex < 0) cursorPosition else lastPrefixIndex)
                } catch (e: IndexOutOfBoundsException) {
                    it.purpose.setSelection(it.purpose.selectionEnd)
                }
            }
        }
    }

    /**
     * Both submit controls share the same validity check.
     */
    private fun updateButtonsEnabled() {
        binding?.apply {
            continueButton.isEnabled = isFormValid()
            buttonBar.setSecondButtonEnabled(isFormValid())
        }
    }

    /**
     * Maps a stored income label back to its radio id; null or any unknown label selects
     * radio_none, passed with true.
     */
    private fun checkIncomeTypeButton(typeOfIncome: String?) {
        binding?.incomeTypeGroup?.d(
            when (typeOfIncome) {
                getString(R.string.business_representative) -> R.id.radio_business_rep
                getString(R.string.legal_representative) -> R.id.radio_law_rep
                getString(R.string.husband) -> R.id.radio_husband_wife
                getString(R.string.other_relative) -> R.id.radio_relative
                getString(R.string.income_guardian) -> R.id.radio_income_guardian
                else -> R.id.radio_none
            }, true
        )
    }

    /**
     * Each recognised radio sets the helper text and the type field and stores the same label in
     * typeOfIncome; any other id shows the hyphen text and sets typeOfIncome to null.
     */
    private fun updateIncomeType() {
        binding?.apply {
            when (incomeTypeGroup.checkedButtonId) {
                R.id.radio_business_rep -> {
                    labelType.helperText = getString(R.string.type_income_description_business_rep)
                    type.apply {
                        setText(getString(R.string.business_representative))
                        navArgs.beneficiaryData.typeOfIncome = text.toString()
                    }
                }
                R.id.radio_law_rep -> {
                    labelType.helperText = getString(R.string.type_income_description_law_rep)
                    type.apply {
                        setText(getString(R.string.legal_representative))
                        navArgs.beneficiaryData.typeOfIncome = text.toString()
                    }
                }
                R.id.radio_husband_wife -> {
                    labelType.helperText = getString(R.string.type_income_description_husband_wife)
                    type.apply {
                        setText(getString(R.string.husband))
                        navArgs.beneficiaryData.typeOfIncome = text.toString()
                    }
                }
                R.id.radio_relative -> {
                    labelType.helperText = getString(R.string.type_income_description_relative)
                    type.apply {
                        setText(getString(R.string.other_relative))
                        navArgs.beneficiaryData.typeOfIncome = text.toString()
                    }
                }
                R.id.radio_income_guardian -> {
                    labelType.helperText = getString(R.string.type_income_description_income_guardian)
                    type.apply {
                        setText(getString(R.string.income_guardian))
                        navArgs.beneficiaryData.typeOfIncome = text.toString()
                    }
                }
                else -> {
                    labelType.helperText = getString(R.string.type_income_not_required)
                    type.setText(R.string.type_income_hyphen)
                    navArgs.beneficiaryData.typeOfIncome = null
                }
            }
        }
    }

    /**
     * Personal payers need a non-empty, non-zero amount and a normalized purpose of 10 to 210
     * characters, suffix included; individual payers additionally need isAmountValid and, unless
     * the source is DA_DATA or budget, a non-empty type field; without a binding the result is
     * false.
     */
    private fun isFormValid(): Boolean {
        binding?.apply {
            val purposeLength = normalizeText(purpose.text.toString())?.length ?: 0
            return when (navArgs.organizationType) {
                OrganizationType.PERSONAL -> {
                    !amount.text.isNullOrEmpty() &&
                        parseLocalizedDouble(amount.text.toString()) != 0.0 &&
                        purposeLength in 10..210
                }
                OrganizationType.INDIVIDUAL -> {
                    when {
                        amount.text.isNullOrEmpty()                               -> false
                        parseLocalizedDouble(amount.text.toString()) == 0.0       -> false
                        isAmountValid().not()                                     -> false
                        ((navArgs.recipientSource != RecipientSource.DA_DATA) && isBudgetSource().not() && type.text.isNullOrEmpty()) -> false
                        // The range matches MIN_MESSAGE_LENGTH and MAX_LENGTH in the companion.
                        purposeLength !in 10..210                                 -> false
                        else                                                      -> true
                    }
                }
            }
        }
        return false
    }

    /**
     * Budget sources always pass; otherwise the purpose must keep at least one character once the
     * spaced suffix and all spaces are removed and the rest normalized.
     */
    private fun isAmountValid(): Boolean {
        binding?.apply {
            return when {
                isBudgetSource() -> true
                purpose.text.isNullOrEmpty() -> false
                (normalizeText(purpose.text.toString().replaceFirst(buildPurposePrefix(true), "").replace(" ", ""))?.length ?: 0) <= 0 -> false
                else -> true
            }
        }
        return false
    }

    /**
     * True for null or for text that becomes empty when every occurrence of the spaced suffix is
     * removed, e.g. an empty field or a field holding only the suffix.
     */
    private fun isPurposeEmpty(text: String?): Boolean =
        text == null || text.replace(buildPurposePrefix(true), "").isEmpty()

    /**
     * Haptic feedback fires only on the change from no error to a non-blank error, not on each
     * update of an existing one.
     */
    private fun setErrorText(text: String?) {
        binding?.apply {
            val hadNoError = purposeLayout.error.isNullOrEmpty()
            purposeLayout.error = text
            if (text != null && !text.isBlank() && hadNoError) {
                purposeLayout.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            }
        }
    }

    /**
     * показываем алерт, если во вставленном тексте были недопустимые символы
     */
    private class BlankInputErrorHandler(
        val fragment: PaymentToBeneficiaryFragment,
        val binding: PaymentToBeneficiaryBinding,
    ) : (Any?) -> Unit {
        /**
         * The snackbar is anchored to the toolbar of the binding captured when the listener was
         * created.
         */
        override fun invoke(it: Any?) {
            val text = it as CharSequence
            if (ExcludedCharsFilter.check(text = text)) {
                fragment.showSnackbarWithDefaults(
                    messageTextRes = R.string.forbidden_characters_were_detected_and_removed,
                    startIconDrawableRes = R.drawable.ic_warning_amber_24,
                    anchorView = binding.toolbar
                )
            }
        }
    }

    /**
     * Focus handling for the purpose field as wired by showLoading.
     */
    private class PurposeFocusListener(
        val fragment: PaymentToBeneficiaryFragment,
        val text: HiceTextInputEditText,
        val binding: PaymentToBeneficiaryBinding,
    ) : View.OnFocusChangeListener {
        override fun onFocusChange(
            v: View?,
            hasFocus: Boolean,
        ) {
            binding.apply {
                // Losing focus with only the suffix left empties the field through
                // updatePurposeText and hides the counter.
                if (!hasFocus && fragment.isPurposeEmpty(text.text.toString())) {
                    fragment.updatePurposeText("", null)
                    fragment.resetHint()
                    counter.setGone()
                }
                // On focus the hint reflects whether the user has typed anything besides the
                // suffix, and the keyboard is requested for the field.
                if (hasFocus) {
                    fragment.updateMinLengthHint(purpose.text?.length ?: 0)
                    if (fragment.isPurposeEmpty(text.text.toString())) {
                        fragment.updateHint()
                    } else {
                        fragment.resetHint()
                    }
                    text.requestFocusAndShow()
                }
                // Runs on both focus gain and loss, so the type group, the buttons and the bottom
                // bar follow the focus state.
                fragment.updateClearIconVisibility()
                fragment.updateButtonsEnabled()
                fragment.updateBottomButtons(fragment.amountFocusFlag ?: false)
            }
        }
    }

    /**
     * Focus handling installed by hideLoading on the purpose field; unlike PurposeFocusListener it
     * does not request the keyboard or update the bottom buttons.
     */
    private class AmountFocusListener(
        val fragment: PaymentToBeneficiaryFragment,
        val text: HiceTextInputEditText,
        val binding: PaymentToBeneficiaryBinding,
        val flag: FlagHolder,
    ) : View.OnFocusChangeListener {
        override fun onFocusChange(
            v: View?,
            hasFocus: Boolean,
        ) {
            binding.apply {
                if (!hasFocus && fragment.isPurposeEmpty(text.text.toString())) {
                    fragment.updatePurposeText("", null)
                    fragment.resetHint()
                    counter.setGone()
                }
                if (hasFocus) {
                    fragment.updateMinLengthHint(purpose.text?.length ?: 0)
                    if (fragment.isPurposeEmpty(text.text.toString())) {
                        fragment.updateHint()
                        // Arms the shared flag so the next afterTextChanged of AmountTextWatcher
                        // re-runs updatePurposeText.
                        flag.value = true
                    } else {
                        fragment.resetHint()
                    }
                }
                fragment.updateButtonsEnabled()
            }
        }
    }

    /**
     * Main watcher for the flow from showLoading; it passes the pre-edit text to updatePurposeText
     * so an edit into the suffix can be reverted.
     */
    private class PurposeTextWatcher(
        val fragment: PaymentToBeneficiaryFragment,
        val binding: PaymentToBeneficiaryBinding,
    ) : TextWatcher {
        /**
         * Text as it was before the current edit, captured in beforeTextChanged.
         */
        private var previousText: String? = null

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) {
            if (fragment.textChangeEnabled) {
                previousText = s.toString()
            } else {
                // After the fragment cleared the field itself, the spaced suffix is recorded as
                // the previous text instead of the field content, and the flag is re-enabled.
                previousText = fragment.buildPurposePrefix(true)
                fragment.textChangeEnabled = true
            }
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) {
            binding.apply {
                // For individual payers this visibility is overwritten right after by
                // updateClearIconVisibility, so the text-based rule holds only for personal
                // payers.
                if (fragment.isBudgetSource()) {
                    purposeTypeGroup.visibility = View.INVISIBLE
                } else if (purpose.text.isNullOrEmpty()) {
                    purposeTypeGroup.visibility = View.INVISIBLE
                } else {
                    purposeTypeGroup.visibility = View.VISIBLE
                }
            }
            // The order matters: the purpose text is rewritten first, then the counter, group
            // visibility and buttons are computed from the result.
            fragment.updatePurposeText(s?.toString().orEmpty(), previousText)
            updateCharCounter(fragment, s?.toString().orEmpty())
            fragment.updateClearIconVisibility()
            fragment.updateButtonsEnabled()
            fragment.updateBottomButtons(fragment.amountFocusFlag ?: false)
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    /**
     * Records the text after each edit in the shared PreviousHolder; after a programmatic clear it
     * records an empty string and re-enables the flag.
     */
    private class PreviousTextWatcher(
        val fragment: PaymentToBeneficiaryFragment,
        val holder: PreviousHolder,
    ) : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) {
            if (fragment.textChangeEnabled) {
                holder.previousText = s.toString()
            } else {
                holder.previousText = ""
                fragment.textChangeEnabled = true
            }
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    /**
     * Re-validates and updates the counter on every edit, and runs updatePurposeText only once per
     * arming of the shared flag.
     */
    private class AmountTextWatcher(
        val fragment: PaymentToBeneficiaryFragment,
        val flag: FlagHolder,
        val holder: PreviousHolder,
    ) : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) {
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) {
        }

        override fun afterTextChanged(s: Editable?) {
            fragment.updateButtonsEnabled()
            updateCharCounter(fragment, s?.toString().orEmpty())
            // The flag is cleared before the call, because updatePurposeText can call setText and
            // re-enter this watcher.
            if (flag.value) {
                flag.value = false
                fragment.updatePurposeText(s.toString(), holder.previousText)
            }
        }
    }

    /**
     * Mutable box shared by the two watchers created in one hideLoading layout pass.
     */
    private class PreviousHolder(var previousText: String? = null)

    /**
     * Mutable box shared by AmountFocusListener and AmountTextWatcher.
     */
    private class FlagHolder(var value: Boolean)

    /**
     * The length passed in may include the suffix; below MIN_MESSAGE_LENGTH the counter shows the
     * minimum-length message, otherwise it is hidden.
     */
    private fun updateMinLengthHint(textLength: Int) {
        binding?.apply {
            val counterView = counter
            if (textLength < MIN_MESSAGE_LENGTH) {
                counterView.text = getText(R.string.min_text_length_payment)
                counterView.visibility = View.VISIBLE
            } else {
                counterView.setGone()
            }
        }
    }

    /**
     * Writes the form into the shared beneficiary data before starting preConfirm in the
     * presenter's scope, so the values are in place when that coroutine starts.
     */
    fun fillPaymentData() {
        val paymentData = navArgs.beneficiaryData
        paymentData.amount = parseLocalizedDouble(binding?.amount?.text ?: "")
        // Null when the presenter has no selected account.
        paymentData.currency = presenter.selectedAccount?.currencyCode
        // The stored purpose is the normalized field text, suffix included.
        paymentData.purpose =
            normalizeText(binding?.purpose?.text?.toString())

        val presenter = presenter
        presenter.viewState?.showProgress()
        presenter.scope.launch { presenter.preConfirm() }
    }

    private fun isBudgetSource() = navArgs.recipientSource == RecipientSource.BUDGET

    /**
     * Personal payers leave the type group untouched; individual payers see it only while the
     * purpose field is focused and the source is not budget; INVISIBLE keeps its space in the
     * layout.
     */
    private fun updateClearIconVisibility() {
        when (navArgs.organizationType) {
            OrganizationType.PERSONAL -> {}
            OrganizationType.INDIVIDUAL -> {
                binding?.apply {
                    when {
                        isBudgetSource() -> purposeTypeGroup.visibility = View.INVISIBLE
                        purpose.isFocused -> purposeTypeGroup.visibility = View.VISIBLE
                        else -> purposeTypeGroup.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    /**
     * hasFocus comes from the keyboard state; with the keyboard up, the continue button is hidden
     * and the bar shows only when the purpose field is focused with an amount entered, or the
     * amount input is focused and isAmountValid passes; with it down, only the continue button
     * shows.
     */
    fun updateBottomButtons(hasFocus: Boolean) {
        binding?.apply {
            if (hasFocus) {
                continueButton.setGone()
                if ((!purpose.isFocused || amount.text.isNullOrEmpty()) &&
                    (!amount.binding.input.isFocused || !isAmountValid())
                ) {
                    buttonBar.setGone()
                    return
                }
                buttonBar.visibility = View.VISIBLE
                return
            }
            buttonBar.setGone()
            continueButton.visibility = View.VISIBLE
        }
    }

    /**
     * Despite its name, this wires the toolbar, the amount field, both submit buttons, the
     * income-code result and the keyboard listener.
     */
    override fun clearForm() {
        binding?.apply {
            val root = mainLayout
            toolbar.applyStatusBarInset()
            toolbar.setOnNavClickListener {
                findNavController().navigateUp()
            }
            binding?.let { current ->
                val input = current.amount
                // Runs on every layout pass of the amount field and is never removed, so validity
                // is rechecked after each layout.
                input.viewTreeObserver.addOnGlobalLayoutListener { updateButtonsEnabled() }
                navArgs.beneficiaryData.amount?.let { amount ->
                    val value = amount.toDouble()
                    // Posted so the formatted saved amount is written after the input is laid out.
                    input.binding.input.post { current.amount.binding.input.setText(formatGroupedNumber(value)) }
                }
                input.binding.inputLayout.setHelperTextTextAppearance(R.style.GrotekTextAppearance_Small_Regular)
            }

            binding?.let { current ->
                current.buttonBar.setOnSecondClickListener { fillPaymentData() }
                current.continueButton.setOnClickListener { fillPaymentData() }
            }
            updateButtonsEnabled()

            binding?.let { current ->
                current.purposeLayout.post { updateMinLengthHint(current.purpose.text?.length ?: 0) }
            }

            // The income label arrives under the same key as the request and is applied exactly as
            // a radio choice would be.
            setFragmentResultListener(IncomeCodeRequest) { _, bundle ->
                checkIncomeTypeButton(bundle.getString(IncomeCodeRequest))
                updateIncomeType()
                updateButtonsEnabled()
            }

            if (isBudgetSource()) {
                purposeTypeGroup.e()
            }

            requireContext()
            // Keyboard visibility drives amountFocusFlag and the bottom buttons; the listener is
            // kept through a weak reference so the detach callback can find and remove it.
            layoutListenerRef = WeakReference(
                KeyboardVisibilityListener(
                    view = root,
                    onKeyboardShow = {
                        amountFocusFlag = true
                        updateBottomButtons(true)
                    },
                    onKeyboardHide = {
                        amountFocusFlag = false
                        updateBottomButtons(false)
                    }
                )
            )
            root.viewTreeObserver.addOnGlobalLayoutListener(layoutListenerRef?.get())

            root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // No action needed on attach in this case
                }

                // On detach the callback removes itself, unregisters the keyboard listener from
                // mainLayout's observer and drops the reference.
                override fun onViewDetachedFromWindow(v: View) {
                    mainLayout.removeOnAttachStateChangeListener(this)
                    val observer = mainLayout.viewTreeObserver
                    if (observer != null) {
                        observer.removeOnGlobalLayoutListener(layoutListenerRef?.get())
                    }
                    layoutListenerRef?.clear()
                    layoutListenerRef = null
                }
            })
            scroll.setTouchBlocker()
        }
    }

    companion object {
        /**
         * Used both as the fragment-result request key and as the bundle key for the chosen income
         * label.
         */
        const val IncomeCodeRequest = "INCOME_CODE_REQUEST"

        /**
         * Purpose length bounds: the counter asks for at least 10 characters, and texts over 210
         * get an error.
         */
        private const val MIN_MESSAGE_LENGTH = 10
        private const val MAX_LENGTH = 210
        /**
         * From this length on the counter shows the current length against MAX_LENGTH, before the
         * limit is crossed.
         */
        private const val MAX_LENGTH_WITHOUT_ERROR = 190

        /**
         * Percentage rates for calculateFee, chosen by purpose type in buildPurposePrefix.
         */
        private const val TAX_RATE_COMPANY = 10.0
        private const val TAX_RATE_PASSPORT = 22.0
        private const val TAX_RATE_UNKNOWN_INDIVIDUAL = 20.0

        /**
         * Shows the length counter at 190 characters or more, the minimum-length message when the
         * focused field is shorter than 10, and hides it otherwise; above 210 it sets an error
         * naming the excess, else clears the error.
         */
        @JvmStatic
        fun updateCharCounter(fragment: PaymentToBeneficiaryFragment, text: String) {
            val binding = fragment.binding ?: return
            val inputField = binding.purpose
            val counterView = binding.counter

            if (text.length >= MAX_LENGTH_WITHOUT_ERROR) {
                counterView.visibility = View.VISIBLE
                counterView.text =
                    fragment.getString(R.string.min_text_length_message, text.length, MAX_LENGTH)
            } else if ((inputField.text?.length ?: 0) < MIN_MESSAGE_LENGTH && inputField.isFocused) {
                // This branch measures the field's own text, not the passed text.
                counterView.visibility = View.VISIBLE
                counterView.text =
                    fragment.getString(R.string.min_text_length_payment)
            } else {
                counterView.setGone()
            }

            val context = fragment.requireContext()
            val colorRes = if (text.length > MAX_LENGTH) {
                // Russian plural form of the number of exceeding characters
                val excess = (text.length - MAX_LENGTH).toLong()
                // Examples: 211 characters gives excess 1, form One; 213 gives 3, Few; 221 gives
                // 11, Other; 222 gives 12, Other because 12 falls in the 12..14 exception.
                val lastDigit = excess % 10
                val plural = when {
                    lastDigit == 1L && excess % 100 != 11L -> Plural.One
                    lastDigit in 2L..4L -> if (excess % 100 !in 12L..14L) Plural.Few else Plural.Other
                    else -> Plural.Other
                }
                val resId = when (plural) {
                    Plural.One -> R.string.purpose_chars_exceeded_one
                    Plural.Few -> R.string.purpose_chars_exceeded_few
                    else -> R.string.purpose_chars_exceeded_other
                }
                // The excess count is passed as a string argument to the chosen plural resource.
                fragment.setErrorText(fragment.getString(resId, (text.length - MAX_LENGTH).toString()))
                R.color.tangerine
            } else {
                // At 210 characters or fewer the error is cleared and the counter uses the primary
                // colour.
                fragment.setErrorText("")
                R.color.text_primary
            }
            counterView.setTextColor(context.getColor(colorRes))
        }

        /**
         * Returns the fee share inside a gross amount, amount * rate / (rate + 100); e.g. 1220 at
         * rate 22 gives 220; an empty input gives null.
         */
        @JvmStatic
        fun calculateFee(rate: Double, input: String): Double? =
            if (input.isEmpty()) null else parseLocalizedDouble(input) * rate / (rate + 100.0)

        @JvmStatic
        fun normalizeText(str: String?): String? {
            // Null in, null out; otherwise whitespace is normalized first.
            val normalized = str?.normalizeWhitespace() ?: return null
            // Every match of the filter's allowedPattern is removed.
            val cleaned = ExcludedCharsFilter.allowedPattern.matcher(normalized).replaceAll("")
            // Whitespace runs left by the removal collapse to single spaces and the ends are
            // trimmed.
            return Pattern.compile("\\s+").matcher(cleaned).replaceAll(" ").trim()
        }
    }
}
