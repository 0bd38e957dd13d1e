/*
 * Shows a date-range calendar screen with a toolbar, from and to date inputs, a calendar list and
 * a confirm button, acting as the CalendarView for a Moxy CalendarPresenter. createBinding
 * inflates the layout and checks every required child. onViewCreated sends toolbar and confirm
 * clicks to the presenter, and the presenter calls the view methods back to fill fields, swap
 * adapters and move focus. The text watchers write straight into the presenter's shared fields
 * (hasFrom, hasTo, startText, endText and state.config). closeScreen hands the possibly changed
 * args.config back as a fragment result before leaving.
 */
package com.qualeto.android.ui.fragment.common.calendar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import args.CalendarArgs
import app.ui.screen.BaseFragment
import app.calendar.ui.CalendarAdapter
import app.calendar.ui.CalendarDaysAdapter
import app.calendar.ui.CalendarItemDelegate
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.presentation.presenter.common.calendar.CalendarPresenter
import com.qualeto.android.presentation.view.common.calendar.CalendarView
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarConfig
import com.qualeto.core.data.entity.ui.data.common.calendar.CalendarItem
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import com.qualeto.core.ui.widget.input.MaskTextInputLayout
import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy
import app.flow.CalendarBinding
import app.ui.helpers.hideKeyboard
import app.ui.helpers.setGone
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithAlpha
import app.ui.helpers.setTouchBlocker
import java.util.Date
import mask.MaskTextWatcher
import moxy.presenter.InjectPresenter

class CalendarFragment : BaseFragment<CalendarBinding>(), CalendarView {

    /**
     * Read lazily from the fragment arguments. The presenter binder passes this object to
     * CalendarPresenter, and closeScreen returns its config, so both share the same config
     * instance.
     */
    val args: CalendarArgs by navArgs()

    /**
     * Filled in by the Moxy delegate through the generated PresentersBinder. Touching it before
     * binding throws UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: CalendarPresenter

    /**
     * Inflates without attaching to the container, then looks up each required child in a fixed
     * order. The first absent child stops the chain, and its resource name is thrown in a
     * NullPointerException.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CalendarBinding {
        val view = inflater.inflate(2131558552, container, false)
        // Id of the child currently looked up, reported if it is missing
        var missingId = 2131362070
        val vConfirm = ViewBindings.findChildViewById<MaterialTextView>(view, 2131362070)
        if (vConfirm != null) {
            missingId = 2131362593
            val vToEdit = ViewBindings.findChildViewById<HiceTextInputEditText>(view, 2131362593)
            if (vToEdit != null) {
                missingId = 2131362622
                val vFromEdit = ViewBindings.findChildViewById<HiceTextInputEditText>(view, 2131362622)
                if (vFromEdit != null) {
                    missingId = 2131362749
                    // This child is only checked for presence and is not kept in the binding.
                    if (ViewBindings.findChildViewById<View>(view, 2131362749) != null) {
                        missingId = 2131362830
                        val vToLayout = ViewBindings.findChildViewById<MaskTextInputLayout>(view, 2131362830)
                        if (vToLayout != null) {
                            missingId = 2131362859
                            val vFromLayout = ViewBindings.findChildViewById<MaskTextInputLayout>(view, 2131362859)
                            if (vFromLayout != null) {
                                missingId = 2131363135
                                if (ViewBindings.findChildViewById<View>(view, 2131363135) != null) {
                                    // The layout root must be a ConstraintLayout, otherwise this
                                    // cast throws ClassCastException.
                                    val rootView = view as ConstraintLayout
                                    missingId = 2131363505
                                    val vCalendar = ViewBindings.findChildViewById<RecyclerView>(view, 2131363505)
                                    if (vCalendar != null) {
                                        missingId = 2131364081
                                        val vTopBar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
                                        if (vTopBar != null) {
                                            return CalendarBinding(
                                                rootView,
                                                vConfirm,
                                                vToEdit,
                                                vFromEdit,
                                                vToLayout,
                                                vFromLayout,
                                                vCalendar,
                                                vTopBar
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId still holds the id of the lookup that failed, so the message names the first
        // missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the binding is null, nothing is wired and the clicks stay inert.
        binding?.apply {
            with(vTopBar) {
                setPressLift()
                setOnNavClickListener { presenter.onBack() }
                // The option item can be enabled or disabled later through setTodayVisible.
                setOnOptionClickListener { presenter.onTodayClick() }
            }
            vFromLayout.setRippleWithAlpha(0, 15)
            vConfirm.setOnClickListener { presenter.onConfirmClick() }
        }
    }

    /**
     * Resets the title and the from hint and hides the to field. Text already typed into the edits
     * is left as it is.
     */
    override fun clearSelection() {
        binding?.apply {
            vTopBar.setTitle(R.string.select_day_month_year)
            vFromLayout.hint = getString(R.string.select_day_month_year)
            vToLayout.setGone()
        }
    }

