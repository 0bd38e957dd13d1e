/*
 * Shows a fixed screen for when issuing the card fails, with no state of its own to display. The
 * toolbar navigation and the single button do the same thing: both call the activity's back press.
 * The presenter is injected by Moxy without a custom provider, so it is built with its default
 * constructor.
 */
package com.qualeto.android.ui.fragment.card_account.activation.failed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.qualeto.android.presentation.presenter.card_account.activation.failed.FailedToIssueVisaPresenter
import com.qualeto.android.presentation.view.card_account.activation.failed.ActivationFailedView
import app.ui.screen.BaseFragment
import databinding.FailedToIssueVisaBinding
import app.ui.helpers.applyBottomInsets
import app.ui.helpers.applyTopInsets
import moxy.presenter.InjectPresenter

class FailedToIssueVisaFragment :
    BaseFragment<androidx.viewbinding.ViewBinding>(),
    ActivationFailedView {

    @InjectPresenter
    lateinit var presenter: FailedToIssueVisaPresenter

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FailedToIssueVisaBinding.inflate(inflater, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val binding = this.binding as FailedToIssueVisaBinding? ?: return

        val button = binding.button

        binding.toolbar.apply {
            applyTopInsets()
            setOnNavClickListener {
                requireActivity().onBackPressed()
            }
        }

        // Bottom insets keep the button above the system navigation area. The toolbar gets top
        // insets for the same reason.
        button.applyBottomInsets()

        // This mirrors the toolbar action, so the screen offers no route other than back.
        button.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }
}
