/*
 * Shows the sign-in settings screen and passes each tap on it to the injected
 * SignInSettingsPresenter. createBinding inflates the layout and checks every required child view
 * before building the binding. onViewCreated then connects the toolbar, the items and the button
 * to presenter calls. The presenter drives the screen back through the SignInView methods, which
 * fill in client details, set the switch, change the phone item or leave the screen through
 * logout. Each view access goes through binding?.let, so calls made while viewBinding is null do
 * nothing.
 */
package com.qualeto.android.ui.fragment.profile.sign_in

import actions.LogoutAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import bindings.SignInSettingsBinding
import com.qualeto.android.R
import com.qualeto.android.core.analytics.LogoutScenario
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.android.presentation.presenter.profile.sign_in.SignInSettingsPresenter
import com.qualeto.android.presentation.view.profile.sign_in.SignInView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.IconButton
import com.qualeto.core.ui.widget.item.ItemList
import com.qualeto.core.ui.widget.item.ItemSwitch
import app.ui.helpers.applyInputMask
import app.ui.helpers.applySystemInsets
import app.ui.helpers.navigateActionFinallyIfExists
import app.ui.helpers.setPressLift
import moxy.presenter.InjectPresenter
import app.ui.screen.BaseFragment
import app.ui.window.NavigationHelper

class SignInSettingsFragment : BaseFragment<ViewBinding>(), SignInView {
    /**
     * Moxy assigns this lateinit field through SignInSettingsFragment$$PresentersBinder, and
     * reading it before that bind throws UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var signInSettingsPresenter: SignInSettingsPresenter

    /**
     * The nullable cast gives null when viewBinding is null, but throws ClassCastException if it
     * holds a binding of another type.
     */
    private val binding get() = viewBinding as SignInSettingsBinding?

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding {
        // With attachToRoot set to false, the inflated view is returned without being added to
        // group.
        val view = inflater.inflate(R.layout.fragment_sign_in_settings, group, false)
        // Tracks the view that is checked, so a missing one can be reported by name
        var id = 2131362050
        // The lookups run in a fixed order, and the first null result ends the chain with id still
        // holding that view's resource id.
        val button = ViewBindings.findChildViewById<IconButton>(view, 2131362050)
        if (button != null) {
            id = 2131362752
            // Both Guideline lookups only test that the view is present; neither is stored in the
            // binding.
            if (ViewBindings.findChildViewById<Guideline>(view, 2131362752) != null) {
                id = 2131362755
                if (ViewBindings.findChildViewById<Guideline>(view, 2131362755) != null) {
                    id = 2131363309
                    val nameItem = ViewBindings.findChildViewById<ItemList>(view, 2131363309)
                    if (nameItem != null) {
                        id = 2131363312
                        val passcodeItem = ViewBindings.findChildViewById<ItemList>(view, 2131363312)
                        if (passcodeItem != null) {
                            id = 2131363314
                            val phoneItem = ViewBindings.findChildViewById<ItemList>(view, 2131363314)
                            if (phoneItem != null) {
                                id = 2131363730
                                val switchItem = ViewBindings.findChildViewById<ItemSwitch>(view, 2131363730)
                                if (switchItem != null) {
                                    id = 2131364081
                                    val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
                                    if (toolbar != null) {
                                        // The root is cast to ConstraintLayout, so a layout whose
                                        // root is of another type throws ClassCastException here.
                                        return SignInSettingsBinding(
                                            view as ConstraintLayout, button, nameItem, passcodeItem, phoneItem,
                                            switchItem, toolbar
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into a
        // name for the error message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            val button = it.button
            val toolbar = it.toolbar
            toolbar.setPressLift()
            // Back presses from the toolbar's navigation icon go to the presenter instead of being
            // handled here.
            toolbar.setOnNavClickListener { signInSettingsPresenter.onBackClick() }
            button.applySystemInsets()
            it.passcodeItem.setOnClickListener { signInSettingsPresenter.onReEnterPasscode() }
            it.nameItem.setOnClickListener { signInSettingsPresenter.onEditName() }
            // The switch is shown only when NavigationHelper.isSupported returns true for the host
            // activity; when hidden it still exists in the binding and can still be set by
            // setLoginEnabled.
            it.switchItem.isVisible = NavigationHelper.isSupported(requireActivity())
            button.setOnClickListener { signInSettingsPresenter.onLink() }
        }
    }

    override fun showClientDetails(clientDetails: ClientDetails) {
        binding?.let {
            // A null phone leaves the description null; otherwise the number is formatted through
            // the input mask before it is shown.
            it.phoneItem.setMainDescription(clientDetails.phone?.applyInputMask("+7 [000] [000]-[00]-[00]"))
            // A verified email is shown as is, an unverified one is passed through the
            // two_spaces_before string, and a null email falls back to error_name; for example, a
            // present email with isEmailVerified false gives getString(two_spaces_before, email).
            it.nameItem.setMainDescription(clientDetails.email?.let {
                if (!clientDetails.isEmailVerified) {
                    getString(R.string.two_spaces_before, it)
                } else {
                    it
                }
            } ?: getString(R.string.error_name))
        }
    }

    override fun setLoginEnabled(enabled: Boolean) {
        binding?.let {
            val switchItem = it.switchItem
            switchItem.setChecked(enabled)
            // The listener is attached only after setChecked, so the state set just above is not
            // reported to the presenter by this listener.
            switchItem.setOnCheckedChangeListener { _, isChecked -> signInSettingsPresenter.setLoginEnabled(isChecked) }
        }
    }

    override fun showLogin() {
        // Leaves the screen through LogoutAction, tagged with LogoutScenario.Profile.
        navigateActionFinallyIfExists(LogoutAction(LogoutScenario.Profile))
    }

    override fun setProgressVisible(visible: Boolean) {
        if (visible) {
            binding?.let {
                it.phoneItem.setOnClickListener { signInSettingsPresenter.onPhoneClick() }
            }
        } else {
            binding?.let {
                it.phoneItem.isEnabled = false
            }
        }
    }
}
