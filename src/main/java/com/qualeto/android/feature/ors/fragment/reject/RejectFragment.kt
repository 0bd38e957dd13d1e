/*
 * Shows a rejection status screen whose text and button depend on the reject reason from the
 * navigation arguments. The presenter is built from those arguments and passes the reason to
 * showReject. showReject fills the status page and may rebind the button, while onViewCreated sets
 * the toolbar to sign out and the button to close the activity. Sign-out runs through the
 * presenter, which reports back through showProgress.
 */
package com.qualeto.android.feature.ors.fragment.reject

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.auth.api.AuthApi
import com.qualeto.android.domain.entity.ors.OpeningDetails
import com.qualeto.android.feature.ors.R
import com.qualeto.core.ui.view.StatusPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import databinding.RejectBinding
import app.ui.helpers.TextHelpers.highlightText
import helpers.setForceAllowEdge
import app.ui.helpers.setDefaultBackground
import helpers.showCallDialog
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.ui.screen.BaseFragment

internal class RejectFragment : BaseFragment<ViewBinding>(), RejectView {

    val navArgs by navArgs<RejectFragmentArgs>()

    private val presenter by moxyPresenter {
        RejectPresenter(navArgs, get<AuthApi>())
    }

    /**
     * Looks up the three required children in turn, and id always holds the last one tried. The
     * exception therefore names the first missing view: for example, R.id.toolbar when the button
     * is found but the toolbar is not.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_reject, container, false)
        var id = R.id.button
        val button = ViewBindings.findChildViewById<PrimaryButton>(view, id)
        if (button != null) {
            id = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, id)
            if (toolbar != null) {
                id = R.id.status_page
                val statusPage = ViewBindings.findChildViewById<StatusPageView>(view, id)
                if (statusPage != null) {
                    return RejectBinding(view as ConstraintLayout, button, toolbar, statusPage)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun showReject(reject: OpeningDetails.Reject?) {
        // Returns quietly when there is no binding, so calls that arrive without a view do
        // nothing.
        val binding = binding as RejectBinding? ?: return
        val button = binding.button
        val statusPage = binding.statusPage

        when (reject) {
            OpeningDetails.Reject.ALREADY_REGISTERED -> {
                statusPage.setDescription(getString(R.string.reject_already_registered_description))
                statusPage.setTitle(getString(R.string.reject_already_registered_title))

                button.setText(R.string.reject_already_registered_button_text)
                // If this runs after onViewCreated, it replaces the finish-activity listener, so
                // for this reason the button signs out instead.
                button.setOnClickListener { presenter.signOut() }
            }
            // Only the description changes here; the title and button keep what the layout and
            // onViewCreated gave them.
            OpeningDetails.Reject.SCORING -> {
                statusPage.setDescription(getString(R.string.reject_scoring_description))
            }
            OpeningDetails.Reject.FRAUD_SUSPICION -> {
                // Lets clickable spans in tvDescription react to taps, which the click handler
                // passed to highlightText below depends on.
                statusPage.tvDescription.movementMethod = LinkMovementMethod.getInstance()
                val text = getString(R.string.reject_fraud_suspicion_description)
                val fullText = getString(R.string.reject_fraud_suspicion_phone)

                val descriptionResult = text.highlightText(
                    fullText,
                    null,
                    { showCallDialog(requireContext(), getString(R.string.reject_fraud_suspicion_phone)) },
                    true,
                )
                statusPage.tvDescription.text = descriptionResult
            }
            else -> Unit
        }
    }

    override fun showProgress(show: Boolean) {
        val binding = binding as RejectBinding? ?: return
        // Progress is shown on the button only; with no binding the call is dropped.
        binding.button?.setVisibleProgress(show)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding as RejectBinding? ?: return
        val button = binding.button
        val toolbar = binding.toolbar

        toolbar.setForceAllowEdge()
        // The navigation icon signs out for every reason, not only ALREADY_REGISTERED.
        toolbar.setOnNavClickListener { presenter.signOut() }

        button.setDefaultBackground()
        // Default action for all reasons; showReject may swap it for sign-out when the reason is
        // ALREADY_REGISTERED.
        button.setOnClickListener { requireActivity().finish() }
    }
}
