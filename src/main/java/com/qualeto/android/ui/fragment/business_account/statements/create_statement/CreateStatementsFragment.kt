/*
 * Builds the statement-period screen. createBinding finds the required child views of the inflated
 * layout and wraps them in a CreateStatementsBinding, and it throws if any of them is missing.
 * onViewCreated connects the toolbar, the period chips, the date field and Proceed to the
 * presenter, which moxyPresenter creates from three Koin lookups. The presenter updates the screen
 * through the view callbacks; each callback casts the shared binding again and does nothing when
 * it is null. formatDateRange writes the picked range into the presenter's calendarConfig, and
 * updateHelperText reads it back, so the hint follows the clamped start date.
 */
package com.qualeto.android.ui.fragment.business_account.statements.create_statement

import androidx.fragment.app.setFragmentResultListener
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
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.presentation.presenter.business_account.statements.create.CreateStatementsPresenter
import com.qualeto.android.presentation.view.business_account.statements.create.StatementCreateView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import com.qualeto.core.ui.widget.input.HiceTextInputLayout
import app.packageinfo.AppUtils.Companion.formatDate
import app.packageinfo.AppUtils.Companion.formatDateRange as formatPeriod
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithListener
import java.util.Date
import layouts.CreateStatementsBinding
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.ui.screen.BaseFragment
import app.paging.ViewFinder

/**
 * The base class types binding as plain ViewBinding, so each member casts it to
 * CreateStatementsBinding before touching any view.
 */
class CreateStatementsFragment : BaseFragment<androidx.viewbinding.ViewBinding>(), StatementCreateView {

