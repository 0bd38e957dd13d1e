/*
 * Runs the details step of a budget payment form. inflateBinding builds one binding that holds the
 * fields for all three partner types, and setPartnerFieldsVisible shows the customs, tax or other
 * group and attaches that group's listeners. Text watchers copy each edit into DetailsPresenter's
 * state flow and formState and then call validateForm. The presenter calls back through the
 * DetailsView methods to fill dates, periods, recipients and saved values, and button-bar,
 * next-button and error state go to the parent BudgetPaymentFragment. Most binding access goes
 * through a nullable cast, so those calls do nothing once the view is gone.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.details

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.datepicker.MaterialDatePicker
import com.qualeto.android.domain.entity.payment.PartnerType
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.BudgetPaymentFragment
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import com.qualeto.core.ui.widget.input.HiceTextInputLayout
import com.qualeto.core.ui.widget.input.MaskTextInputLayout
import com.qualeto.core.ui.widget.tab.TabProgressGroup
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import app.binding.FormBinding
import app.binding.ProgressFooterBinding
import app.attachments.DatePickerView
import app.attachments.DatePickerView.SelectableListAdapter
import app.attachments.withSelected
import androidx.navigation.ActionOnlyNavDirections
import androidx.core.widget.doOnTextChanged
import app.payment.model.PaymentData
import app.ui.helpers.navigateWithSlide
import com.qualeto.android.R
import helpers.normalizeText
import org.koin.android.ext.android.get
import datepicker.PagedListCallback
import app.attachments.PickerPagingSourceFactory
import app.packageinfo.AppUtils.Companion.formatDate
import app.filters.CyrillicShortFilter
import mask.MaskTextWatcher
import moxy.ktx.MoxyKtxDelegate
import app.payment.model.StringPairParcel
import app.ui.helpers.ContextUtils.localizedResources
import app.ui.helpers.applySystemInsets
import app.ui.input.setErrorRes
import java.util.Calendar
import java.util.Date

/**
 * The next and done actions both end in presenter.onPageSelected. Most methods below reach the
 * form through a nullable FormBinding cast, so they must run while the view exists to have any
 * effect.
 */
