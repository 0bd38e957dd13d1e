/*
 * Shows an error screen after payments could not be created. The fragment inflates its layout into
 * a FailedToCreatePaymentsBinding. Moxy then injects a presenter that is built from the fragment's
 * navigation arguments and passes their title and message to showError. Every control on the
 * screen (toolbar navigation, primary button, text button) only navigates up, so the screen has no
 * other way out.
 */
package com.qualeto.android.feature.payment.file1c.fragment.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.helpers.setPressLift
import app.ui.helpers.setRipple
import app.ui.screen.BaseFragment
import com.qualeto.core.ui.view.StatusPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.TextButton
import databinding.FailedToCreatePaymentsBinding
import moxy.presenter.InjectPresenter

class FailedToCreatePaymentsFragment : BaseFragment<ViewBinding>(), FailedToCreatePaymentsView {

    @InjectPresenter
    lateinit var presenter: FailedToCreatePaymentsPresenter

    /**
     * Resolved lazily from the fragment's arguments. The presenter binder reads it when it creates
     * the presenter, so a bundle without error_title or error_message fails at that point.
     */
    val args by navArgs<FailedToCreatePaymentsFragmentArgs>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        val view = inflater.inflate(2131558599, container, false)
        // Id of the view being looked up, reported when it is missing from the layout
        var missingId = 2131361985
        // Views are checked in a fixed order: text button, primary button, toolbar, status page.
        // missingId is advanced before each lookup, so the exception names the first view that is
        // absent.
        val textButton = ViewBindings.findChildViewById<TextButton>(view, 2131361985)
        if (textButton != null) {
            missingId = 2131362025
            val primaryButton = ViewBindings.findChildViewById<PrimaryButton>(view, 2131362025)
            if (primaryButton != null) {
                missingId = 2131364081
                val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
                if (toolbar != null) {
                    missingId = 2131364608
                    val statusPage = ViewBindings.findChildViewById<StatusPageView>(view, 2131364608)
                    if (statusPage != null) {
                        // The root is cast to ConstraintLayout, so a layout with another root type
                        // fails here with ClassCastException rather than the missing-view
                        // exception.
                        return FailedToCreatePaymentsBinding(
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
        val resourceName = view.resources.getResourceName(missingId)
        // For example, if the toolbar lookup returns null, missingId is still 2131364081 and that
        // resource's name goes into the message.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The base class holds the binding as a plain ViewBinding. If it is null here, none of the
        // listeners below are set.
        val binding = (binding as FailedToCreatePaymentsBinding? ?: return)

        binding.toolbar.apply {
            setPressLift()
            setOnNavClickListener { navigateUp() }
        }

        binding.root.setRipple()

        binding.primaryButton.setOnClickListener {
            navigateUp()
        }
        binding.textButton.setOnClickListener {
            navigateUp()
        }
    }

    override fun showError(title: String?, message: String?) {
        (binding as FailedToCreatePaymentsBinding?)?.statusPage?.apply {
            setDescription(message.orEmpty())
            setTitle(title.orEmpty())
        }
    }
}
