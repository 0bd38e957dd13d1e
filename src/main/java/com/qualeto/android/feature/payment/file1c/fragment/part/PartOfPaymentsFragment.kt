/*
 * Shows how many payments were parsed from an uploaded file and lets the user create them or go
 * back. On first attach the presenter fills the status page description, and the primary button
 * asks it to create payments. The view also exposes setLoading, showFiles and showMessageRes.
 * showFiles leaves for the signing screen with the given ids.
 */
package com.qualeto.android.feature.payment.file1c.fragment.part

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.helpers.navigateWithSlideTop
import app.ui.helpers.setPressLift
import app.ui.helpers.setRipple
import app.ui.helpers.showSnackbarWithDefaults
import app.ui.screen.BaseFragment
import com.qualeto.android.R
import com.qualeto.core.ui.view.StatusPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.TextButton
import databinding.PartOfPaymentsBinding
import moxy.presenter.InjectPresenter

class PartOfPaymentsFragment : BaseFragment<ViewBinding>(), PartOfPaymentsView {

    @InjectPresenter
    lateinit var presenter: PartOfPaymentsPresenter

    /**
     * Resolved lazily. PartOfPaymentsPresenter receives it at creation, so the bundle must hold a
     * non-null uploaded_file_info by then.
     */
    val args by navArgs<PartOfPaymentsFragmentArgs>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        val view = inflater.inflate(2131558650, container, false)
        // Id of the view being looked up, reported when it is missing from the layout
        var missingId = 2131361985
        // missingId always holds the id of the view currently being checked. If a lookup returns
        // null, control falls through to the throw with that id.
        val textButton = ViewBindings.findChildViewById<TextButton>(view, 2131361985)
        if (textButton != null) {
            missingId = 2131362014
            val primaryButton = ViewBindings.findChildViewById<PrimaryButton>(view, 2131362014)
            if (primaryButton != null) {
                missingId = 2131364081
                val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
                if (toolbar != null) {
                    missingId = 2131364608
                    val statusPage = ViewBindings.findChildViewById<StatusPageView>(view, 2131364608)
                    if (statusPage != null) {
                        return PartOfPaymentsBinding(
                            view as ConstraintLayout,
                            statusPage,
                            toolbar,
                            primaryButton,
                            textButton
                        )
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if missingId names no resource, and
        // that exception replaces the NullPointerException below.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returns early if the base class holds no binding, which leaves the screen without
        // listeners.
        val binding = (binding as PartOfPaymentsBinding? ?: return)

        binding.toolbar.apply {
            setPressLift()
            // Toolbar navigation and the text button both leave through navigateBack without
            // creating anything.
            setOnNavClickListener { navigateBack() }
        }

        binding.root.setRipple()

        binding.primaryButton.setOnClickListener {
            // Creates the payments; showFiles then opens their signing.
            presenter.createPayments()
        }
        binding.textButton.setOnClickListener {
            navigateBack()
        }
    }

    override fun showError(message: String?) {
        (binding as PartOfPaymentsBinding?)?.statusPage?.setDescription(message.orEmpty())
    }

    override fun setLoading(isProgress: Boolean) {
        (binding as PartOfPaymentsBinding?)?.primaryButton?.setVisibleProgress(isProgress)
    }

    override fun showFiles(files: Array<String>) {
        // The ids become the "ids" string array in the bundle that ToSignPaymentsAction builds.
        navigateWithSlideTop(ToSignPaymentsAction(files))
    }

    override fun showMessageRes(@StringRes message: Int) {
        val toolbar = (binding as PartOfPaymentsBinding?)?.toolbar
        // anchorView is null when the view is not bound.
        showSnackbarWithDefaults(message, iconRes = R.drawable.ic_linked_success, anchorView = toolbar)
    }
}