    /**
     * Each call adds another text watcher to both edits, because addTextChangedListener appends,
     * while the focus listener is replaced.
     */
    override fun setSelectedRange(from: Date, to: Date) {
        binding?.apply {
            val startLis = object : MaskTextWatcher.MaskWatcherListener {
                override fun onChanged(extractedValue: String, formattedValue: String, maskFilled: Boolean) {
                    // Updated on every change, even when the change is not typed. Text set through
                    // showStartDate while the field lacks focus therefore only refreshes hasFrom
                    // and skips validation.
                    presenter.hasFrom = maskFilled
                    if (vFromEdit.isFocused) {
                        presenter.apply {
                            startText = formattedValue
                            // The true flag marks the start side. The two lambdas let the
                            // presenter write the parsed date into state.config.startDate and
                            // report an error on the from field.
                            validateInput(
                                formattedValue,
                                hasFrom,
                                true,
                                state.config.startDate,
                                { state.config.startDate = it },
                                { setFromError(it) }
                            )
                        }
                    }
                }
            }
            // Both fields use the same format string resource, so start and end text follow one
            // pattern.
            val lStart = MaskTextWatcher(
                getString(2132017691),
                emptyList(),
                emptyList(),
                AffinityCalculationStrategy.WHOLE_STRING,
                false,
                vFromEdit,
                startLis
            )
            vFromEdit.addTextChangedListener(lStart)
            // The same watcher also listens for focus changes on the field.
            vFromEdit.onFocusChangeListener = lStart

            val endLis = object : MaskTextWatcher.MaskWatcherListener {
                override fun onChanged(extractedValue: String, formattedValue: String, maskFilled: Boolean) {
                    // Mirrors the start watcher for the end field, with hasTo.
                    presenter.hasTo = maskFilled
                    if (vToEdit.isFocused) {
                        presenter.apply {
                            endText = formattedValue
                            // false marks the end side. Parsed dates go to state.config.endDate
                            // and errors to the to field.
                            validateInput(
                                formattedValue,
                                hasTo,
                                false,
                                state.config.endDate,
                                { state.config.endDate = it },
                                { setToError(it) }
                            )
                        }
                    }
                }
            }
            val lEnd = MaskTextWatcher(
                getString(2132017691),
                emptyList(),
                emptyList(),
                AffinityCalculationStrategy.WHOLE_STRING,
                false,
                vToEdit,
                endLis
            )
            vToEdit.addTextChangedListener(lEnd)
            vToEdit.onFocusChangeListener = lEnd

            // Tapping anywhere on the layout moves focus into its edit, so the focused-only
            // validation branch runs while the user types.
            vFromLayout.setOnClickListener { vFromEdit.requestFocus() }
            vToLayout.setOnClickListener { vToEdit.requestFocus() }
        }
    }

    override fun setConfirmEnabled(isEnabled: Boolean) {
        // Only the enabled state changes. The click listener from onViewCreated stays attached.
        binding?.vConfirm?.isEnabled = isEnabled
    }

    fun setEndDateHighlighted(highlighted: Boolean) {
        binding?.apply {
            if (highlighted) {
                // Accent colour when highlighted, inactive colour otherwise. The start field
                // mirrors this in setStartDateHighlighted.
                vToEdit.setTextColor(vToEdit.context.getColor(R.color.hice_accent))
            } else {
                vToEdit.setTextColor(vToEdit.context.getColor(R.color.hice_inactive))
            }
        }
    }

    fun setStartDateHighlighted(highlighted: Boolean) {
        binding?.apply {
            if (highlighted) {
                vFromEdit.setTextColor(vFromEdit.context.getColor(R.color.hice_accent))
            } else {
                vFromEdit.setTextColor(vFromEdit.context.getColor(R.color.hice_inactive))
            }
        }
    }

