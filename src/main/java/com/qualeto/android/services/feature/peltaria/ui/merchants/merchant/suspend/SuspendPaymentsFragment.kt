/*
 * Screen where the user confirms stopping payments for one merchant. It wires the toolbar back
 * button, the cancel text button and the accept button to the presenter. It carries out the
 * presenter's commands: toggling progress on the accept button, showing the unavailable dialog and
 * popping the back stack. Moxy builds the presenter with the navigation args and with
 * Koin-supplied dependencies.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.merchant.suspend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.qualeto.android.services.R
import org.koin.android.ext.android.get
import databinding.SuspendPaymentsBinding
import app.ui.helpers.setDefaultBackground
import app.ui.helpers.setPressLift
import app.ui.helpers.showDialog
import moxy.ktx.moxyPresenter
import app.ui.screen.BaseFragment

internal class SuspendPaymentsFragment :
    BaseFragment<SuspendPaymentsBinding>(),
    SuspendPaymentsView {

    /**
     * Read lazily from the fragment arguments when the presenter factory first uses it, so the
     * bundle must already hold merchantId.
     */
    val args by navArgs<SuspendPaymentsFragmentArgs>()

    private val presenter by moxyPresenter {
        // The data source and the tracker come from Koin.
        SuspendPaymentsPresenter(
            args = args,
            servicesRepository = get(),
            analytics = get(),
        )
    }

    override fun showUnavailableError() {
        // Pressing OK goes through presenter.onBack, so the dialog leaves the screen the same way
        // the toolbar does.
        showDialog(
            titleId = R.string.errors_action_is_unavailable_title,
            messageId = R.string.errors_action_is_unavailable_text,
            positiveButtonId = R.string.commons_label_ok,
            onConfirmListener = { presenter.onBack() },
        )
    }

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): SuspendPaymentsBinding =
        SuspendPaymentsBinding.inflate(inflater, group, false)

    override fun navigateBack() {
        // Posting defers popBackStack to a later pass of the UI message queue; if the binding is
        // gone, nothing is popped.
        binding?.toolbar?.post {
            findNavController().popBackStack()
        }
    }

    override fun showProgress(isVisible: Boolean) {
        binding?.button?.setVisibleProgress(isVisible)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the binding is null, no listeners are set and the buttons stay inert.
        binding?.run {
            toolbar.setPressLift()
            toolbar.setOnNavClickListener { presenter.onBack() }
            textButton.setDefaultBackground()
            textButton.setOnClickListener { presenter.onCancel() }
            button.setOnClickListener { presenter.onAccept() }
        }
    }
}
