/*
 * Drives a profile menu screen through two paths: the Moxy-injected ProfilePresenter calls the
 * ProfileView methods, and the rows are wired to navigation. The presenter's calls show, hide,
 * enable or disable individual rows, and its loading calls navigate instead of drawing anything.
 * createBinding checks that every required view exists, and onViewCreated then wires each row to a
 * destination. Every view method reads binding as a nullable ProfileBinding, so presenter calls
 * that arrive while binding is null change nothing.
 */
package com.qualeto.android.ui.fragment.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import bindings.ProfileBinding
import com.qualeto.android.R
import com.qualeto.android.core.navigation.entity.NavGraph
import com.qualeto.android.presentation.presenter.profile.ProfilePresenter
import com.qualeto.android.presentation.presenter.profile.ProfileView
import com.qualeto.core.ui.widget.item.ItemDivider
import com.qualeto.core.ui.widget.item.ItemList
import app.ui.helpers.ViewHelper
import app.ui.helpers.navigateActionFinallyIfExists
import app.ui.helpers.navigateWithSlide
import moxy.presenter.InjectPresenter
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.qualeto.android.feature.home.fragment.ToBlock
import com.qualeto.android.feature.home.fragment.ToImsiBlock
import app.ui.screen.BaseFragment

/**
 * Besides being a fragment, the class is the ProfileView the presenter drives, so the methods
 * below are called by presenter code rather than by this class.
 */
class ProfileFragment : BaseFragment<ViewBinding>(), ProfileView {

    // Presenter
    @InjectPresenter
    lateinit var presenter: ProfilePresenter

    /**
     * This sets only the tech support row's visibility. Whether that row is enabled is decided
     * separately by setSecondaryVisible.
     */
    override fun setAllAccountsActive(have: Boolean) {
        (binding as ProfileBinding?)?.let {
            it.techSupportButton.isVisible = have
        }
    }

    /**
     * One flag controls both the FAQ and logout rows, so they are always shown or hidden together.
     */
    override fun setPrimaryAccountActive(have: Boolean) {
        (binding as ProfileBinding?)?.let {
            it.faqButton.isVisible = have
            it.logoutButton.isVisible = have
        }
    }

    /**
     * This sets only whether the about-app row is enabled. Its visibility comes from
     * setActionsEnabled.
     */
    override fun setCardVisible(have: Boolean) {
        (binding as ProfileBinding?)?.let {
            it.aboutAppButton.isEnabled = have
        }
    }

    /**
     * Neither loading method draws a progress view. showLoading navigates to the ToImsiBlock
     * direction and hideLoading to ToBlock, both built with NavGraph.PROFILE.
     */
    override fun showLoading() {
        this.navigateActionFinallyIfExists(ToImsiBlock(NavGraph.PROFILE))
    }

    override fun hideLoading() {
        this.navigateActionFinallyIfExists(ToBlock(NavGraph.PROFILE))
    }

    override fun setSecondaryVisible(have: Boolean) {
        (binding as ProfileBinding?)?.let {
            it.techSupportButton.isEnabled = have
        }
    }

    /**
     * This sets the about-app row's visibility, so that row's visible and enabled states can be
     * set independently.
     */
    override fun setActionsEnabled(have: Boolean) {
        (binding as ProfileBinding?)?.let {
            it.aboutAppButton.isVisible = have
        }
    }