    override fun setTodayVisible(isVisible: Boolean) {
        binding?.vTopBar?.setOnOptionEnabled(isVisible)
    }

    fun showEndDate(date: String) {
        // setText fires the end watcher. If the field currently has focus, this text is validated
        // as if the user had typed it.
        binding?.vToEdit?.setText(date)
    }

    fun showStartDate(date: String) {
        binding?.vFromEdit?.setText(date)
    }

    override fun showCalendarItems(config: CalendarConfig, items: List<CalendarItem>) {
        binding?.apply {
            vCalendar.let {
                // A new adapter replaces any previous one on each call, and day clicks go straight
                // to presenter.onDayClick.
                it.adapter = CalendarAdapter(
                    config,
                    CalendarItemDelegate(),
                    CalendarDaysAdapter { item -> presenter.onDayClick(item) }
                ).apply { this.items = items }
                it.setTouchBlocker()
            }
        }
    }

    /**
     * Does nothing when the list has no CalendarAdapter.
     */
    override fun showMonthPicker() {
        (binding?.vCalendar?.adapter as? CalendarAdapter)?.updateSelection()
    }

    override fun showYearPicker() {
        (binding?.vCalendar?.adapter as? CalendarAdapter)?.also { adapter ->
            val firstIndex = adapter.items.indexOfFirst { it.selected }
            // The indices are taken before clearSelection, since no item is selected afterwards.
            // For example, items 3 to 7 selected gives notifyItemRangeChanged(3, 5), while no
            // selection gives -1 and nothing is notified.
            val lastIndex = adapter.items.indexOfLast { it.selected }
            adapter.clearSelection()
            if (firstIndex >= 0) adapter.notifyItemRangeChanged(firstIndex, lastIndex - firstIndex + 1)
        }
    }

    override fun showCalendarLoading() {
        binding?.apply {
            // Both edits lose focus before the root takes it, so neither watcher treats later text
            // as typed input, and the keyboard is hidden.
            vToEdit.clearFocus()
            vFromEdit.clearFocus()
            rootView.requestFocus()
            hideKeyboard()
        }
    }

    override fun resetCalendar() {
        // Moves focus to the end field, which opens it to typed input and validation.
        binding?.vToEdit?.requestFocus()
    }

    /**
     * Posting delays the scroll until the list's pending work has run. With no attached
     * RecyclerView, nothing happens.
     */
    override fun closeCalendar() {
        (binding?.vCalendar?.adapter as? CalendarAdapter)?.let { adapter ->
            adapter.recyclerView?.post { adapter.smoothScrollToTop() }
        }
    }

    /**
     * Posted for the same reason as closeCalendar, so the full rebind does not run in the middle
     * of the current layout or scroll pass.
     */
    fun refreshCalendar() {
        (binding?.vCalendar?.adapter as? CalendarAdapter)?.let { adapter ->
            adapter.recyclerView?.post { adapter.notifyDataSetChanged() }
        }
    }

    /**
     * The calendar title goes into the from field, and showDateTitle puts the date title into the
     * to field, both through setText and so through the watchers.
     */
    override fun showCalendarTitle(string: String) = showStartDate(string)

    override fun showDateTitle(dataPeriod: String) = showEndDate(dataPeriod)

    /**
     * The navigation flag only toggles the confirm button.
     */
    override fun setNavigationEnabled(enabled: Boolean) = setConfirmEnabled(enabled)

    /**
     * The single-select flag decides the end field's text colour.
     */
    override fun setRangeSelectionEnabled(singleSelect: Boolean) = setEndDateHighlighted(singleSelect)

    /**
     * Completion only rebinds every calendar item.
     */
    override fun showCalendarDone() = refreshCalendar()

    /**
     * Confirm: the config goes back under CALENDAR_KEY with the request DATE_REQUEST_CODE, then the
     * screen closes (the first commit's click case 4 for this screen).
     */
    override fun closeScreen() {
        // The result is set before navigateUp so it is queued for the listener of this request
        // key. Both key strings must match the ones the listener reads.
        setFragmentResult("DATE_REQUEST_CODE", bundleOf("CALENDAR_KEY" to args.config))
        navigateUp()
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard so it does not stay open after the screen stops.
        hideKeyboard()
    }
}
