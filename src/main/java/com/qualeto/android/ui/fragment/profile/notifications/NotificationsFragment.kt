/*
 * Runs the notification settings screen. It binds the layout by hand, forwards switch taps to
 * NotificationsPresenter and applies the states the presenter pushes back. animationsEnabled
 * records whether the system allows this app's notifications; onResume refreshes it and redraws,
 * so the screen updates after returning from system settings. showSettingsSaved combines that flag
 * with the email switch to pick the icon, tint, enable-button visibility and status text.
 */
package com.qualeto.android.ui.fragment.profile.notifications

import analytics.AnalyticsEvent
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.navigation.fragment.navArgs
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.presentation.presenter.profile.notifications.NotificationsPresenter
import com.qualeto.android.presentation.view.profile.notifications.NotificationsView
import com.qualeto.core.ui.widget.HiceToolbar
import androidx.core.content.ContextCompat
import databinding.FragmentNotificationsBinding
import androidx.core.app.NotificationManagerCompat
import android.content.Intent
import android.provider.Settings
import app.ui.helpers.setPressFeedback
import app.ui.helpers.setVisibleOrGone
import app.ui.helpers.showSnackbarWithDefaults
import moxy.presenter.InjectPresenter
import app.notifications.NotificationsArgs
import app.ui.screen.BaseFragment
import app.paging.ViewFinder

class NotificationsFragment : BaseFragment<androidx.viewbinding.ViewBinding>(), NotificationsView {

    @InjectPresenter
    lateinit var presenter: NotificationsPresenter

    /**
     * This holds the result of areNotificationsEnabled from the last onResume, and it stays false
     * until the first resume.
     */
    var animationsEnabled = false

    /**
     * The presenter binder reads this lazily when it constructs NotificationsPresenter.
     */
    val navArgs by navArgs<NotificationsArgs>()

