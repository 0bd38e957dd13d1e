/*
 * Shows the verification-request screen and switches between a pending layout and a status layout,
 * according to the status the presenter pushes through showStatus. onViewCreated wires up the
 * toolbar and both buttons. It then applies the pending layout at once, so the screen has a
 * defined state before the presenter's result arrives. Button clicks go to the parent fragment
 * when it implements StepNavigator; otherwise they do nothing.
 */
package com.qualeto.android.feature.crypto.auth.verification

import com.qualeto.android.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.screen.BaseFragment as BaseBindingFragment
import com.qualeto.android.domain.entity.services.crypto.CyneNixData
import com.qualeto.android.feature.crypto.auth.kyc.CryptoAuthPresenterProvider
import databinding.VerificationRequestBinding
import extensions.direction
import app.ui.helpers.gone
import extensions.toolbarDirection
import javax.inject.Inject
import moxy.ktx.moxyPresenter

internal class VerificationRequestFragment :
    BaseBindingFragment<VerificationRequestBinding>(),
    VerificationRequestView {

    @Inject
    lateinit var presenterProvider: CryptoAuthPresenterProvider

    /**
     * The presenter comes from the injected provider, so presenterProvider must be set before Moxy
     * first creates the presenter.
     */
    private val presenter by moxyPresenter { presenterProvider.providePresenter() }


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VerificationRequestBinding {
        return VerificationRequestBinding.inflate(inflater, container, false)
    }

    override fun showStatus(status: CyneNixData.Status?, title: String?, description: String?, iconRes: Int?) {
        // Does nothing while binding is null, so a call with no view present changes nothing.
        binding?.apply {
            val statusIcon = icon
            val statusGroup = statusGroup
            val pendingGroup = pendingGroup
            val secondaryButton = secondaryButton
            val primaryButton = primaryButton

            // Only PENDING, null, KYC_PROCESS and KYC_DECLINED change the layout; any other status
            // leaves the views as they were.
            when (status) {
                CyneNixData.Status.PENDING,
                null,
                -> {
                    primaryButton.visibility = View.VISIBLE
                    // INVISIBLE rather than gone keeps the secondary button's space in the layout.
                    secondaryButton.visibility = View.INVISIBLE
                    statusGroup.gone()
                    pendingGroup.visibility = View.VISIBLE
                }

                CyneNixData.Status.KYC_PROCESS,
                CyneNixData.Status.KYC_DECLINED,
                -> {
                    pendingGroup.gone()
                    statusGroup.visibility = View.VISIBLE

                    titleView.setText(title)
                    descriptionView.setText(description)
                    // A null iconRes keeps whatever image the icon already shows.
                    if (iconRes != null) statusIcon.setImageResource(iconRes)

                    if (status == CyneNixData.Status.KYC_DECLINED) {
                        // For a declined check the icon gets larger top and bottom margins. The
                        // only action left is the primary button, relabelled to try again, and it
                        // leads back to KYC through gotoKYC.
                        val params = statusIcon.layoutParams as ViewGroup.MarginLayoutParams
                        params.topMargin = resources.getDimensionPixelSize(R.dimen.spacing_6x)
                        params.bottomMargin = resources.getDimensionPixelSize(R.dimen.spacing_5x)
                        statusIcon.layoutParams = params

                        secondaryButton.gone()
                        primaryButton.visibility = View.VISIBLE
                        primaryButton.setText(R.string.text_try_again)
                    } else {
                        // While KYC is in process, only the secondary button is offered, and it
                        // moves to the next step.
                        secondaryButton.visibility = View.VISIBLE
                        primaryButton.gone()
                    }
                }

                else -> Unit
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            val primaryButton = primaryButton
            val secondaryButton = secondaryButton

            val toolbar = toolbar
            toolbar.toolbarDirection()
            toolbar.setOnNavClickListener { parentFragmentManager.popBackStack() }

            secondaryButton.direction()
            secondaryButton.setOnClickListener { (parentFragment as? StepNavigator)?.nextStep() }

            primaryButton.direction()
            primaryButton.setOnClickListener { (parentFragment as? StepNavigator)?.gotoKYC() }

            // Starts in the pending layout; the presenter replaces it once its status has loaded.
            showStatus(null, null, null, null)
        }
    }
}