class BudgetDetailsFragment :
    BaseFragment<ViewBinding>(),
    DetailsView,
    TabProgressGroup.NavigationListener {
    /**
     * Set when showInitialState builds the partner-code mask watcher. PartnerCodeMaskListener
     * reads it to copy the mask's placeholder, so until that call the placeholder it writes is
     * null.
     */
    var maskWatcher: MaskTextWatcher? = null

    /**
     * The Moxy delegate keys the presenter by the class name plus ".presenter" and creates it
     * through the lambda, with four dependencies resolved by Koin's get().
     */
    val presenter: DetailsPresenter by MoxyKtxDelegate(
        mvpDelegate,
        DetailsPresenter::class.java.name + ".presenter",
        { DetailsPresenter(get(), get(), get(), get()) },
    )

    /**
     * showDocumentDate replaces this with a picker preselecting the shown date, so a later open
     * starts on that date. A null date gives a picker with no selection.
     */
    var documentDateSelection: MaterialDatePicker<Long> = MaterialDatePicker.Builder
        .datePicker()
        .build()

    /**
     * showFnsDate replaces this in the same way, preselecting the FNS date it shows or nothing
     * when the date is null.
     */
    var fnsDateSelection: MaterialDatePicker<Long> = MaterialDatePicker.Builder
        .datePicker()
        .build()

    val periodSelection: MaterialDatePicker<Long> = MaterialDatePicker.Builder
        .datePicker()
        .build()

    /**
     * These are shared listener instances. onFnsDateClick and onDocumentDateClick are each
     * attached to both a select button and its date input in setPartnerFieldsVisible.
     * onPeriodClick goes on the period select button, and showPaymentPeriod also puts it on the
     * period input.
     */
    val onFnsDateClick = DetailsActionListener(this, 2)
    val onPeriodClick = DetailsClickListener(this, 1)
    val onDocumentDateClick = DetailsActionListener(this, 1)

    override fun showRecipientInfo(partner: StringPairParcel?) {
        (binding as FormBinding?)?.run {
            val toggle = customsPartyToggle
            val partyInput = customsPartyInput
            // A partner whose first value is "0" counts as no partner, the same as null. Both
            // cases fall through to the lines after this block.
            if (partner != null) {
                val first = partner.first
                if (first != "0") {
                    // The pair fills both placeholders of a string resource, for example ("12",
                    // "A") puts 12 first and A second, and the selected button is checked. The
                    // return skips the none fallback below.
                    partyInput.setText(getString(2132017775, first, partner.second))
                    toggle.check(customsPartySelectedButton.id)
                    return
                }
            }
            // The input gets the same resource text that the other show methods use when they have
            // no value, and the none button is checked.
            partyInput.setText(getString(2132018655))
            toggle.check(customsPartyNoneButton.id)
        }
    }

    override fun showDocumentDate(
        date: Date?,
        documentTypeToggle: DetailsPresenter.DocumentDateToggle?,
    ) {
        // The picker is rebuilt before the view is touched, so the stored selection follows the
        // date even when the binding is already gone.
        documentDateSelection = MaterialDatePicker.Builder.datePicker().setSelection(date?.time).build()
        (binding as FormBinding?)?.run {
            val tvDocDate = documentDateInput
            // Dates are shown as dd.MM.yyyy, so the fifth of March shows as 05.03 followed by the
            // four-digit year. A null date shows the no-value resource text.
            if (date != null) tvDocDate.setText(date.formatDate("dd.MM.yyyy")) else tvDocDate.setText(2132018655)
            // A null toggle leaves the group's currently checked button unchanged.
            documentTypeToggle?.let { documentDateToggle.check(it.buttonId) }
        }
    }

    override fun showPaymentPeriod(
        period: String?,
        periodToggle: DetailsPresenter.PaymentPeriodToggle?,
    ) {
        (binding as FormBinding?)?.run {
            val customButton = periodCustomButton
            val input = periodInput
            // A period of "0" is handled like null, so the input shows the no-value text instead
            // of a bare zero.
            if (period != null && period != "0") {
                input.setText(period)
            } else {
                input.setText(2132018655)
            }
            // The listener captures the period passed to this call. A later showPaymentPeriod call
            // replaces it with one that holds the newer value.
            customButton.setOnClickListener { showPeriodPicker(period) }
            periodToggle?.let { this.periodToggle.check(it.buttonId) }
            // The ids compared here are the ones inflateBinding gives to periodDefaultButton,
            // periodCustomButton and periodSelectButton. With the default or custom button
            // checked, tapping the input opens showPeriodPicker directly. With the select button
            // checked, the tap goes through onPeriodClick. With a null toggle or any other id, the
            // input's existing click listener is left in place.
            val buttonId = periodToggle?.buttonId
            if (buttonId != 2131362056 && buttonId != 2131362082) {
                if (buttonId == 2131362017) {
                    input.setOnClickListener(onPeriodClick)
                    return
                }
            } else {
                input.setOnClickListener { showPeriodPicker(period) }
            }
        }
    }

    /**
     * The failed-to-load view's click and onDoneClicked trigger this same presenter call.
     */
    override fun onNextClicked() = presenter.onPageSelected()

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): ViewBinding {
        // The view is inflated without attaching it. The container only supplies layout
        // parameters.
        val view = inflater.inflate(2131558589, container, false)
        // id always holds the id being looked up. When a lookup returns null, return@run leaves
        // the block with that id still set, and the exception below names the missing view. The
        // lookup order therefore decides which missing view is reported first.
        var id = 2131362017
        run {
            val periodSelectButton = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = 2131362020
            val documentDateSelectButton = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = 2131362021
            val documentDateNoneButton = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = 2131362022
            val fnsDateSelectButton = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = 2131362023
            val fnsDateNoneButton = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = 2131362044
            val otherPartySelectedButton = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = 2131362045
            val customsPartySelectedButton = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = 2131362054
            val otherPartyNoneButton = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = 2131362055
            val customsPartyNoneButton = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = 2131362056
            val periodDefaultButton = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = 2131362082
            val periodCustomButton = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = 2131362438
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = 2131362566
            val otherDocumentInput = ViewBindings.findChildViewById<HiceTextInputEditText>(view, id) ?: return@run
            id = 2131362574
            val primaryNumberInput = ViewBindings.findChildViewById<HiceTextInputEditText>(view, id) ?: return@run
            id = 2131362579
            val customsNumberInput = ViewBindings.findChildViewById<HiceTextInputEditText>(view, id) ?: return@run
            id = 2131362583
            val documentDateInput = ViewBindings.findChildViewById<HiceTextInputEditText>(view, id) ?: return@run
            id = 2131362584
            val fnsDateInput = ViewBindings.findChildViewById<HiceTextInputEditText>(view, id) ?: return@run
            id = 2131362585
            val otherDateInput = ViewBindings.findChildViewById<HiceTextInputEditText>(view, id) ?: return@run
            id = 2131362587
            val customsBasisInput = ViewBindings.findChildViewById<HiceTextInputEditText>(view, id) ?: return@run
            id = 2131362588
            val taxBasisInput = ViewBindings.findChildViewById<HiceTextInputEditText>(view, id) ?: return@run
            id = 2131362589
            val otherPartyManualInput = ViewBindings.findChildViewById<HiceTextInputEditText>(view, id) ?: return@run
            id = 2131362590
            val otherPartyInput = ViewBindings.findChildViewById<HiceTextInputEditText>(view, id) ?: return@run
            id = 2131362598
            val partnerCodeInput = ViewBindings.findChildViewById<HiceTextInputEditText>(view, id) ?: return@run
            id = 2131362608
            val periodInput = ViewBindings.findChildViewById<HiceTextInputEditText>(view, id) ?: return@run
            id = 2131362616
            val customsPartyInput = ViewBindings.findChildViewById<HiceTextInputEditText>(view, id) ?: return@run
            id = 2131362617
            val taxNumberInput = ViewBindings.findChildViewById<HiceTextInputEditText>(view, id) ?: return@run
            id = 2131362618
            val otherNumberInput = ViewBindings.findChildViewById<HiceTextInputEditText>(view, id) ?: return@run
            id = 2131362640
            val failedToLoadView = ViewBindings.findChildViewById<FailedToLoadPageView>(view, id) ?: return@run
            id = 2131362713
            val customsGroup = ViewBindings.findChildViewById<Group>(view, id) ?: return@run
            id = 2131362723
            val taxGroup = ViewBindings.findChildViewById<Group>(view, id) ?: return@run
            id = 2131362732
            val otherGroup = ViewBindings.findChildViewById<Group>(view, id) ?: return@run
            id = 2131362803
            val payerCodeLayout = ViewBindings.findChildViewById<MaskTextInputLayout>(view, id) ?: return@run
            id = 2131362810
            val codeLayout = ViewBindings.findChildViewById<MaskTextInputLayout>(view, id) ?: return@run
            id = 2131362815
            val customsCodeLayout = ViewBindings.findChildViewById<MaskTextInputLayout>(view, id) ?: return@run
            id = 2131362819
            val customsInfoLayout = ViewBindings.findChildViewById<HiceTextInputLayout>(view, id) ?: return@run
            id = 2131362820
            val taxExtraLayout = ViewBindings.findChildViewById<HiceTextInputLayout>(view, id) ?: return@run
            id = 2131362821
            val otherInfoLayout = ViewBindings.findChildViewById<HiceTextInputLayout>(view, id) ?: return@run
            id = 2131362823
            val customsCounterLayout = ViewBindings.findChildViewById<HiceTextInputLayout>(view, id) ?: return@run
            id = 2131362824
            val taxCounterLayout = ViewBindings.findChildViewById<HiceTextInputLayout>(view, id) ?: return@run
            id = 2131362825
            val otherPartyManualLayout = ViewBindings.findChildViewById<HiceTextInputLayout>(view, id) ?: return@run
            id = 2131362826
            val otherPartyLayout = ViewBindings.findChildViewById<HiceTextInputLayout>(view, id) ?: return@run
            id = 2131362834
            val partnerCodeLayout = ViewBindings.findChildViewById<MaskTextInputLayout>(view, id) ?: return@run
            id = 2131362845
            val taxDetailsLayout = ViewBindings.findChildViewById<HiceTextInputLayout>(view, id) ?: return@run
            id = 2131362853
            val customsDetailsLayout = ViewBindings.findChildViewById<HiceTextInputLayout>(view, id) ?: return@run
            id = 2131362854
            val taxInfoLayout = ViewBindings.findChildViewById<HiceTextInputLayout>(view, id) ?: return@run
            id = 2131362855
            ViewBindings.findChildViewById<HiceTextInputLayout>(view, id) ?: return@run
            id = 2131363579
            val scrollView = ViewBindings.findChildViewById<ScrollView>(view, id) ?: return@run
            id = 2131364068
            val documentDateToggle = ViewBindings.findChildViewById<MaterialButtonToggleGroup>(view, id) ?: return@run
            id = 2131364069
            val otherPartyToggle = ViewBindings.findChildViewById<MaterialButtonToggleGroup>(view, id) ?: return@run
            id = 2131364071
            val fnsDateToggle = ViewBindings.findChildViewById<MaterialButtonToggleGroup>(view, id) ?: return@run
            id = 2131364073
            val periodToggle = ViewBindings.findChildViewById<MaterialButtonToggleGroup>(view, id) ?: return@run
            id = 2131364078
            val customsPartyToggle = ViewBindings.findChildViewById<MaterialButtonToggleGroup>(view, id) ?: return@run
            // Reached only when every lookup above succeeded. The cast also requires the layout's
            // root to be a ConstraintLayout.
            return FormBinding(
                view as ConstraintLayout,
                periodSelectButton, documentDateSelectButton, documentDateNoneButton, fnsDateSelectButton,
                fnsDateNoneButton, otherPartySelectedButton, customsPartySelectedButton, otherPartyNoneButton,
                customsPartyNoneButton, periodDefaultButton, periodCustomButton, otherDocumentInput, primaryNumberInput,
                customsNumberInput, documentDateInput, fnsDateInput, otherDateInput, customsBasisInput,
                taxBasisInput, otherPartyManualInput, otherPartyInput, partnerCodeInput, periodInput,
                customsPartyInput, taxNumberInput, otherNumberInput, failedToLoadView, customsGroup,
                taxGroup, otherGroup, payerCodeLayout, codeLayout,
                customsCodeLayout, customsInfoLayout, taxExtraLayout, otherInfoLayout,
                customsCounterLayout, taxCounterLayout, otherPartyManualLayout, otherPartyLayout,
                partnerCodeLayout, taxDetailsLayout, customsDetailsLayout, taxInfoLayout,
                scrollView, documentDateToggle, otherPartyToggle, fnsDateToggle, periodToggle,
                customsPartyToggle,
            )
        }
        // Only reachable after a failed lookup, since the success path returns from inside run.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun showInitialState() {
        (binding as FormBinding?)?.run {
            val codeInput = partnerCodeInput
            val numberInput = primaryNumberInput
            // The primary number gets a FormattingTextWatcher built from a mask string resource.
            // The partner code gets a MaskTextWatcher with whole-string affinity, no extra masks
            // and PartnerCodeMaskListener as its listener.
            val numberMask = getString(2132018366)
            val numberListener = PrimaryNumberListener(this, this@BudgetDetailsFragment)
            numberInput.addTextChangedListener(FormattingTextWatcher(numberInput, numberMask, numberListener))
            val codeMask = getString(2132018360)
            val codeListener = PartnerCodeMaskListener(this, this@BudgetDetailsFragment)
            val strategy = AffinityCalculationStrategy.WHOLE_STRING
            val watcher = MaskTextWatcher(codeMask, emptyList(), emptyList(), strategy, false, codeInput, codeListener)
            codeInput.addTextChangedListener(watcher)
            // The same mask watcher also handles focus changes on the code input, replacing any
            // earlier focus listener there. It is stored in maskWatcher so PartnerCodeMaskListener
            // can read its placeholder.
            codeInput.onFocusChangeListener = watcher
            maskWatcher = watcher
            codeLayout.editText?.onFocusChangeListener = CodeFocusListener(this, this@BudgetDetailsFragment)
            // Each number-like field gets a NumberPasteHandler and each free-text field a
            // TextPasteHandler, and each handler is bound to its own input.
            for (text in listOf(numberInput, codeInput, customsNumberInput)) {
                text.onPaste = NumberPasteHandler(text)
            }
            for (text in listOf(taxBasisInput, customsBasisInput, otherDateInput)) {
                text.onPaste = TextPasteHandler(text)
            }
            // Spaces are stripped before storing, so "12 34 5" is stored as "12345". isChanged is
            // sticky: once true it stays true. Otherwise it becomes true when the normalized
            // stored uin differs from the new value.
            numberInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    val detailsPresenter = presenter
                    val value = textOrNull(editable)
                    val state = detailsPresenter.stateFlowSupplier()
                    val number = value?.replace(" ", "")
                    val details = state.value.details.copy(
                        uin = number,
                        isChanged = state.value.details.isChanged || normalizeText(state.value.details.uin) != number,
                    )
                    detailsPresenter.formState = details
                    // The flow gets a new copy instead of a mutated object, so collectors see a
                    // new state. validateForm runs only after both formState and the flow hold the
                    // new details.
                    state.value = state.value.copy(details = details)
                    detailsPresenter.validateForm()
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            // This watcher is appended after the mask watcher, so it sees the masked text. It
            // stores that text as kbk in the same way the uin watcher above stores the number.
            codeInput.addTextChangedListener(PartnerCodeWatcher(this, this@BudgetDetailsFragment))
        }
    }

    // True when the value starts with one of the known period prefixes
    fun isKnownPrefix(text: String) =
        text.startsWith(getString(2132018751)) ||
            text.startsWith(getString(2132018753)) ||
            text.startsWith(getString(2132018749)) ||
            text.startsWith(getString(2132018748))

    override fun showPartnerInfo(
        bailiff: String?,
        partnerSt: StringPairParcel?,
        isDisconnectedFromParent: Boolean,
    ) {
        // When disconnected from the parent, the chooser input shows the bailiff or the no-value
        // text, and the helper shows the formatted pair or nothing. Otherwise only the manual
        // input is filled, with bailiff as given, including null.
        if (isDisconnectedFromParent) {
            (binding as FormBinding?)?.run {
                otherPartyInput.setText(bailiff ?: getString(2132018655))
            }
            (binding as FormBinding?)?.run {
                otherPartyLayout.helperText = partnerSt?.let { getString(2132017775, it.first, it.second) } ?: ""
            }

            if (bailiff != null) {
                (binding as FormBinding?)?.run {
                    // 2131362044 is the id inflateBinding gives otherPartySelectedButton. With a
                    // bailiff chosen, the toggle also gets a top margin from a dimension resource.
                    otherPartyToggle.check(2131362044)
                }

                (binding as FormBinding?)?.run {
                    val view = otherPartyToggle
                    // The cast requires the toggle to sit directly in a ConstraintLayout.
                    // Assigning layoutParams back makes the new margin take effect.
                    val params = view.layoutParams as ConstraintLayout.LayoutParams
                    params.topMargin = resources.getDimensionPixelSize(2131166144)
                    view.layoutParams = params
                }
            } else {
                (binding as FormBinding?)?.run {
                    // 2131362054 is otherPartyNoneButton's id. Here the margin goes back to 0.
                    otherPartyToggle.check(2131362054)
                }

                (binding as FormBinding?)?.run {
                    val view = otherPartyToggle
                    val params = view.layoutParams as ConstraintLayout.LayoutParams
                    params.topMargin = 0
                    view.layoutParams = params
                }
            }
        } else {
            (binding as FormBinding?)?.run {
                otherPartyManualInput.setText(bailiff)
            }
        }
    }

    /**
     * The parent must be a BudgetPaymentFragment, because the plain as casts below throw
     * ClassCastException for any other type.
     */
    fun updateParentState(
        partnerType: PartnerType,
        mainEditTextIsFocused: Boolean,
    ) {
        (binding as FormBinding?)?.run {
            val numberInput = customsNumberInput
            val codeInput = partnerCodeInput
            when (partnerType) {
                // For CUSTOMS with a main field focused, the bar shows when the focused field's
                // partner field has text. For example, code focused with number "12" gives true.
                // Without focus, both code and number must be non-empty.
                PartnerType.CUSTOMS -> if (mainEditTextIsFocused) {
                    (parentFragment as BudgetPaymentFragment).setButtonBarVisibility(
                        codeInput.isFocused && !numberInput.text.isNullOrEmpty() ||
                            numberInput.isFocused && !codeInput.text.isNullOrEmpty(),
                    )
                } else {
                    (parentFragment as BudgetPaymentFragment).setButtonBarVisibility(
                        !codeInput.text.isNullOrEmpty() && !numberInput.text.isNullOrEmpty(),
                    )
                }

                // TAX shows the bar whenever a main field is focused, and otherwise only when the
                // code has text.
                PartnerType.TAX -> {
                    if (mainEditTextIsFocused) {
                        (
                            parentFragment as BudgetPaymentFragment
                            ).setButtonBarVisibility(true)
                    } else {
                        (
                            parentFragment as BudgetPaymentFragment
                            ).setButtonBarVisibility(
                            !codeInput.text.isNullOrEmpty(),
                        )
                    }
                }

                // OTHER always shows the button bar, whatever the focus or field contents.
                PartnerType.OTHER -> {
                    (
                        parentFragment as BudgetPaymentFragment
                        ).setButtonBarVisibility(true)
                }
            }
        }
    }

    /**
     * The as? cast makes this call do nothing when the parent is another type.
     */
    fun onTabClicked(position: Int) {
        (parentFragment as? BudgetPaymentFragment)?.setButtonState(position, true)
    }

    // The value has the form PREFIX.MIDDLE.YEAR
    fun showPeriodPicker(value: String?) {
        var period = value
        // A period of "0", the no-value text, null, or any value without one of the four known
        // prefixes is reset to null, so the picker starts from its defaults.
        if (value == "0" || value == getString(2132018655) || !isKnownPrefix(value ?: "")) {
            period = null
        }
        val datePickerView = DatePickerView(requireContext())
        val lifecycleOwner = viewLifecycleOwner
        // bottomDate is January 1 of the current year, because month 0 is January in Calendar.
        // Only its year is used below, as minYear.
        val yearStart = Calendar.getInstance()
        yearStart.time = Date()
        yearStart.set(yearStart.get(Calendar.YEAR), 0, 1)
        val bottomDate = yearStart.time
        // Choosing a value reports it to the presenter with the PERIOD toggle. Clearing does
        // nothing.
        val onSelected = { value: String -> presenter.onPaymentPeriodChanged(value, DetailsPresenter.PaymentPeriodToggle.PERIOD) }
        val onCleared = { -> }
        val now = Calendar.getInstance()
        now.time = Date()
        // Given a known prefix followed by ".04.2024", prefix is that prefix, middle is "04", and
        // below currentYear is 2024. With no period, middle comes from a string resource and
        // currentYear is null.
        val prefix = period?.substringBefore(".")
        val middle = if (period != null) {
            period.substringAfter(".").substringBefore(".")
        } else {
            datePickerView.context.getString(2132018520)
        }
        // Each known prefix marks its row, 0 to 3, in the type list and opens that period with
        // middle. Only the first prefix and the fallback also call setSelectedPosition(0). A null
        // or unmatched prefix falls back to row 0.
        val isFirstPrefix = prefix == datePickerView.context.getString(2132018751)
        val items = datePickerView.items
        val pickerBinding = datePickerView.binding
        if (isFirstPrefix) {
            val adapter = pickerBinding.typeList.adapter as SelectableListAdapter
            adapter.setItems(items.mapIndexed { index, item -> item.withSelected(index == 0) })
            (pickerBinding.typeList.adapter as SelectableListAdapter).setSelectedPosition(0)
            datePickerView.selectPeriod(0, middle)
        } else if (prefix == datePickerView.context.getString(2132018753)) {
            val adapter = pickerBinding.typeList.adapter as SelectableListAdapter
            adapter.setItems(items.mapIndexed { index, item -> item.withSelected(index == 1) })
            datePickerView.selectPeriod(1, middle)
        } else if (prefix == datePickerView.context.getString(2132018749)) {
            val adapter = pickerBinding.typeList.adapter as SelectableListAdapter
            adapter.setItems(items.mapIndexed { index, item -> item.withSelected(index == 2) })
            datePickerView.selectPeriod(2, middle)
        } else if (prefix == datePickerView.context.getString(2132018748)) {
            val adapter = pickerBinding.typeList.adapter as SelectableListAdapter
            adapter.setItems(items.mapIndexed { index, item -> item.withSelected(index == 3) })
            datePickerView.selectPeriod(3, middle)
        } else {
            val adapter = pickerBinding.typeList.adapter as SelectableListAdapter
            adapter.setItems(items.mapIndexed { index, item -> item.withSelected(index == 0) })
            datePickerView.selectPeriod(0, middle)
            (pickerBinding.typeList.adapter as SelectableListAdapter).setSelectedPosition(0)
        }
        // The part after the second dot must parse as an Int, otherwise toInt throws
        // NumberFormatException.
        val currentYear = if (period != null) period.substringAfter(".").substringAfter(".").toInt() else null
        val minYear = bottomDate?.let { Calendar.getInstance().apply { time = it }.get(Calendar.YEAR) }
        val factory = PickerPagingSourceFactory(currentYear, null, minYear)
        // Rows load 20 at a time, both at first and per page, with a prefetch distance of 15 and
        // no placeholders. The factory gets the current year, null and minYear.
        val config = PagedList.Config.Builder()
            .setInitialLoadSizeHint(20)
            .setPrefetchDistance(15)
            .setPageSize(20)
            .setEnablePlaceholders(false)
            .build()
        val pagedList = LivePagedListBuilder(factory, config).build()
        val callback = PagedListCallback(datePickerView, onSelected, onCleared, lifecycleOwner, period, now)
        // The list is observed with viewLifecycleOwner, so updates stop when the view is
        // destroyed. PagedListCallback gets the picker, both callbacks, the starting period and
        // now.
        pagedList.observe(lifecycleOwner, Observer(callback))
    }

    /**
     * enabled goes to the failed-to-load view's setFadeVisible and its negation to the parent's
     * next button. For example, true hides next.
     */
    override fun setSubmitEnabled(enabled: Boolean) {
        (binding as FormBinding?)?.failedToLoadView?.setFadeVisible(enabled)
        (parentFragment as? BudgetPaymentFragment)?.setNextButtonVisible(!enabled)
    }

    /**
     * An empty field never shows an error, whatever isValidPartnerCode returns, and a missing edit
     * text counts as non-empty. A trimmed value of "00000000" gets its own error resource, and any
     * other invalid non-empty value gets the general one. A valid or empty field has its error
     * turned off.
     */
    fun validateCustomsLayout(partnerInfoLayout: MaskTextInputLayout) {
        val detailsPresenter = presenter
        val value = textOrEmpty(partnerInfoLayout.editText?.text).trim()
        if (!DetailsPresenter.isValidPartnerCode(value, PartnerType.CUSTOMS)) {
            val editText = partnerInfoLayout.editText
            val text: CharSequence? = editText?.text
            if (editText == null || text == null || text.length != 0) {
                if (textOrEmpty(partnerInfoLayout.editText?.text).trim() == "00000000") {
                    partnerInfoLayout.setErrorRes(2132017722)
                    return
                }
                partnerInfoLayout.setErrorRes(2132017741)
                return
            }
        }
        partnerInfoLayout.isErrorEnabled = false
    }

    /**
     * Uses the same rule with isValidPartnerAccount on the untrimmed text. Invalid text is an
     * error unless the field is empty, and a missing edit text is always an error when the check
     * fails.
     */
    fun validatePartnerField(
        partnerInfoLayout: MaskTextInputLayout,
        partnerType: PartnerType,
    ) {
        val detailsPresenter = presenter
        val value = textOrEmpty(partnerInfoLayout.editText?.text)
        if (!DetailsPresenter.isValidPartnerAccount(value, partnerType)) {
            val editText = partnerInfoLayout.editText
            if (editText == null) {
                partnerInfoLayout.setErrorRes(2132017741)
                return
            }
            val text: CharSequence? = editText.text
            if (text == null || text.length != 0) {
                partnerInfoLayout.setErrorRes(2132017741)
                return
            }
        }
        partnerInfoLayout.isErrorEnabled = false
    }

    /**
     * Uses the same rule with isValidBudgetCode. showPartnerState runs it on codeLayout for every
     * partner type.
     */
    fun validateOtherLayout(partnerInfoLayout: MaskTextInputLayout) {
        val detailsPresenter = presenter
        val value = textOrEmpty(partnerInfoLayout.editText?.text)
        if (!DetailsPresenter.isValidBudgetCode(value)) {
            val editText = partnerInfoLayout.editText
            if (editText == null) {
                partnerInfoLayout.setErrorRes(2132017741)
                return
            }
            val text: CharSequence? = editText.text
            if (text == null || text.length != 0) {
                partnerInfoLayout.setErrorRes(2132017741)
                return
            }
        }
        partnerInfoLayout.isErrorEnabled = false
    }

    /**
     * Loading mirrors setSubmitEnabled. The flag drives the progress bar, and the next button is
     * shown only while not loading.
     */
    override fun setLoading(loading: Boolean) {
        (binding as FormBinding?)?.failedToLoadView?.setVisibleProgressBar(loading)
        (parentFragment as? BudgetPaymentFragment)?.setNextButtonVisible(!loading)
    }

    override fun showFnsDate(
        date: Date?,
        fnsDateToggle: DetailsPresenter.FnsDateToggle?,
    ) {
        // Rebuilt before touching the view so a later open preselects the date. A null date gives
        // an empty selection.
        fnsDateSelection = MaterialDatePicker.Builder.datePicker().setSelection(date?.time).build()
        (binding as FormBinding?)?.run {
            val tvFnsDate = fnsDateInput
            if (date != null) tvFnsDate.setText(date.formatDate("dd.MM.yyyy")) else tvFnsDate.setText(2132018655)
            // A null toggle leaves the FNS group's checked button unchanged.
            fnsDateToggle?.let { this.fnsDateToggle.check(it.buttonId) }
        }
    }

    override fun setPartnerFieldsVisible(
        partnerType: PartnerType,
        isBailiffSelected: Boolean,
    ) {
        // Each branch shows one group, hides the other two, then attaches that type's listeners.
        // addTextChangedListener appends instead of replacing, so watchers from an earlier call on
        // the same view stay attached.
        when (partnerType) {
            PartnerType.CUSTOMS -> (binding as FormBinding?)?.run {
                val counterLayout = customsCounterLayout
                val numberInput = customsNumberInput
                val partyNoneButton = customsPartyNoneButton
                val partyInput = customsPartyInput
                taxGroup.visibility = View.GONE
                otherGroup.visibility = View.GONE
                customsGroup.visibility = View.VISIBLE
                codeLayout.hint = getString(2132017740)
                partnerCodeLayout.editText?.onFocusChangeListener =
                    PartnerCodeFocusListener(0, this@BudgetDetailsFragment, this)
                // Starts customs with no recipient. The none button both tells the view to show
                // none and clears the recipient in the presenter.
                partyInput.setText(2132018655)
                customsPartyToggle.check(partyNoneButton.id)
                customsPartySelectedButton.setOnClickListener(CustomsPartyClickListener(this@BudgetDetailsFragment, 0))
                partyNoneButton.setOnClickListener {
                    presenter.viewState.showRecipientInfo(null)
                    presenter.updateRecipient(null)
                }
                // Tapping the party input navigates to budgetShareFragment with a slide.
                partyInput.setOnClickListener { navigateWithSlide(ActionOnlyNavDirections(R.id.budgetShareFragment)) }
                val numberMask = getString(2132018357)
                val strategy = AffinityCalculationStrategy.WHOLE_STRING
                // The customs number gets a whole-string mask with no listener, and the watcher
                // also serves as the input's focus listener.
                val watcher = MaskTextWatcher(numberMask, emptyList(), emptyList(), strategy, false, numberInput, null)
                numberInput.addTextChangedListener(watcher)
                numberInput.onFocusChangeListener = watcher
                customsCodeLayout.editText?.onFocusChangeListener =
                    FieldFocusListener(2, this@BudgetDetailsFragment, this)
                counterLayout.editText?.addTextChangedListener(CustomsTextWatcher(this, this@BudgetDetailsFragment))
                val dateButton = documentDateSelectButton
                val dateClick = onDocumentDateClick
                // The select button and the date input share onDocumentDateClick, so both open the
                // same flow.
                dateButton.setOnClickListener(dateClick)
                documentDateInput.setOnClickListener(dateClick)
                documentDateNoneButton.setOnClickListener(DocumentDateResetListener(this@BudgetDetailsFragment, 0))
                for (layout in listOf<HiceTextInputLayout>(codeLayout, customsDetailsLayout, customsInfoLayout, counterLayout)) {
                    layout.editText?.onFocusChangeListener =
                        CustomsFieldFocusListener(layout, this, this@BudgetDetailsFragment)
                }
                numberInput.addTextChangedListener(CustomsNumberWatcher(this@BudgetDetailsFragment))
                customsBasisInput.addTextChangedListener(CustomsBasisWatcher(this@BudgetDetailsFragment))
            }

            PartnerType.TAX -> (binding as FormBinding?)?.run {
                val counterLayout = taxCounterLayout
                val dateInput = fnsDateInput
                customsGroup.visibility = View.GONE
                otherGroup.visibility = View.GONE
                taxGroup.visibility = View.VISIBLE
                codeLayout.hint = getString(2132017740)
                // Per inflateBinding, 2131362056 is periodDefaultButton and 2131362023 is
                // fnsDateNoneButton. TAX therefore starts with the default period and no FNS date,
                // and both inputs show the no-value text.
                periodToggle.check(2131362056)
                periodInput.setText(2132018655)
                dateInput.setText(2132018655)
                fnsDateToggle.check(2131362023)
                // Both period buttons and the FNS none button get listeners here. The FNS select
                // button and the FNS date input share onFnsDateClick.
                periodSelectButton.setOnClickListener(onPeriodClick)
                periodDefaultButton.setOnClickListener(PeriodNoneClickListener(this@BudgetDetailsFragment, 0))
                partnerCodeLayout.editText?.onFocusChangeListener =
                    TaxPartnerCodeFocusListener(this, this@BudgetDetailsFragment)
                counterLayout.editText?.addTextChangedListener(TaxTextWatcher(this, this@BudgetDetailsFragment))
                val dateButton = fnsDateSelectButton
                val dateClick = onFnsDateClick
                dateButton.setOnClickListener(dateClick)
                dateInput.setOnClickListener(dateClick)
                fnsDateNoneButton.setOnClickListener(DetailsClickListener(this@BudgetDetailsFragment, 0))
                taxNumberInput.addTextChangedListener(TaxNumberWatcher(this@BudgetDetailsFragment))
                taxBasisInput.addTextChangedListener(TaxBasisWatcher(this@BudgetDetailsFragment))
                for (layout in listOf<HiceTextInputLayout>(
                    codeLayout,
                    taxInfoLayout,
                    taxDetailsLayout,
                    counterLayout,
                    taxExtraLayout,
                )) {
                    layout.editText?.onFocusChangeListener =
                        TaxFieldFocusListener(layout, this, this@BudgetDetailsFragment)
                }
            }

            PartnerType.OTHER -> (binding as FormBinding?)?.run {
                val dateInput = otherDateInput
                val documentInput = otherDocumentInput
                val manualLayout = otherPartyManualLayout
                val partyLayout = otherPartyLayout
                val selectedButton = otherPartySelectedButton
                val noneButton = otherPartyNoneButton
                val toggle = otherPartyToggle
                val manualInput = otherPartyManualInput
                val partyInput = otherPartyInput

                customsGroup.visibility = View.GONE
                taxGroup.visibility = View.GONE
                otherGroup.visibility = View.VISIBLE
                codeLayout.hint = getString(2132017735)
                partyInput.setText(2132018655)

                // With bailiff selection, the chooser input, the toggle and both buttons are shown
                // and the manual input is hidden. Otherwise it is the reverse. 2131362054 is
                // otherPartyNoneButton's id.
                if (isBailiffSelected) {
                    partyLayout.visibility = View.VISIBLE
                    partyInput.visibility = View.VISIBLE
                    manualLayout.visibility = View.GONE
                    manualInput.visibility = View.GONE
                    toggle.visibility = View.VISIBLE
                    noneButton.visibility = View.VISIBLE
                    selectedButton.visibility = View.VISIBLE
                    toggle.check(2131362054)
                    partyInput.setOnClickListener { navigateWithSlide(ActionOnlyNavDirections(2131363884)) }
                    noneButton.setOnClickListener(DetailsActionListener(this@BudgetDetailsFragment, 0))
                    selectedButton.setOnClickListener { navigateWithSlide(ActionOnlyNavDirections(R.id.action_to_budgetSettings)) }
                } else {
                    toggle.visibility = View.GONE
                    noneButton.visibility = View.GONE
                    selectedButton.visibility = View.GONE
                    partyLayout.visibility = View.GONE
                    partyInput.visibility = View.GONE
                    manualLayout.visibility = View.VISIBLE
                    manualInput.visibility = View.VISIBLE
                }

                partnerCodeLayout.editText?.onFocusChangeListener =
                    OtherPartnerCodeFocusListener(this, this@BudgetDetailsFragment)
                documentInput.addTextChangedListener(OtherDocumentLengthWatcher(this, this@BudgetDetailsFragment))
                // The date input's length helper uses the companion's updateLengthHelper, so the
                // helper appears from 10 characters.
                dateInput.doOnTextChanged { text, _, _, _ -> updateLengthHelper(this@BudgetDetailsFragment, text, otherInfoLayout) }
                manualInput.addTextChangedListener(OtherPartyTextWatcher(this, this@BudgetDetailsFragment))
                manualInput.addTextChangedListener(OtherPartyWatcher(this@BudgetDetailsFragment))
                // Passing OTHER makes the parent's button bar visible right away, whatever the
                // focus.
                updateParentState(PartnerType.OTHER, false)
                otherNumberInput.addTextChangedListener(OtherNumberWatcher(this@BudgetDetailsFragment))
                documentInput.addTextChangedListener(OtherDocumentWatcher(this@BudgetDetailsFragment))
                dateInput.addTextChangedListener(OtherDateWatcher(this@BudgetDetailsFragment))
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        (binding as FormBinding?)?.run {
            val scroll = scrollView
            // Both number inputs get a CyrillicShortFilter as their only filter, replacing any
            // earlier filters.
            taxNumberInput.filters = arrayOf<InputFilter>(CyrillicShortFilter())
            otherNumberInput.filters = arrayOf<InputFilter>(CyrillicShortFilter())
            codeLayout.placeholderTextView?.visibility = View.GONE
            // Applies system insets to the scroll view and turns off overscroll.
            scroll.applySystemInsets(0, 6)
            scroll.overScrollMode = View.OVER_SCROLL_NEVER
            // Clicks on the failed-to-load view check the form again.
            failedToLoadView.setOnClickListener { presenter.onPageSelected() }
        }
    }

    override fun showPartnerState(
        selectedPartnerType: PartnerType?,
        state: PaymentData.Details,
    ) {
        // As the first commit shows them: the 2-character fields (Cyrillic letters or digits) hold
        // the reason's code (field 106, at most 2 characters for TAX and OTHER), the basis fields
        // the document's number (108), the customs code and the OTHER document field 107.
        val basis = state.taxNumber108
        val documentNumber = state.taxPeriod107
        val party = state.reason
        val code = state.kbk
        val uin = state.uin
        val date: CharSequence? = state.taxDate
        (binding as FormBinding?)?.run {
            val infoLayout = partnerCodeLayout
            val codeInput = partnerCodeInput
            val numberInput = primaryNumberInput

            // Each type writes uin and kbk to the shared inputs plus its own fields. CUSTOMS and
            // TAX skip a date that is null, empty or "0", so the no-value text set earlier stays.
            // OTHER writes the date as given.
            when (selectedPartnerType) {
                PartnerType.CUSTOMS -> {
                    numberInput.setText(uin)
                    codeInput.setText(code)
                    customsNumberInput.setText(documentNumber)
                    customsBasisInput.setText(basis)
                    if (date != null && date.length != 0 && date != "0") {
                        documentDateInput.setText(date)
                    }
                    validatePartnerField(infoLayout, PartnerType.CUSTOMS)
                }
                PartnerType.TAX -> {
                    numberInput.setText(uin)
                    codeInput.setText(code)
                    taxNumberInput.setText(party?.first)
                    taxBasisInput.setText(basis)
                    if (date != null && date.length != 0 && date != "0") {
                        fnsDateInput.setText(date)
                    }
                    validatePartnerField(infoLayout, PartnerType.TAX)
                }
                PartnerType.OTHER -> {
                    numberInput.setText(uin)
                    codeInput.setText(code)
                    otherNumberInput.setText(party?.first)
                    otherDocumentInput.setText(documentNumber)
                    otherDateInput.setText(date)
                    validatePartnerField(infoLayout, PartnerType.OTHER)
                }
                else -> Unit
            }
            // These two checks run for every type, even when selectedPartnerType is null.
            validateOtherLayout(codeLayout)
            validateCustomsLayout(customsCodeLayout)
        }
    }

    fun showToolbar() {
        val parent = parentFragment
        var toolbar: HiceToolbar? = null
        // The toolbar stays null when the parent is not BudgetPaymentFragment or its binding is
        // gone. nothing is set then.
        val fragment: BaseFragment<*>? = if (parent is BudgetPaymentFragment) parent else null
        if (fragment != null) {
            val parentBinding = fragment.binding as ProgressFooterBinding?
            if (parentBinding != null) {
                toolbar = parentBinding.toolbar
            }
        }
        toolbar?.setTitle(2132018238)
        toolbar?.setNavIcon(2131231530)
    }

    /**
     * The error code is passed as the position argument of setButtonState, with true, as
     * onTabClicked does.
     */
    override fun showErrorMessage(err: Int) {
        (parentFragment as? BudgetPaymentFragment)?.setButtonState(err, true)
    }

    override fun onDoneClicked() = onNextClicked()

    /**
     * Holds only the binding and the fragment, and showInitialState passes it to
     * FormattingTextWatcher.
     */
    class PrimaryNumberListener(
        val binding: FormBinding,
        val fragment: BudgetDetailsFragment,
    )

    class PartnerCodeMaskListener(
        val binding: FormBinding,
        val fragment: BudgetDetailsFragment,
    ) : MaskTextWatcher.MaskWatcherListener {
        // Runs on each masked change. The placeholder comes from the fragment's stored watcher, so
        // it stays null until showInitialState sets maskWatcher.
        override fun onMaskedValueChanged(formatted: String, extracted: String, isComplete: Boolean) {
            val layout = binding.partnerCodeLayout
            val watcher = fragment.maskWatcher
            layout.placeholderText = watcher?.placeholder()
        }
    }

    class PartnerCodeWatcher(
        val binding: FormBinding,
        val fragment: BudgetDetailsFragment,
    ) : TextWatcher {
        /**
         * Spaces are stripped, so "12 3" is stored as "123" in kbk. isChanged stays true once set.
         * Then formState and the flow are updated, and validateForm runs.
         */
        override fun afterTextChanged(editable: Editable?) {
            val detailsPresenter = fragment.presenter
            val value = textOrNull(editable)
            val code = value?.replace(" ", "")
            val state = detailsPresenter.stateFlowSupplier()
            val details = state.value.details.copy(
                kbk = code,
                isChanged = state.value.details.isChanged || normalizeText(state.value.details.kbk) != code,
            )
            detailsPresenter.formState = details
            state.value = state.value.copy(details = details)
            detailsPresenter.validateForm()
            // Emptying the field also turns off any error left on the partner-code layout.
            if (textOrEmpty(editable).length == 0) {
                binding.partnerCodeLayout.isErrorEnabled = false
            }
        }

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    companion object {
        @JvmStatic
        fun updateLengthHelper(
            fragment: BudgetDetailsFragment,
            sequence: CharSequence?,
            layout: HiceTextInputLayout,
        ) {
            // A null sequence becomes "null" through toString, which is four characters, so the
            // helper is cleared. A trimmed length of 10 or more formats the helper with the length
            // and 15, so 12 characters gives (12, 15). Nine or fewer characters clear it.
            val text = sequence.toString().trim()
            if (text.length > 0 && text.length >= 10) {
                layout.setHelperSecondText(fragment.getString(2132018028, text.length, 15))
                return
            }
            layout.setHelperSecondText("")
        }

        @JvmStatic
        fun updateLengthHelperAndError(
            fragment: BudgetDetailsFragment,
            sequence: CharSequence?,
            layout: HiceTextInputLayout,
        ) {
            // Nothing happens once the fragment's binding is gone. Over 10 characters, the error
            // second text gets (length, 10) and the error gets a plural for the excess, so 13
            // characters gives 3.
            val limit = 10
            if (fragment.binding != null) {
                val text = sequence.toString().trim()
                if (text.length > 0 && text.length > 10) {
                    layout.setErrorSecondText(fragment.getString(2132018028, text.length, limit))
                    layout.error = localizedResources(fragment.requireContext())
                        .getQuantityString(2131886083, text.length - 10, text.length - 10)
                    return
                }
                // Any other non-empty text shows the helper with (length, 10) and clears both
                // errors. Empty text clears the helper second text, both errors and helperText.
                if (text.length > 0 && text.length >= -10) {
                    layout.setHelperSecondText(fragment.getString(2132018028, text.length, limit))
                    layout.error = ""
                    layout.setErrorSecondText("")
                    return
                }
                layout.setHelperSecondText("")
                layout.error = ""
                layout.setErrorSecondText("")
                layout.helperText = ""
            }
        }
    }
}