    /**
     * Each required view is looked up in order, and missingId is set just before each lookup. The
     * first absent view is therefore the one named in the exception. The three guidelines are
     * checked for presence only and are not kept in the binding.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentNotificationsBinding {
        val view = inflater.inflate(2131558729, null, false)
        var missingId = 2131362695
        if (ViewFinder.findView<Guideline>(view, 2131362695) != null) {
            missingId = 2131362698
            if (ViewFinder.findView<Guideline>(view, 2131362698) != null) {
                missingId = 2131362701
                if (ViewFinder.findView<Guideline>(view, 2131362701) != null) {
                    // The inflated root is cast to ConstraintLayout and fills both the root and
                    // the container slot of the binding; a different root type would throw
                    // ClassCastException.
                    val layout = view as ConstraintLayout
                    missingId = 2131363732
                    val checkboxSms = ViewFinder.findView<SwitchMaterial>(view, 2131363732)
                    if (checkboxSms != null) {
                        missingId = 2131363733
                        val checkboxEmail = ViewFinder.findView<SwitchMaterial>(view, 2131363733)
                        if (checkboxEmail != null) {
                            missingId = 2131364081
                            val toolbarView = ViewFinder.findView<HiceToolbar>(view, 2131364081)
                            if (toolbarView != null) {
                                missingId = 2131364194
                                val infoSmsNotifications = ViewFinder.findView<MaterialTextView>(view, 2131364194)
                                if (infoSmsNotifications != null) {
                                    missingId = 2131364312
                                    val buttonEnable = ViewFinder.findView<MaterialTextView>(view, 2131364312)
                                    if (buttonEnable != null) {
                                        missingId = 2131364450
                                        val descriptionText = ViewFinder.findView<MaterialTextView>(view, 2131364450)
                                        if (descriptionText != null) {
                                            return FragmentNotificationsBinding(
                                                layout,
                                                layout,
                                                checkboxSms,
                                                checkboxEmail,
                                                toolbarView,
                                                infoSmsNotifications,
                                                buttonEnable,
                                                descriptionText,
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
        // This is reached only when a lookup returned null, and at that point missingId holds the
        // ID of that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The screen-view event is logged every time a view is created, before any listeners are
        // attached.
        presenter.analytics.tracker.trackEvent(AnalyticsEvent.ProfileEvents.ProfileEvent2("Profile.notifications"))
        (binding as FragmentNotificationsBinding?)?.apply {
            container.setPressFeedback()
            toolbarView.setOnNavClickListener { navigateBack() }
            buttonEnable.setOnClickListener { requestNotificationsPermission() }
            infoSmsNotifications.setOnClickListener { presenter.onSmsInfoClick() }

            // Only user clicks reach the presenter. The setters below change isChecked directly,
            // which does not fire OnClickListener, so presenter updates don't loop back.
            checkboxEmail.setOnClickListener {
                presenter.setEmailNotifications(checkboxEmail.isChecked)
            }
            checkboxSms.setOnClickListener {
                presenter.setSmsNotifications(checkboxSms.isChecked)
            }
        }
    }

    override fun setPushEnabled(value: Boolean) {
        (binding as FragmentNotificationsBinding?)?.apply {
            // The push state is shown on checkboxSms, and the switch is written only when it
            // differs from the value.
            if (checkboxSms.isChecked != value) {
                checkboxSms.isChecked = value
            }
        }
    }

    @SuppressLint("UseCompatTextViewDrawableApis")
    override fun setSmsEnabled(value: Boolean) {
        (binding as FragmentNotificationsBinding?)?.apply {
            // When SMS is unavailable, the switch is disabled and the info text becomes visible;
            // tapping that text calls onSmsInfoClick.
            checkboxSms.isEnabled = value
            infoSmsNotifications.setVisibleOrGone(!value)
        }
    }

    override fun setEmailEnabled(value: Boolean) {
        (binding as FragmentNotificationsBinding?)?.apply {
            val isChanged = checkboxEmail.isChecked != value
            if (isChanged) {
                checkboxEmail.isChecked = value
            }
        }

        // Unlike the other setters, this one redraws the status, because showSettingsSaved depends
        // on the email switch.
        showSettingsSaved()
    }

    override fun onResume() {
        super.onResume()
        // Reading the flag here catches changes the user made in system settings. Example: the
        // user turns notifications on there and comes back, so the flag becomes true and the
        // enable button is hidden again.
        animationsEnabled = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        showSettingsSaved()
    }

    override fun showPermissionDialog() {
        (binding as FragmentNotificationsBinding?)?.root?.let { root ->
            // The snackbar is shown once the layout has been measured
            root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Layout passes with zero size are ignored. The listener removes itself on the
                    // first measured pass, so the snackbar appears once, anchored to the toolbar.
                    if (root.measuredWidth > 0 && root.measuredHeight > 0) {
                        root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        this@NotificationsFragment.showSnackbarWithDefaults(
                            messageRes = 2132017791,
                            iconRes = 2131231394,
                            anchorView = (binding as FragmentNotificationsBinding?)?.toolbarView,
                        )
                    }
                }
            })
        }
    }

    @SuppressLint("UseCompatTextViewDrawableApis")
    override fun showSettingsSaved() {
        (binding as FragmentNotificationsBinding?)?.apply {
            // Nothing is redrawn only when notifications are allowed, the enable button is hidden
            // and email is on. Example: if the flag is false and email is on, the highlighted
            // tint, the first icon, the visible button and the first status text are used. If the
            // flag is true, the button is visible and email is on, the default tint and icon are
            // used and the button is hidden.
            if (!animationsEnabled || buttonEnable.visibility == View.VISIBLE || !checkboxEmail.isChecked) {
                val titleIcon = if (!animationsEnabled && checkboxEmail.isChecked) {
                    checkboxEmail.compoundDrawableTintList = ColorStateList.valueOf(requireContext().getColor(2131100613))
                    2131231298
                } else {
                    checkboxEmail.compoundDrawableTintList = ContextCompat.getColorStateList(requireContext(), 2131100860)
                    2131231341
                }
                buttonEnable.setVisibleOrGone(!animationsEnabled && checkboxEmail.isChecked)
                updateStatusText(animationsEnabled)
                checkboxEmail.setCompoundDrawablesWithIntrinsicBounds(titleIcon, 0, 0, 0)
            }
        }
    }

    /**
     * buttonEnable shows while push is on but the system blocks the app's notifications: it opens
     * the app's notification settings, and onResume reads the state again on return.
     */
    fun requestNotificationsPermission() {
        startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName)
        )
    }

    /**
     * The parameter shadows the field, and callers pass the field. The text is chosen in priority
     * order: notifications blocked with email on, then email off, then the default text.
     */
    fun updateStatusText(animationsEnabled: Boolean) {
        (binding as FragmentNotificationsBinding?)?.apply {
            val messageRes = when {
                !animationsEnabled && checkboxEmail.isChecked -> 2132019290
                !checkboxEmail.isChecked -> 2132019291
                else -> 2132019289
            }
            descriptionText.text = getText(messageRes)
        }
    }
}
