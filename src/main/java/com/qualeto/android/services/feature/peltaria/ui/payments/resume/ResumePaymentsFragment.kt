/*
 * Screen that offers to resume accepting payments. The main button hands off to the presenter,
 * which reactivates the merchant, while the toolbar navigation and the text button both leave
 * without doing so. Moxy builds the presenter from the navigation arguments and a Koin-provided
 * data source. The presenter then drives the view methods below: progress on the button, a success
 * snackbar, then navigating up.
 */
package com.qualeto.android.services.feature.peltaria.ui.payments.resume

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.qualeto.android.services.R
import app.binding2.ResumePaymentsBinding
import app.ui.helpers.navigateUp
import app.ui.helpers.setDefaultBackground
import app.ui.helpers.setPressLift
import app.ui.helpers.showSnackbarWithDefaults
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.ui.screen.BaseFragment

class ResumePaymentsFragment : BaseFragment<ResumePaymentsBinding>(), ResumePaymentsView {

    /**
     * The lambda reads navArgs only when Moxy first creates the presenter, so declaring navArgs
     * below this line does not matter.
     */
    private val presenter by moxyPresenter {
        ResumePaymentsPresenter(navArgs, get())
    }

    private val navArgs by navArgs<ResumePaymentsFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            toolbar.apply {
                setPressLift()
                setOnNavClickListener {
                    navigateUp()
                }
            }
            textButton.apply {
                setDefaultBackground()
                setOnClickListener {
                    navigateUp()
                }
            }
            button.setOnClickListener {
                presenter.onAccept()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ResumePaymentsBinding {
        return ResumePaymentsBinding.inflate(inflater, parent, false)
    }

    override fun setProgressVisible(visible: Boolean) {
        // binding is null outside the view lifecycle, so a call that arrives after the view is
        // destroyed does nothing.
        binding?.button?.setVisibleProgress(visible)
    }

    override fun showMessage() {
        // The snackbar is anchored to the toolbar and is shown just before onSuccess navigates up.
        showSnackbarWithDefaults(R.string.xleave_success, iconRes = R.drawable.ic_snackbar_success, anchorView = binding?.toolbar)
    }

    override fun onSuccess() {
        navigateUp()
    }
}
