/*
 * Shows a form for requesting a statement over a period. The user either taps one of three preset
 * buttons or opens a calendar from the period field, and the calendar's answer comes back as a
 * fragment result. That result is clamped, stored in the presenter's calendarConfig and written
 * into the field as text. The presenter owns the shared state, selectedDate as the lower bound and
 * calendarConfig as the current choice. The submit button is enabled both by the presenter,
 * through setCreateButtonEnabled, and by a text watcher on the period field, so whichever runs
 * last decides.
 */
package com.qualeto.android.ui.fragment.card_account.statements.create

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.textview.MaterialTextView
import androidx.fragment.app.setFragmentResultListener
import com.qualeto.android.R
import com.qualeto.android.presentation.presenter.card_account.statements.create.CreateStatementsPresenter
import com.qualeto.android.presentation.view.card_account.statements.create.StatementCreateView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import com.qualeto.core.ui.widget.input.HiceTextInputLayout
import com.qualeto.core.ui.widget.layout.ConstraintLayoutPressed
import app.flow.CreateStatementsBinding
import app.packageinfo.AppUtils.Companion.formatDate
import app.packageinfo.AppUtils.Companion.formatDateRange as formatPeriod
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithAlpha
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import java.util.Date

class CreateStatementsFragment : BaseFragment<CreateStatementsBinding>(), StatementCreateView {

    /**
     * Moxy creates or restores the presenter, and its three constructor dependencies are resolved
     * from Koin.
     */
    val presenter by moxyPresenter {
        CreateStatementsPresenter(get(), get(), get())
    }

    /**
     * Replaces the toolbar's navigation handler set in initViews, so after creation the back arrow
     * goes to onCreatedDialogClick instead of onBackPressed; it does nothing while binding is
     * null.
     */
    override fun showStatementCreated() {
        binding?.toolbar?.setOnNavClickListener {
            presenter.onCreatedDialogClick()
        }
    }

    /**
     * Clamps, stores and formats in one pass, with the side effect of refreshing the helper text.
     * For example, with selectedDate on 1 March and a range of 20 Feb to 10 Mar, the start becomes
     * 1 March, the hint appears, and formatPeriod renders 1–10 March. A range whose ends are equal
     * Dates is shown as one "d MMMM yyyy" date.
     */
    fun formatDateRange(
        dateRange: Pair<Date, Date>,
    ): String {
        val (start, end) = dateRange
        val range = presenter.selectedDate
        // The start of the period is never earlier than the allowed minimum date
        presenter.calendarConfig.startDate = if (start < range) range else start
        presenter.calendarConfig.endDate = end
        // Runs after the start is assigned, so it compares the clamped value rather than the raw
        // one.
        updateHelperText()
        val startDate = presenter.calendarConfig.startDate
        val endDate = presenter.calendarConfig.endDate
        return when {
            startDate == endDate -> {
                // A null start here yields null, which the trailing elvis turns into an empty
                // string.
                startDate?.let {
                    formatDate(startDate, "d MMMM yyyy")
                }
            }
            startDate != null -> {
                startDate.formatPeriod(endDate, requireContext())
            }
            else -> ""
        } ?: ""
    }

    /**
     * The hint appears only when the stored start equals selectedDate exactly, whether it was
     * clamped or picked on that day; any other start leaves a single space.
     */
    fun updateHelperText() {
        binding?.inputLayout?.helperText = when {
            presenter.calendarConfig.startDate == presenter.selectedDate -> getString(R.string.create_statements_date_hint)
            else -> " "
        }
    }

    private fun handleDateInputClick(calendarBinding: CreateStatementsBinding) {
        // Tapping the period field asks the presenter to open the period picker; the field's text
        // arrives later through the fragment result listener.
        calendarBinding.amountInput.setOnClickListener {
            presenter.onPeriodClick()
        }
    }

    private fun handleAddPeriodClicks(addOnsBinding: CreateStatementsBinding) {
        addOnsBinding.firstButton.setOnClickListener {
            presenter.onFirstDaySelected()
        }
        addOnsBinding.secondButton.setOnClickListener {
            presenter.onSecondDaySelected()
        }
        addOnsBinding.thirdButton.setOnClickListener {
            presenter.onThirdDaySelected()
        }
    }

