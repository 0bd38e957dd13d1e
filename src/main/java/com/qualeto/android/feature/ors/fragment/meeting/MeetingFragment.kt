/*
 * Builds and drives the meeting form. createBinding inflates the screen and resolves each required
 * view into a MeetingBinding, or fails with the missing view's resource name. onViewCreated wires
 * taps, submits and the comment watcher to the Moxy presenter, passing the current city, address,
 * slot and comment text. The presenter answers through the MeetingView methods, chiefly
 * showMeeting, which derives each field's text, visibility, enabled state and focus from
 * AssignMeetingDetails. Methods that touch views go through the nullable binding and do nothing
 * without one, while result screens are reached by argument-less navigation actions.
 */
package com.qualeto.android.feature.ors.fragment.meeting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.navigation.ActionOnlyNavDirections
import androidx.viewbinding.ViewBindings

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.domain.entity.ors.AssignMeetingDetails
import com.qualeto.android.domain.entity.ors.OpeningDetails
import com.qualeto.android.feature.ors.R
import com.qualeto.core.ui.view.FailedToLoadView
import com.qualeto.core.ui.widget.ButtonBar
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.SecondaryButton
import com.qualeto.core.ui.widget.input.HiceTextInputEditText
import com.qualeto.core.ui.widget.input.HiceTextInputLayout

import databinding.MeetingBinding
import app.packageinfo.AppUtils.Companion.formatDate
import androidx.navigation.fragment.findNavController
import app.ui.helpers.trimmedEditableOrNull
import app.ui.helpers.ViewHelper
import app.ui.screen.BaseFragment

