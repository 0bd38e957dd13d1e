/*
 * Shows the restriction texts and a button that dials the support phone, and leaves the screen
 * when the presenter reports a client status. The Moxy presenter is created lazily from three Koin
 * dependencies and the parsed navigation arguments. It then pushes texts into
 * showRestrictionDetails and routing into navigateByStatus. The view binding is assembled by hand
 * in createViewBinding, which fails if any required view is missing. Pull-to-refresh reloads
 * nothing; it only stops the indicator.
 */
package com.qualeto.android.feature.home.fragment.blocking

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.NavArgsLazy
import androidx.core.os.bundleOf
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.core.navigation.entity.NavGraph
import com.qualeto.android.domain.entity.client.ClientDetails
import com.qualeto.android.feature.home.R
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.IconButton
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView
import layouts.ImsiRestrictionsBinding
import moxy.ktx.MoxyKtxDelegate
import androidx.navigation.fragment.findNavController
import org.koin.android.ext.android.get
import app.ui.screen.BaseFragment
import app.ui.helpers.setPressLift
import app.ui.helpers.navigateActionFinallyIfExists
import app.otp.showInfoState
import app.paging.ViewFinder

class ImsiRestrictionsFragment : BaseFragment<ImsiRestrictionsBinding>(), ImsiRestrictionsView {

    /**
     * Arguments are parsed on first access, so reading navArgs before arguments are set throws
     * IllegalStateException.
     */
    private val navArgs by NavArgsLazy(ImsiRestrictionsFragmentArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    /**
     * The factory below runs only when Moxy has no presenter under this key. The nav args are read
     * at that moment, not on every view creation.
     */
    val presenter: ImsiRestrictionsPresenter by MoxyKtxDelegate(
        mvpDelegate,
        ImsiRestrictionsPresenter::class.java.name + ".presenter"
    ) {
        ImsiRestrictionsPresenter(get(), get(), get(), navArgs)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let {
            it.toolbar.apply {
                setPressLift()
                setOnNavClickListener { requireActivity().onBackPressed() }
            }
            // The refresh gesture triggers no load, so the indicator is stopped straight away.
            it.refreshHeader.setOnRefreshListener {
                hideProgress()
            }
        }
    }

    /**
     * BLOCKED routes to the block destination and carries the graph along. Any other status opens
     * the graph named by navGraph. FirstAttachNavigation never passes IMSI_BLOCKED here.
     */
    override fun navigateByStatus(clientStatus: ClientDetails.Status, navGraph: NavGraph) {
        when (clientStatus) {
            ClientDetails.Status.BLOCKED -> {
                navigateActionFinallyIfExists(
                    ToBlockAction(navGraph)
                )
            }
            else -> when (navGraph) {
                NavGraph.HOME -> {
                    val args = bundleOf()
                    // findNavController is only called while the fragment is added. navigate is only
                    // called when the current destination defines the action, so a late status
                    // does nothing once this screen is left.
                    if (isAdded) {
                        val controller = findNavController()
                        val destination = controller.currentDestination
                        if (destination != null && destination.getAction(R.id.to_home_graph) != null) {
                            controller.navigate(R.id.to_home_graph, args, null)
                        }
                    }
                }
                // Uses the same guard as HOME, with to_payments_graph.
                NavGraph.PAYMENTS -> {
                    val args = bundleOf()
                    if (isAdded) {
                        val controller = findNavController()
                        val destination = controller.currentDestination
                        if (destination != null && destination.getAction(R.id.to_payments_graph) != null) {
                            controller.navigate(R.id.to_payments_graph, args, null)
                        }
                    }
                }
                // Uses the same guard as HOME, with to_services_graph.
                NavGraph.SERVICES -> {
                    val args = bundleOf()
                    if (isAdded) {
                        val controller = findNavController()
                        val destination = controller.currentDestination
                        if (destination != null && destination.getAction(R.id.to_services_graph) != null) {
                            controller.navigate(R.id.to_services_graph, args, null)
                        }
                    }
                }
                // Uses the same guard as HOME, with to_profile_graph.
                NavGraph.PROFILE -> {
                    val args = bundleOf()
                    if (isAdded) {
                        val controller = findNavController()
                        val destination = controller.currentDestination
                        if (destination != null && destination.getAction(R.id.to_profile_graph) != null) {
                            controller.navigate(R.id.to_profile_graph, args, null)
                        }
                    }
                }
            }
        }
    }

    override fun showImsiBlocked() {
        // If the view is gone, the toolbar passed is null.
        showInfoState(
            title = R.string.imsi_blocking_title,
            iconRes = R.drawable.ic_warning_big,
            toolbar = binding?.toolbar
        )
    }

    override fun showRestrictionDetails(
        restrictionHeader: String,
        restrictionText: String,
        supportHeader: String,
        supportText: String,
        supportPhone: String
    ) {
        // Does nothing when the view has no binding. Each call replaces the button listener, so
        // the last supportPhone given is the one dialed.
        binding?.apply {
            this.restrictionHeader.text = restrictionHeader
            this.restrictionText.text = restrictionText
            this.supportHeader.text = supportHeader
            this.supportText.text = supportText
            this.button.setOnClickListener {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                val phoneIntent = Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse("tel:$supportPhone")
                }
                startActivity(phoneIntent)
            }
        }
    }

    override fun hideProgress() {
        binding?.refreshHeader?.stopRefreshing()
    }

    /**
     * Views are looked up in a fixed order, and id always holds the one currently sought. The
     * first null lookup therefore names that view in the exception. For example, if the toolbar is
     * absent, id is R.id.toolbar when the chain stops.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup): ImsiRestrictionsBinding {
        // With attachToRoot false, the parent only supplies layout params; the fragment attaches
        // the view itself.
        val view = inflater.inflate(R.layout.fragment_imsi_restrictions, container, false)
        // Tracks the id being looked up so a missing view can be reported by its resource name
        var id = R.id.button
        val button = ViewFinder.findView<IconButton>(view, R.id.button)
        if (button != null) {
            id = R.id.content
            // The content view is only checked for existence; it is not passed into the binding.
            if (ViewFinder.findView<ConstraintLayout>(view, R.id.content) != null) {
                id = R.id.toolbar
                val toolbar = ViewFinder.findView<HiceToolbar>(view, R.id.toolbar)
                if (toolbar != null) {
                    id = R.id.restrictionText
                    val restrictionText = ViewFinder.findView<MaterialTextView>(view, R.id.restrictionText)
                    if (restrictionText != null) {
                        id = R.id.supportText
                        val supportText = ViewFinder.findView<MaterialTextView>(view, R.id.supportText)
                        if (supportText != null) {
                            id = R.id.supportHeader
                            val supportHeader = ViewFinder.findView<MaterialTextView>(view, R.id.supportHeader)
                            if (supportHeader != null) {
                                id = R.id.restrictionHeader
                                val restrictionHeader = ViewFinder.findView<MaterialTextView>(view, R.id.restrictionHeader)
                                if (restrictionHeader != null) {
                                    id = R.id.refreshHeader
                                    val refreshHeader = ViewFinder.findView<RefreshHeaderView>(view, R.id.refreshHeader)
                                    if (refreshHeader != null) {
                                        // The root is assumed to be the ConstraintLayout itself.
                                        return ImsiRestrictionsBinding(
                                            view as ConstraintLayout,
                                            button,
                                            toolbar,
                                            restrictionText,
                                            supportText,
                                            supportHeader,
                                            restrictionHeader,
                                            refreshHeader
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
