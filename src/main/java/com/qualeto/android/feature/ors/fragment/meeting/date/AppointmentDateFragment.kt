/*
 * Shows the available appointment days in a RecyclerView and passes the user's day and slot
 * choices to AppointmentDatePresenter. showAvailableDates builds an AppointmentDateAdapter whose
 * callbacks call the presenter, wraps it in a ListDelegationAdapter, and adds a sticky date
 * decoration, a scroll listener and a fling limiter. The scroll listener and the fling limiter
 * share snapEnabled and lastPosition with the fragment. The presenter calls back through
 * selectDay, showDayGroup and showMessage; the last two do nothing until showAvailableDates has
 * stored the adapter.
 */
package com.qualeto.android.feature.ors.fragment.meeting.date

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appointment.list.AppointmentDateAdapter
import com.qualeto.android.R
import databinding.AppointmentDateBinding
import dayslots.DaySlot
import app.decoration.StickyDateDecoration
import app.ui.helpers.addDivider
import app.ui.helpers.scrollToPositionSmooth
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithListener
import app.ui.helpers.toggleRotation
import kotlin.math.abs
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.ui.screen.BaseFragment

class AppointmentDateFragment : BaseFragment<AppointmentDateBinding>(), AppointmentDateView {

    val presenter by moxyPresenter { get<AppointmentDatePresenter>() }

    /**
     * Stays null until showAvailableDates runs, so showMessage and showDayGroup skip their work
     * before the first list arrives.
     */
    private var adapter: AppointmentDateAdapter? = null

    /**
     * Holds the first visible position from the previous scroll callback, so a larger position
     * means the list moved forward.
     */
    private var lastPosition: Int = 0

    /**
     * Is true when the first visible day at the last scroll callback was selected, and it gates
     * both the auto-snap and the fling cap.
     */
    private var snapEnabled: Boolean = false

    /**
     * Is the largest vertical fling velocity let through while snapping is on, in the
     * pixels-per-second units RecyclerView passes to onFling.
     */
    private val maxFlingVelocity: Int = 5000
    /**
     * Tracks the first visible date while scrolling and keeps snapping in step with it.
     */
    class DateScrollListener(
        private val recyclerView: RecyclerView,
        private val fragment: AppointmentDateFragment,
        private val dates: List<DaySlot>
    ) : RecyclerView.OnScrollListener() {

        /**
         * This cast throws if the layout manager is not a LinearLayoutManager, which is why
         * showAvailableDates checks the type before it registers the listener.
         */
        private val manager = recyclerView.layoutManager as LinearLayoutManager

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if ((this.recyclerView.adapter?.itemCount ?: 0) > 0) {
                val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
                if (firstVisibleItemPosition > -1) {
                    val selected = dates[firstVisibleItemPosition].selected
                    // For example, with lastPosition 3 and day 3 selected, a scroll that makes
                    // unselected day 4 the first visible item calls selectDay(4). Scrolling back
                    // to position 2 does not snap.
                    val autoSnap = (!selected && fragment.snapEnabled && firstVisibleItemPosition > fragment.lastPosition)
                    if (autoSnap) {
                        fragment.selectDay(firstVisibleItemPosition)
                    }
                    // Because this updates on every callback, leaving a selected day snaps only
                    // once: the snapped-to day is unselected, so snapEnabled becomes false.
                    fragment.snapEnabled = selected
                    fragment.lastPosition = firstVisibleItemPosition
                }
            }
        }
    }

    override fun showMessage(index: Int) {
        // Redraws the time list of the day at this index in the presenter's dates list, after that
        // day's booked slots were cleared.
        adapter?.nestedAdapters?.get(index)?.notifyDataSetChanged()
    }

    override fun selectDay(position: Int) {
        // Both the auto-snap in DateScrollListener and the presenter's delayed scroll after a date
        // is opened arrive here.
        viewBinding?.recyclerView?.scrollToPositionSmooth(position, 0, 0)
    }


    override fun showDayGroup(deepIndex: Int, day: DaySlot) {
        with(adapter) {
            this ?: run {
                return
            }

            // If no binding is stored for this index, nothing is redrawn.
            this.bindings[deepIndex]?.let {
                val messageText = it.dayLabel
                val timeList = it.timeText
                val dateText = it.arrow
                AppointmentDateAdapter.bindTimes(day, timeList, messageText, dateText)
                AppointmentDateAdapter.applySelection(day.hasSelectedSlot(), it.container, timeList, messageText, dateText)
                dateText.toggleRotation(false, true)

            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        AppointmentDateBinding.inflate(inflater, container, false)

    /**
     * Fades in the failed-to-load view; tapping it asks the presenter for the appointment
     * suggestion.
     */
    override fun hideLoading3() {
        viewBinding?.failedToLoadView?.setFadeVisible(true)
    }

    override fun showAvailableDates(dates: List<DaySlot>) {
        viewBinding?.failedToLoadView?.setFadeVisible(false)
        viewBinding?.let { binding: AppointmentDateBinding ->

            val dateAdapter = AppointmentDateAdapter(

                onDateSelected = {
                    presenter.selectDate(it)
                },
                onSlotSelected = {
                    presenter.selectSlot(it)
                },
                onDateClicked = { updatePosition ->
                    binding.recyclerView.let { recyclerView ->
                        recyclerView.scrollToPosition(updatePosition)
                    }

                }
            )
            adapter = dateAdapter

            binding.recyclerView.let {
                // The date adapter acts as the delegate, and the same dates list feeds the items,
                // the sticky decoration and the scroll listener, so their indices line up.
                val arrayAdapter = ListDelegationAdapter(dateAdapter)
                arrayAdapter.items = dates
                it.setAdapter(arrayAdapter)
            }
            binding.recyclerView.addItemDecoration(StickyDateDecoration(requireContext(), dates))
            val layoutManager: RecyclerView.LayoutManager? = binding.recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                binding.recyclerView.addOnScrollListener(DateScrollListener(binding.recyclerView, this, dates))
            }
            binding.recyclerView.setOnFlingListener(object : RecyclerView.OnFlingListener() {
              override fun onFling(velocityX: Int, velocityY: Int): Boolean {

                  // For example, velocityY of -8000 with snapping on becomes fling(velocityX,
                  // -5000), and returning true drops the original fling. The capped call re-enters
                  // this listener with exactly 5000, which is not above the cap, so it takes the
                  // false branch and scrolls normally.
                  return if (abs(velocityY) > maxFlingVelocity && snapEnabled) {
                      val velocityDirection = Math.signum(velocityY.toDouble()).toInt()
                      binding.recyclerView.fling(velocityX, maxFlingVelocity * velocityDirection)
                      true
                  } else {
                      false
                  }
                }
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            toolbar.setPressLift()
            // Sends the toolbar's navigation tap through the activity's back dispatcher, so any
            // registered back callbacks run.
            toolbar.setOnNavClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            recyclerView.addDivider(R.drawable.divider_fill_path_one_px, 1)
            recyclerView.setRippleWithListener()
            failedToLoadView.setOnClickListener {
                presenter.openAppointmentSuggestion()
            }
        }


    }



}
