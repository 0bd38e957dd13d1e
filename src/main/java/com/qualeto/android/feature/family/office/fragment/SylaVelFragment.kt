/*
 * Shows the family office list that SylaVelPresenter builds, with a retry view for load failures.
 * onViewCreated sets up insets, back navigation and retry, then installs one adapter with a
 * delegate for each row kind. showItems later replaces that adapter's items, so it depends on
 * onViewCreated having run first. Manager rows call back into the fragment to open the dialer,
 * email, browser, clipboard or the evaluation screen.
 */
package com.qualeto.android.feature.family.office.fragment

import adapter.SylaVelAdapter
import adapter.SylaVelDiffCallback
import adapter.contactAdapterDelegate
import adapter.descriptionAdapterDelegate
import adapter.emptyManagersAdapterDelegate
import adapter.managerGroupAdapterDelegate
import adapter.titleAdapterDelegate
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.getSystemService
import androidx.navigation.fragment.findNavController
import app.ui.screen.BaseFragment as BaseBindingFragment
import databinding.FragmentFamilyOfficeBinding
import app.ui.helpers.applyBottomInsets as applyBottomInsetPadding
import app.ui.helpers.applyTopInsets as applyTopInsetPadding
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

/**
 * Screen listing family office managers and contacts. SylaVelPresenter drives it through
 * SylaVelView.
 */
class SylaVelFragment : BaseBindingFragment<FragmentFamilyOfficeBinding>(), SylaVelView {

    /**
     * Koin creates the presenter inside Moxy's delegate; the fragment calls it directly only to
     * retry.
     */
    val presenter by moxyPresenter { get<SylaVelPresenter>() }

    override fun showProgress(isVisible: Boolean) {
        // Safe calls drop view commands that arrive while no binding exists.
        binding?.failedToLoadView?.setVisibleProgressBar(isVisible)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentFamilyOfficeBinding =
        FragmentFamilyOfficeBinding.inflate(inflater, container, false)

    override fun setErrorVisible(isVisible: Boolean) {
        binding?.failedToLoadView?.setFadeVisible(isVisible)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            toolbar.applyTopInsetPadding()
            toolbar.setOnNavClickListener { findNavController().popBackStack() }
            // Retry runs the same full load that the presenter starts on first attach.
            failedToLoadView.btnTryAgain.setOnClickListener { presenter.getManagers() }
            recyclerView.applyBottomInsetPadding()
            // Each view creation gets a new adapter; rows come later through showItems.
            val managersAdapter = SylaVelAdapter(SylaVelDiffCallback())
            // ACTION_DIAL only opens the dialer with the number filled in and does not place the
            // call; mailto with ACTION_SENDTO targets email apps; links open through ACTION_VIEW.
            // If the clipboard service is null, the copy is skipped. Evaluation passes the manager
            // id on through ToEvaluateManager.
            managersAdapter.delegatesManager.addDelegate(
                managerGroupAdapterDelegate(
                    adapter = managersAdapter,
                    onPhoneClick = { phone: String ->
                        startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)))
                    },
                    onEmailClick = { email: String ->
                        startActivity(Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null)))
                    },
                    onLinkClick = { link: String ->
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                    },
                    onCopyClick = { text: String ->
                        requireContext().getSystemService<ClipboardManager>()
                            ?.setPrimaryClip(ClipData.newPlainText(null, text))
                    },
                    onEvaluateClick = { managerId: String ->
                        findNavController().navigate(ToEvaluateManager(managerId))
                    },
                )
            )
            // The remaining delegates draw the other row kinds that the presenter puts into the
            // same list.
            managersAdapter.delegatesManager.addDelegate(titleAdapterDelegate())
            managersAdapter.delegatesManager.addDelegate(descriptionAdapterDelegate())
            managersAdapter.delegatesManager.addDelegate(emptyManagersAdapterDelegate())
            managersAdapter.delegatesManager.addDelegate(contactAdapterDelegate())
            recyclerView.adapter = managersAdapter
        }
    }

    override fun showItems(items: List<Any>) {
        // The cast expects the SylaVelAdapter set in onViewCreated; without a view the update is
        // skipped.
        binding?.let {
            (it.recyclerView.adapter as SylaVelAdapter).items = items
        }
    }
}