import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class MeetingFragment : BaseFragment<MeetingBinding>(), MeetingView {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MeetingBinding {
        // The view is inflated with attachToRoot false, so the caller places it.
        val view = inflater.inflate(2131558638, container, false)
        // Id of the first required view that could not be found
        var id = 2131361982
        // Each lookup stores its ID in id first, so a null lookup leaves the block through
        // return@bind with id naming that view, and the throw below runs. Some views, such as the
        // ConstraintLayout, Guideline and ScrollView lookups, are only checked for existence and
        // are not passed to MeetingBinding.
        run bind@{
            val primaryButton = ViewBindings.findChildViewById<PrimaryButton>(view, id) ?: return@bind
            id = 2131361983
            val secondaryButton = ViewBindings.findChildViewById<SecondaryButton>(view, id) ?: return@bind
            id = 2131362158
            val buttonBar = ViewBindings.findChildViewById<ButtonBar>(view, id) ?: return@bind
            id = 2131362438
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = 2131362534
            val cityInput = ViewBindings.findChildViewById<TextInputEditText>(view, id) ?: return@bind
            id = 2131362536
            val commentInput = ViewBindings.findChildViewById<HiceTextInputEditText>(view, id) ?: return@bind
            id = 2131362537
            val slotInput = ViewBindings.findChildViewById<TextInputEditText>(view, id) ?: return@bind
            id = 2131362540
            val addressInput = ViewBindings.findChildViewById<TextInputEditText>(view, id) ?: return@bind
            id = 2131362559
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@bind
            id = 2131362640
            val errorRetryView = ViewBindings.findChildViewById<FailedToLoadView>(view, id) ?: return@bind
            id = 2131362898
            val placeLayout = ViewBindings.findChildViewById<HiceTextInputLayout>(view, id) ?: return@bind
            id = 2131362900
            val commentLayout = ViewBindings.findChildViewById<HiceTextInputLayout>(view, id) ?: return@bind
            id = 2131362901
            val addressLayout = ViewBindings.findChildViewById<HiceTextInputLayout>(view, id) ?: return@bind
            id = 2131362904
            val cityLayout = ViewBindings.findChildViewById<HiceTextInputLayout>(view, id) ?: return@bind
            id = 2131363170
            val progressView = ViewBindings.findChildViewById<LottieAnimationView>(view, id) ?: return@bind
            // The root is the inflated view itself, cast rather than looked up, so a root of
            // another type throws ClassCastException here.
            val root = view as ConstraintLayout
            id = 2131363572
            ViewBindings.findChildViewById<ScrollView>(view, id) ?: return@bind
            id = 2131363709
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@bind
            id = 2131364081
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, id) ?: return@bind
            id = 2131364186
            val commentCounter = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@bind
            id = 2131364187
            val commentCounterError = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@bind
            id = 2131364367
            val addressHint = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@bind
            id = 2131364369
            val addressTitle = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@bind
            return MeetingBinding(
                root, primaryButton, secondaryButton, buttonBar,
                cityInput, commentInput, slotInput, addressInput, errorRetryView,
                placeLayout, commentLayout, addressLayout, cityLayout,
                progressView, toolbar, commentCounter, commentCounterError, addressHint,
                addressTitle
            )
        }
        // This is reached only after a failed lookup, and getResourceName turns the stored id into
        // the name used in the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Moxy creates the presenter and attaches this fragment as its view, and Koin resolves each
     * get() by the expected parameter type.
     */
    val presenter: MeetingPresenter by moxyPresenter {
        MeetingPresenter(get(), get(), get(), get(), get(), get(), get(), get())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            ViewHelper.setPressLift(toolbar)
            ViewHelper.applyWindowInsets(buttonBar)
            // close() is the view state's onChangeDate (the day-slot picker); the arrow goes back.
            toolbar.setOnNavClickListener {
                navigateUp()
            }
            ViewHelper.setDefaultBackground(primaryButton)

            // Each picker field sends the fields before it. A city tap sends only the city, an
            // address tap adds the address, and a slot tap adds the slot text.
            cityInput.setOnClickListener {
                presenter.changeDetails(
                    cityInput = binding?.cityInput?.text.toString()
                )
            }

            addressInput.setOnClickListener {
                presenter.changeDetails(
                    cityInput = binding?.cityInput?.text.toString(),
                    addressInput = binding?.addressInput?.text.toString(),
                )
            }

            slotInput.setOnClickListener {
                presenter.changeDetails(
                    cityInput = binding?.cityInput?.text.toString(),
                    addressInput = binding?.addressInput?.text.toString(),
                    dateInput = binding?.slotInput?.text.toString(),
                )
            }

            // The primary button submits city, address, slot and comment. The secondary button
            // below leaves dateInput out, and the bar's second button repeats the primary submit.
            primaryButton.setOnClickListener {
                presenter.submit(
                    cityInput = binding?.cityInput?.text.toString(),
                    addressInput = binding?.addressInput?.text.toString(),
                    dateInput = binding?.slotInput?.text.toString(),
                    meetingWish = commentInput.text.trimmedEditableOrNull()
                )
            }

            secondaryButton.setOnClickListener {
                presenter.submit(
                    cityInput = binding?.cityInput?.text.toString(),
                    addressInput = binding?.addressInput?.text.toString(),
                    meetingWish = commentInput.text.trimmedEditableOrNull()
                )
            }

            // Inside buttonBar.apply the fragment's binding is named through this@MeetingFragment,
            // so it cannot resolve against the ButtonBar receiver.
            buttonBar.apply {
                setOnSecondClickListener {
                    presenter.submit(
                        cityInput = this@MeetingFragment.binding?.cityInput?.text.toString(),
                        addressInput = this@MeetingFragment.binding?.addressInput?.text.toString(),
                        dateInput = this@MeetingFragment.binding?.slotInput?.text.toString(),
                        meetingWish = commentInput.text.trimmedEditableOrNull()
                    )
                }
            }

            commentInput.apply {
                // this@run is the MeetingBinding, so the watcher updates the counter views and
                // pushes each change to the presenter. The setText in showMeeting fires it as
                // well.
                addTextChangedListener(CounterWatcher(this@run, this@MeetingFragment))
                // The bar's second button is visible only while the keyboard is shown.
                ViewHelper.observeImeVisibility(this@apply) { show ->
                    buttonBar.setSecondButtonVisible(show)
                }
            }

            // A tap on the failure view hands control back to the presenter through failed().
            errorRetryView.setOnClickListener {
                presenter.failed()
            }
        }
    }

    /**
     * Hides the progress animation and calls showContent on the failure view.
     */
    override fun showLoading() {
        binding?.run {
            ViewHelper.setGone(progressView)
            errorRetryView.showContent()
        }
    }

    override fun setProgressVisible(visible: Boolean) {
        binding?.progressView?.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * Keeps all three submit controls in the same enabled state.
     */
    override fun setSubmitEnabled(enable: Boolean) {
        binding?.run {
            primaryButton.setEnabled(enable)
            secondaryButton.setEnabled(enable)
            buttonBar.setSecondButtonEnabled(enable)
        }
    }

    /**
     * isInProgress means the details carry any meetingStatus. A type other than ONLINE or OFFLINE
     * makes both flags false, so such a meeting gets the offline label in placeLayout but none of
     * the offline-only editing.
     */
    override fun showMeeting(details: AssignMeetingDetails) {
        val meetingStartAt = details.meetingStartAt
        val meetingTo = details.meetingTo
        val comment = details.comment
        val haveSlots = details.haveSlots
        val meetingType = details.meetingType
        val address = details.address
        val changeAvailable = details.changeAvailable
        binding?.let { binding ->
            ViewHelper.setGone(binding.errorRetryView)
            val isInProgress = details.meetingStatus != null
            val isOffline = meetingType == OpeningDetails.Meeting.Type.OFFLINE
            val isOnline = meetingType == OpeningDetails.Meeting.Type.ONLINE

            binding.placeLayout.apply {
                hint = when (isOnline) {
                    true -> getString(R.string.meeting_online)
                    else -> getString(R.string.meeting_offline)
                }
                // Hidden only for an online meeting that cannot be changed.
                visibility = if (isOnline && !changeAvailable) View.GONE else View.VISIBLE
            }

            val meetingSlot = binding.slotInput
            val cityInput = binding.cityInput
            val addressInput = binding.addressInput

            // The city field is enabled exactly when changes are allowed. With showIcon true it
            // never takes touch focus, so taps reach the click listener from onViewCreated, while
            // focus gained another way calls changeDetails with all three fields.
            cityInput.apply {
                setText(details.cityName)
                applyTextState(
                    enabled = changeAvailable,
                    showIcon = true
                ) {
                    presenter.changeDetails(
                        cityInput = binding.cityInput.text.toString(),
                        addressInput = binding.addressInput.text.toString(),
                        dateInput = binding.slotInput.text.toString()
                    )
                }
            }

            // For example, an online meeting with no status and no address shows the hint, and an
            // address or any status hides it.
            ViewHelper.setVisibleOrGone(binding.addressHint, isOnline && !isInProgress && address == null)

            binding.cityLayout.run {
                // && binds before ||, so the city row is gone for a changeable online meeting, or
                // whenever cityId is null.
                visibility = if (isOnline && changeAvailable || details.cityId == null) View.GONE else View.VISIBLE
            }

            addressInput.apply {
                setText(address)
                // Editable only for changeable offline meetings, so online addresses are
                // display-only.
                applyTextState(
                    enabled = changeAvailable && isOffline,
                    showIcon = true
                ) {
                    presenter.changeDetails(
                        cityInput = binding.cityInput.text.toString(),
                        addressInput = binding.addressInput.text.toString(),
                        dateInput = binding.slotInput.text.toString()
                    )
                }
            }

            binding.addressLayout.run {
                // Always visible when changes are not allowed. Otherwise it needs an offline or
                // in-progress meeting plus no address or haveSlots exactly true, where null counts
                // as not true. An online, changeable meeting with no status gives false || false,
                // so the row is hidden.
                ViewHelper.setVisibleOrGone(
                    this,
                    (isOffline || isInProgress) && (address == null || haveSlots == true) || !changeAvailable
                )
                // Enabled once an address exists or a status is present, whatever changeAvailable
                // is.
                isEnabled = address != null || isInProgress
            }

            meetingSlot.apply {
                // A start and an end give slot_to_date with the full start date and the end time,
                // and a start alone shows only the start. An end without a start is ignored. With
                // no start, online meetings get the choose prompt and other types get null.
                setText(
                    meetingStartAt?.let {
                        meetingTo?.let {
                            getString(
                                R.string.slot_to_date,
                                meetingStartAt.formatDate("d MMMM, EE, HH:mm"),
                                meetingTo.formatDate("HH:mm")
                            )
                        } ?: meetingStartAt.formatDate("d MMMM, EE, HH:mm")
                    } ?: if (isOnline) getString(R.string.hint_choose_meeting) else null
                )
                applyTextState(
                    enabled = changeAvailable && isOffline,
                    showIcon = true
                ) {
                    presenter.changeDetails(
                        cityInput = binding.cityInput.text.toString(),
                        addressInput = binding.addressInput.text.toString(),
                        dateInput = binding.slotInput.text.toString()
                    )
                }
            }

            binding.commentLayout.run {
                // The comment row needs an offline meeting, no address, haveSlots true or no
                // changes allowed, and either editing allowed or a non-empty comment. A locked
                // offline meeting without a comment is therefore hidden, while one with comment
                // "ok" is shown.
                ViewHelper.setVisibleOrGone(
                    this,
                    isOffline &&
                            (address == null || haveSlots == true || !changeAvailable) &&
                            (changeAvailable || !comment.isNullOrEmpty())
                )
                // setText also fires the CounterWatcher added in onViewCreated, so the counter and
                // the presenter's comment value follow the loaded comment.
                binding.commentInput.setText(comment.orEmpty())

                // With showIcon false the field takes touch focus when enabled and is typed into
                // directly. Passing no action clears its focus listener.
                binding.commentInput.applyTextState(
                    enabled = changeAvailable && isOffline,
                    showIcon = false
                )
                isEnabled = address != null || isInProgress
            }

            // The field holds comment.orEmpty(), so the cursor lands after the text, and a null
            // comment maps to 0.
            binding.commentInput.setSelection(comment?.length ?: 0)

            binding.run {
                // Only online meetings get title text, and other types clear it. The title is
                // visible when haveSlots is exactly false with no status, or whenever an address
                // exists.
                addressTitle.text = when (meetingType) {
                    OpeningDetails.Meeting.Type.ONLINE -> getString(R.string.hint_meeting_by_phone)
                    else -> null
                }
                ViewHelper.setVisibleOrGone(addressTitle, haveSlots == false && !isInProgress || address != null)
            }

            // Focus is only ever cleared, never requested. placeLayout loses it when changes are
            // not allowed, and the other three layouts also lose it for a changeable meeting that
            // is in progress and not offline.
            binding.placeLayout.apply {
                applyFocus(hasFocus = changeAvailable)
            }
            listOf(
                binding.cityLayout,
                binding.addressLayout,
                binding.commentLayout
            ).forEach {
                it.apply {
                    applyFocus(hasFocus = changeAvailable && (!isInProgress || isOffline))
                }
            }
        }
    }

    /**
     * Exactly one button shows. The primary goes INVISIBLE and keeps its space when showPrimary is
     * false, and the secondary is GONE when it is true. The hint text goes to the primary button
     * and the bar's second button, never to the secondary.
     */
    override fun showHint(hint: Int, showPrimary: Boolean) {
        binding?.run {
            primaryButton.visibility = if (!showPrimary) View.INVISIBLE else View.VISIBLE
            secondaryButton.visibility = if (showPrimary) View.GONE else View.VISIBLE
            getString(hint).let {
                primaryButton.setText(it)
                buttonBar.setSecondButtonText(it)
            }
        }
    }

    /**
     * Only toggles the progress indicator on the primary button and the bar. Field editability is
     * untouched.
     */
    override fun setEditable(showProgress: Boolean) {
        binding?.primaryButton?.setVisibleProgress(showProgress)
        binding?.buttonBar?.setVisibleProgress(showProgress)
    }

    /**
     * ActionOnlyNavDirections carries no arguments, so only the action ID selects the destination.
     */
    override fun showSuccess() {
        findNavController().navigate(ActionOnlyNavDirections(2131364022))
    }

    override fun showError() {
        findNavController().navigate(ActionOnlyNavDirections(2131364019))
    }

    override fun close() {
        findNavController().navigate(ActionOnlyNavDirections(2131363811))
    }

    /**
     * The changes are posted to the view's message queue, so they apply after the current pass and
     * after the setText calls in showMeeting. The focus listener is replaced on each call, is null
     * when action is null, and reacts only to gaining focus.
     */
    private fun TextInputEditText.applyTextState(
        enabled: Boolean,
        showIcon: Boolean = true,
        action: (() -> Unit)? = null
    ) {
        post {
            isEnabled = enabled
            isFocusableInTouchMode = enabled && !showIcon
            onFocusChangeListener = action?.let { onFocused ->
                View.OnFocusChangeListener { _, hasFocus -> if (hasFocus) onFocused() }
            }
        }
    }

    /**
     * Posted like applyTextState. It clears focus when hasFocus is false and otherwise leaves
     * focus as it is.
     */
    private fun HiceTextInputLayout.applyFocus(hasFocus: Boolean) {
        post {
            if (!hasFocus) clearFocus()
        }
    }
}