    /**
     * moxyPresenter creates the presenter lazily, so the three Koin lookups run only when the
     * presenter is first needed.
     */
    val presenter by moxyPresenter { CreateStatementsPresenter(get(), get(), get()) }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // The view is inflated against the container without being attached to it. The root must
        // be a ConstraintLayout because it is cast that way when the binding is built.
        val view = inflater.inflate(2131558582, container, false)
        // Each lookup records its id first, so a missing view can be reported by name below.
        var id = 2131361968
        // Inside run, a null lookup's return@run jumps to the throw below. The return of the
        // binding leaves createBinding itself, because run is inline.
        run {
            val chipMonth6 = ViewFinder.findChildView(view, id) as MaterialButton? ?: return@run
            id = 2131362014
            val setBtnProceed = ViewFinder.findChildView(view, id) as PrimaryButton? ?: return@run
            id = 2131362029
            val chipMonth12 = ViewFinder.findChildView(view, id) as MaterialButton? ?: return@run
            id = 2131362057
            val chipLastMonth = ViewFinder.findChildView(view, id) as MaterialButton? ?: return@run
            id = 2131362081
            val chipOptionalPeriod = ViewFinder.findChildView(view, id) as MaterialButton? ?: return@run
            id = 2131362124
            val chipHalfYear = ViewFinder.findChildView(view, id) as MaterialButton? ?: return@run
            id = 2131362139
            val chipLastWeek = ViewFinder.findChildView(view, id) as MaterialButton? ?: return@run
            id = 2131362143
            val chipLastCustomDate = ViewFinder.findChildView(view, id) as MaterialButton? ?: return@run
            id = 2131362225
            val checkBox = ViewFinder.findChildView(view, id) as MaterialCheckBox? ?: return@run
            id = 2131362438
            val dateInputTextInputLayout = ViewFinder.findChildView(view, id) as ConstraintLayout? ?: return@run
            id = 2131362610
            val dateInputTextEditText = ViewFinder.findChildView(view, id) as HiceTextInputEditText? ?: return@run
            id = 2131362752
            // The guidelines, scroll views and two text views are fetched but not kept. They are
            // still required, so a layout without them ends in the exception below.
            ViewFinder.findChildView(view, id) as Guideline? ?: return@run
            id = 2131362755
            ViewFinder.findChildView(view, id) as Guideline? ?: return@run
            id = 2131362847
            val manualDateInputTextInputLayout =
                ViewFinder.findChildView(view, id) as HiceTextInputLayout? ?: return@run
            id = 2131363572
            ViewFinder.findChildView(view, id) as ScrollView? ?: return@run
            id = 2131363577
            ViewFinder.findChildView(view, id) as HorizontalScrollView? ?: return@run
            id = 2131363578
            ViewFinder.findChildView(view, id) as HorizontalScrollView? ?: return@run
            id = 2131364072
            val firstPeriodGroup = ViewFinder.findChildView(view, id) as MaterialButtonToggleGroup? ?: return@run
            id = 2131364074
            val secondPeriodGroup = ViewFinder.findChildView(view, id) as MaterialButtonToggleGroup? ?: return@run
            id = 2131364081
            val back = ViewFinder.findChildView(view, id) as HiceToolbar? ?: return@run
            id = 2131364291
            ViewFinder.findChildView(view, id) as MaterialTextView? ?: return@run
            id = 2131364369
            ViewFinder.findChildView(view, id) as MaterialTextView? ?: return@run
            id = 2131364487
            val textViewDateFilter = ViewFinder.findChildView(view, id) as MaterialTextView? ?: return@run
            // The arguments must follow the CreateStatementsBinding constructor's order. Views
            // that were only checked for presence are not passed.
            return CreateStatementsBinding(
                view as ConstraintLayout,
                chipMonth6,
                setBtnProceed,
                chipMonth12,
                chipLastMonth,
                chipOptionalPeriod,
                chipHalfYear,
                chipLastWeek,
                chipLastCustomDate,
                checkBox,
                dateInputTextInputLayout,
                dateInputTextEditText,
                manualDateInputTextInputLayout,
                firstPeriodGroup,
                secondPeriodGroup,
                back,
                textViewDateFilter,
            )
        }
        // id still holds the last id tried, which is the one whose lookup failed. For example, if
        // the checkbox is absent, the message gives the checkbox id's resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If there is no binding, this returns before any listener is attached.
        val binding = this.binding as CreateStatementsBinding? ?: return
        with(binding) {
            val textEdit: HiceTextInputEditText = dateInputTextEditText
            val toolbar: HiceToolbar = back
            with(toolbar) {
                setPressLift()
                // The navigation button leaves the screen directly, without going through the
                // presenter.
                setOnNavClickListener { navigateUp() }
            }
            dateInputTextInputLayout.setRippleWithListener()
            // The five preset chips share one handler; the presenter tells them apart by the
            // clicked view's id. chipOptionalPeriod uses the same handler.
            chipMonth6.setOnClickListener { presenter.onPresetChipSelected(it.id) }
            chipMonth12.setOnClickListener { presenter.onPresetChipSelected(it.id) }
            chipLastWeek.setOnClickListener { presenter.onPresetChipSelected(it.id) }
            chipLastMonth.setOnClickListener { presenter.onPresetChipSelected(it.id) }
            chipHalfYear.setOnClickListener { presenter.onPresetChipSelected(it.id) }
            chipOptionalPeriod.setOnClickListener { presenter.onPresetChipSelected(it.id) }
            chipLastCustomDate.setOnClickListener { presenter.onDateClick() }
            // Results arriving under this key are handed to the presenter as the whole Bundle,
            // unchanged.
            this@CreateStatementsFragment.setFragmentResultListener("DATE_REQUEST_CODE") { _, result ->
                presenter.onCalendarDismiss(result)
            }
            // Proceed's enabled state follows the field text on every edit. setCreateEnabled
            // writes the same flag, so whichever runs last decides.
            textEdit.addTextChangedListener(
                StatementInputWatcher(binding)
            )
            // Tapping the field starts the same presenter call as the custom-date chip.
            textEdit.setOnClickListener { presenter.onDateClick() }
            setBtnProceed.setOnClickListener { presenter.onCreateStatementClicked() }
        }
    }

    /**
     * Keeps the binding it was given and acts only once an edit is complete; the other two
     * callbacks do nothing.
     */
    class StatementInputWatcher(private val binding: CreateStatementsBinding) : TextWatcher {

        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) {
            // no-op
        }

        override fun onTextChanged(
            s: CharSequence?,
            start: Int,
            before: Int,
            count: Int,
        ) {
            // no-op
        }

        override fun afterTextChanged(
            s: Editable?,
        ) {
            // Any non-empty text, even a single character, enables Proceed; null or "" disables
            // it.
            binding.setBtnProceed.isEnabled = !s.isNullOrEmpty()
        }
    }

    /**
     * periodRes must be a format string that takes one argument, which is filled with value.
     */
    override fun showPeriod(
        periodRes: Int,
        value: String,
    ) {
        val binding = this.binding as CreateStatementsBinding?
        binding?.textViewDateFilter?.text = getString(periodRes, value)
    }

    /**
     * Shows the start-date hint only while the stored start equals presenter.selectedDate, for
     * example after formatDateRange has raised an earlier start up to it. Otherwise it sets a
     * single space rather than null.
     */
    fun updateHelperText() {
        val binding = this.binding as CreateStatementsBinding?
        binding?.manualDateInputTextInputLayout?.helperText =
            if (
                presenter.calendarConfig.startDate == presenter.selectedDate
            ) {
                getString(R.string.statements_start_date_helper)
            } else {
                SPACE
            }
    }

    /**
     * Returns the label for a picked range and stores the range in calendarConfig for
     * updateHelperText to read. Example: with selectedDate on 5 March and a range from 1 to 10
     * March, start becomes 5 March and end 10 March. The hint then shows, and both dates go to
     * formatPeriod.
     */
    fun formatDateRange(
        range: Pair<Date, Date>,
    ): String {
        // The start date never goes before the presenter's earliest allowed date.
        presenter.calendarConfig.startDate =
            if (range.first < presenter.selectedDate) presenter.selectedDate else range.first

        // The end date is stored as given, with no clamping.
        presenter.calendarConfig.endDate = range.second
        // Must run after both dates are stored, because it compares the new start date.
        updateHelperText()
        val start = presenter.calendarConfig.startDate
        val end = presenter.calendarConfig.endDate
        // A one-day range is shown as a single date in the d MMMM yyyy pattern. A null start date
        // produces an empty string through orEmpty.
        return if (start == end) {
            start?.formatDate("d MMMM yyyy")
        } else {
            start?.formatPeriod(end, requireContext())
        }.orEmpty()
    }

    override fun closeScreen() {
        val binding = this.binding as CreateStatementsBinding? ?: return
        binding.back.setOnNavClickListener { navigateUp() }
    }

    override fun showLoading() {
        val binding = this.binding as CreateStatementsBinding? ?: return
        binding.chipOptionalPeriod.setOnClickListener { presenter.onPresetChipSelected(it.id) }
    }

    /**
     * Turns Proceed on or off, as the presenter asks.
     */
    override fun setCreateEnabled(isEnabled: Boolean) {
        // The null-safe calls make this a no-op when there is no binding.
        val binding = this.binding as CreateStatementsBinding?
        binding?.setBtnProceed?.isEnabled = isEnabled
    }

    override fun setProgressVisible(visible: Boolean) {
        val binding = this.binding as CreateStatementsBinding?
        binding?.checkBox?.isVisible = visible
    }

    private companion object {

        /**
         * Used as the helper text when the hint is hidden, in place of null or an empty string.
         */
        private const val SPACE = " "
    }
}
