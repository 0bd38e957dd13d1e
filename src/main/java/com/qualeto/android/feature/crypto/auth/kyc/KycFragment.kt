/*
 * Shows the crypto KYC screen as the passive view of KycPresenter, which drives it only through
 * the KycView methods below. Three item views each get a KycState and text from the presenter.
 * While their state allows it, each item also gets a click that opens identity verification in
 * CRYPTO mode. When the presenter reports everything finished, the items are hidden and an empty
 * icon with a proceed button replaces them. Both the toolbar back action and the proceed button
 * pop the back stack.
 */
package com.qualeto.android.feature.crypto.auth.kyc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import binding.KycBinding
import com.qualeto.android.domain.entity.kyc.Mode
import com.qualeto.android.feature.crypto.auth.kyc.view.KycItemView.KycState
import app.ui.helpers.setDefaultBackground
import app.ui.helpers.ViewHelper.setDefaultBackground
import app.ui.helpers.setGone
import app.ui.helpers.ViewHelper.setGone
import app.ui.helpers.setPressLift
import app.ui.helpers.ViewHelper.setPressLift
import app.ui.helpers.setRippleWithListener
import app.ui.helpers.ViewHelper.setRippleWithListener
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.ui.screen.BaseFragment

class KycFragment : BaseFragment<KycBinding>(), KycView {

    /**
     * The moxyPresenter factory resolves every dependency from Koin, and requireContext() means it
     * must run while the fragment is attached.
     */
    val presenter: KycPresenter by moxyPresenter {
        KycPresenter(
            userSession = get(),
            userRepository = get(),
            bankAccountRepository = get(),
            kycRepository = get(),
            kycStatusFetcher = get(),
            analyticsTracker = get(),
            context = requireContext()
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup): KycBinding {
        // The layout is inflated without attaching it to the container, which leaves adding it to
        // the fragment machinery.
        return KycBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding is nullable, so these calls, like every view command below, do nothing when
        // no view exists.
        binding?.apply {
            toolbar.apply {
                setPressLift(this)
                setOnNavClickListener { findNavController().popBackStack() }
            }

            buyButton.apply {
                setRippleWithListener(this)
            }

            proceedButton.run {
                setDefaultBackground(this)
                setOnClickListener { findNavController().popBackStack() }
            }
        }
    }

    /**
     * The presenter calls this once all three states are DONE. The proceed button it reveals is
     * the one wired to pop the back stack.
     */
    override fun showEmptyState() {
        binding?.apply {
            setGone(identityVerificationItem)
            setGone(bankAccountItem)
            setGone(addressVerificationItem)
            emptyIcon.isVisible = true
            proceedButton.isVisible = true
        }
    }

    /**
     * The presenter calls this with the state it derives from the business account flow, so that
     * state is what renders identityVerificationItem here.
     */
    override fun showMessage(state: KycState, statusText: String?) {
        binding?.identityVerificationItem?.render(
            state = state,
            mainTitle = statusText
        )

        binding?.identityVerificationItem?.apply {
            val onClick = { findNavController().navigate(ToIdentityVerification(Mode.CRYPTO)) }
            // Only an item that has not been started yet is clickable
            if (state == KycState.DEFAULT) {
                this.binding.root.setOnClickListener { onClick() }
            }
        }
    }

    /**
     * Unlike showMessage, both DEFAULT and IN_PROCESS make the bank account item clickable. For
     * example, IN_PROCESS sets the listener, while DONE leaves it unset.
     */
    override fun showKycState(state: KycState, mainTitle: String?, identityDescription: String?) {
        binding?.bankAccountItem?.apply {
            render(
                state = state,
                mainTitle = mainTitle,
                identityDescription = identityDescription
            )
            val onClick = { findNavController().navigate(ToIdentityVerification(Mode.CRYPTO)) }
            if (state == KycState.DEFAULT || state == KycState.IN_PROCESS) {
                this.binding.root.setOnClickListener { onClick() }
            }
        }
    }

    /**
     * Renders the address item and also passes the currency id to it. Its click rule matches
     * showKycState.
     */
    override fun showStatusText(state: KycState, statusText: String, currencyId: String) {
        binding?.addressVerificationItem?.render(
            state = state,
            currencyId = currencyId,
            mainTitle = statusText
        )

        binding?.addressVerificationItem?.apply {
            val onClick = { findNavController().navigate(ToIdentityVerification(Mode.CRYPTO)) }
            if (state == KycState.DEFAULT || state == KycState.IN_PROCESS) {
                this.binding.root.setOnClickListener { onClick() }
            }
        }
    }

    /**
     * The presenter passes true only after the initial load fails, which fades in
     * failedToLoadPageView.
     */
    override fun setLoading(loading: Boolean) {
        binding?.failedToLoadPageView?.setFadeVisible(loading)
    }

    /**
     * This toggles the progress bar of failedToLoadPageView. The presenter passes true before
     * loading and false after a successful load.
     */
    override fun setButtonEnabled(enabled: Boolean) {
        binding?.failedToLoadPageView?.setVisibleProgressBar(enabled)
    }

    /**
     * The presenter fills these texts twice: first with the loaded title and description, then
     * with the stored names once everything is DONE.
     */
    override fun showError(title: String, description: String) {
        binding?.updatingTitle?.text = title
        binding?.updatingDescription?.text = description
    }
}