    /**
     * This uses the same missing-view pattern as other screens. The two groups and three dividers
     * are required but not kept, and the root must be a NestedScrollView or the cast throws
     * ClassCastException.
     */
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): ViewBinding? {
        val view = inflater.inflate(2131558677, group, false)
        // Each required child view is looked up in turn; the id of the first missing one is reported.
        var missingId = 2131362438
        run {
            val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            missingId = 2131362736
            ViewBindings.findChildViewById<Group>(view, missingId) ?: return@run
            missingId = 2131362743
            ViewBindings.findChildViewById<Group>(view, missingId) ?: return@run
            missingId = 2131362943
            ViewBindings.findChildViewById<ItemDivider>(view, missingId) ?: return@run
            missingId = 2131362944
            ViewBindings.findChildViewById<ItemDivider>(view, missingId) ?: return@run
            missingId = 2131362945
            ViewBindings.findChildViewById<ItemDivider>(view, missingId) ?: return@run
            missingId = 2131362985
            val aboutAppButton = ViewBindings.findChildViewById<ItemList>(view, missingId) ?: return@run
            missingId = 2131364192
            val accountSettingsButton = ViewBindings.findChildViewById<ItemList>(view, missingId) ?: return@run
            missingId = 2131364207
            val faqButton = ViewBindings.findChildViewById<ItemList>(view, missingId) ?: return@run
            missingId = 2131364279
            val onboardingButton = ViewBindings.findChildViewById<ItemList>(view, missingId) ?: return@run
            missingId = 2131364354
            val logoutButton = ViewBindings.findChildViewById<ItemList>(view, missingId) ?: return@run
            missingId = 2131364463
            val supportButton = ViewBindings.findChildViewById<ItemList>(view, missingId) ?: return@run
            missingId = 2131364474
            val techSupportButton = ViewBindings.findChildViewById<ItemList>(view, missingId) ?: return@run
            missingId = 2131364480
            val profileButton = ViewBindings.findChildViewById<ItemList>(view, missingId) ?: return@run
            missingId = 2131364481
            val settingsButton = ViewBindings.findChildViewById<ItemList>(view, missingId) ?: return@run
            // The arguments are positional and must follow ProfileBinding's constructor order;
            // contentLayout is the only non-row view kept.
            return ProfileBinding(
                view as NestedScrollView,
                contentLayout,
                aboutAppButton,
                accountSettingsButton,
                faqButton,
                onboardingButton,
                logoutButton,
                supportButton,
                techSupportButton,
                profileButton,
                settingsButton
            )
        }
        // The message names the first required view whose lookup failed.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * All the rows are wired here, after the view exists. A null binding skips every listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as ProfileBinding?)?.let { binding ->

            ViewHelper.setPressFeedback(binding.contentLayout)

            // Each generated ProfileFragmentDirections action is navigated from the current
            // controller and takes no arguments.
            binding.profileButton.setOnClickListener {
                findNavController().navigate(ProfileFragmentDirections.toCorporatePayments())
            }

            binding.settingsButton.setOnClickListener {
                findNavController().navigate(ProfileFragmentDirections.actionMoreFragmentToSettingsFragment())
            }

            binding.accountSettingsButton.setOnClickListener {
                findNavController().navigate(ProfileFragmentDirections.actionMoreFragmentToAccountSettingsDetailsFragment())
            }

            // The SBP row (shown while SBP is on): the SBP settings open over the tabs, on the main
            // graph, where their own screens are.
            binding.aboutAppButton.setOnClickListener {
                // navigateWithSlide is used here and for the trust level row, while the other rows
                // call findNavController().navigate directly.
                navigateWithSlide(ProfileFragmentDirections.actionMoreFragmentToAboutFragment())
            }

            // The trust level row (the first commit's profile click: its trust level action, which
            // the TRUST_LEVEL push opens too); the level opens over the tabs, on the main graph.
            view.findViewById<View>(R.id.trustLevelButton).setOnClickListener {
                // The trust level row is not part of ProfileBinding, so it is found on the root
                // view by R.id. ActionOnlyNavDirections carries just an action id and no
                // arguments.
                navigateWithSlide(ActionOnlyNavDirections(2131363931))
            }

            binding.onboardingButton.setOnClickListener {
                findNavController().navigate(ProfileFragmentDirections.actionMoreFragmentToReminderFragment())
            }

            binding.supportButton.setOnClickListener {
                // Support navigates by destination id rather than through a generated direction.
                findNavController().navigate(R.id.chatFragment)
            }

            binding.faqButton.setOnClickListener {
                findNavController().navigate(ProfileFragmentDirections.actionMoreFragmentToFaqFragment())
            }

            binding.techSupportButton.setOnClickListener {
                findNavController().navigate(ProfileFragmentDirections.actionMoreFragmentToSupportFragment())
            }

            binding.logoutButton.setOnClickListener {
                // Logout opens a dialog destination, so the confirmation step happens there, not
                // in this fragment.
                findNavController().navigate(ProfileFragmentDirections.actionMoreFragmentToLogoutDialog())
            }

        }
    }

}