    /**
     * Each call adds another watcher, so this must run once per view.
     */
    private fun updateAmountHint(amountBinding: CreateStatementsBinding) {
        amountBinding.amountInput.addTextChangedListener(NonEmptyTextWatcher(amountBinding))
    }

    /**
     * Does nothing until the binding exists; all the local aliases point at the same binding
     * object.
     */
    private fun initViews() {
        val binding = binding ?: return
        val contentBinding = binding
        val addOnsBinding = binding
        val calendarBinding = binding

        val toolbatBinding = binding
        val buttonBinding = binding.submitButton

        with(toolbatBinding.toolbar) {
            setPressLift()
            setOnNavClickListener { presenter.onBackPressed() }
        }

        // The argument is a raw resource id passed straight to the ripple helper.
        buttonBinding.setRippleWithAlpha(2131166154)

        handleAddPeriodClicks(addOnsBinding)

        buttonBinding.setOnClickListener { presenter.startCreateStatement() }

        updateAmountHint(contentBinding)
        handleDateInputClick(calendarBinding)

        // Registered under "DATE_REQUEST_CODE"; setting the text also fires NonEmptyTextWatcher,
        // so any non-empty period enables the submit button.
        setFragmentResultListener("DATE_REQUEST_CODE") { _, data ->
            val range = data.getDateRange()
            val dateRangeText = formatDateRange(range)
            binding.amountInput.setText(dateRangeText)
        }
    }

    override fun setCreateButtonEnabled(isEnabled: Boolean) {
        binding?.submitButton?.isEnabled = isEnabled
    }

    /**
     * Ties the submit button to the field's content: empty or null text disables it, and any other
     * text enables it.
     */
    class NonEmptyTextWatcher(private val binding: CreateStatementsBinding) :
        TextWatcher {

        override fun afterTextChanged(text: Editable?) {
            // do nothing
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            // do nothing
        }

        override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
            binding.submitButton.isEnabled = !text.isNullOrEmpty()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Builds the binding by hand. The layout is inflated without being attached to its container,
     * and its views are looked up one by one. Some lookups only check that the view is present and
     * are not kept.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): CreateStatementsBinding {
        val view = inflater.inflate(2131558580, container, false)
        // Id of the view being looked up, reported if it is missing
        var id = 2131362014
        run {
            val submitButton = ViewBindings.findChildViewById<PrimaryButton>(view, id) ?: return@run
            id = 2131362057
            val firstButton = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = 2131362124
            val secondButton = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = 2131362143
            val thirdButton = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
            id = 2131362438
            ViewBindings.findChildViewById<ConstraintLayoutPressed>(view, id) ?: return@run
            id = 2131362610
            val amountInput = ViewBindings.findChildViewById<HiceTextInputEditText>(view, id) ?: return@run
            id = 2131362752
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@run
            id = 2131362755
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@run
            id = 2131362847
            val inputLayout = ViewBindings.findChildViewById<HiceTextInputLayout>(view, id) ?: return@run
            id = 2131363572
            ViewBindings.findChildViewById<ScrollView>(view, id) ?: return@run
            id = 2131363577
            ViewBindings.findChildViewById<HorizontalScrollView>(view, id) ?: return@run
            id = 2131364074
            val toggleGroup = ViewBindings.findChildViewById<MaterialButtonToggleGroup>(view, id) ?: return@run
            id = 2131364081
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, id) ?: return@run
            id = 2131364369
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = 2131364564
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            // Returns from inflateBinding itself, so the throw below runs only if some lookup hit
            // return@run.
            return CreateStatementsBinding(
                view as ConstraintLayout,
                submitButton,
                firstButton,
                secondButton,
                thirdButton,
                amountInput,
                inputLayout,
                toggleGroup,
                toolbar,
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}

/** The period the calendar sends back under CALENDAR_KEY; a period without an end is one day. */
@Suppress("DEPRECATION")
private fun Bundle.getDateRange(): Pair<Date, Date> {
    // Both non-null assertions throw if the bundle lacks the config or the config has no start
    // date.
    val config = getParcelable<com.qualeto.core.data.entity.ui.data.common.calendar.CalendarConfig>("CALENDAR_KEY")!!
    // A missing end yields a start-to-start pair, which formatDateRange then shows as a single
    // date.
    return config.startDate!! to (config.endDate ?: config.startDate!!)
}
