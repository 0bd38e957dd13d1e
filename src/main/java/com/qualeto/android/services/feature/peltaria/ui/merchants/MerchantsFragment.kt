/*
 * Shows the merchant list screen and carries out the presenter's view commands. Moxy keeps the
 * presenter across view recreation and builds it from three Koin lookups only when none exists.
 * onViewCreated wires the toolbar, button, list adapter and pull-to-refresh. After that,
 * showMerchants hands new lists to the adapter, which diffs them with MerchantDiffCallback, and
 * tapping a row navigates to that merchant directly.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.ActionOnlyNavDirections
import app.ui.screen.BaseFragment
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import databinding.ItemMerchantBinding
import databinding.MerchantsBinding
import app.compat.MerchantDiffCallback
import extensions.applyGroupedPadding
import app.ui.helpers.openDialerScreen
import app.ui.helpers.navigateUp as navigateBack
import app.ui.helpers.navigateActionFinallyIfExists
import app.ui.helpers.setDefaultBackground
import app.ui.helpers.setRippleBackgroundMode
import app.ui.helpers.showDialog
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get

class MerchantsFragment : BaseFragment<MerchantsBinding>(), MerchantsListView {
    private val presenter: MerchantsPresenter by moxyPresenter {
        MerchantsPresenter(get(), get(), get())
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): MerchantsBinding = MerchantsBinding.inflate(inflater, container, false)

    /**
     * When the binding is gone or the adapter is not yet set, the as? cast yields null and the
     * list is dropped.
     */
    override fun showMerchants(merchants: List<Merchant>) {
        @Suppress("UNCHECKED_CAST")
        (binding?.list?.adapter as? AsyncListDifferDelegationAdapter<Merchant>)?.items = merchants
    }

    override fun showMerchant(merchant: Merchant) {
        navigateActionFinallyIfExists(
            ToMerchantDirections(
                merchantId = merchant.id,
            ),
        )
    }

    override fun showEmptyState() {
        // Confirming the dialog opens the dialer; that is the only listener attached.
        showDialog(
            titleId = com.qualeto.android.R.string.peltaria_merchants_empty_title,
            messageId = com.qualeto.android.R.string.peltaria_merchants_empty_message,
            positiveButtonId = 2132019461,
            onConfirmListener = { openDialerScreen() },
        )
    }

    override fun setLoading(loading: Boolean) {
        // The button is visible only while loading is true.
        binding?.button?.isVisible = loading
    }

    override fun hideContent() {
        // Only stops the refresh indicator, and is also what the pull-to-refresh listener runs.
        binding?.refresh?.stopRefreshing()
    }

    override fun showError() {
        navigateActionFinallyIfExists(ActionOnlyNavDirections(2131364002))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            toolbar.run {
                setDefaultBackground()
                setOnNavClickListener {
                    navigateBack()
                }
            }

            button.run {
                // Clicking the button leads to showError's navigation, the same as when the
                // presenter reports an error.
                setRippleBackgroundMode(2131166154)
                setOnClickListener {
                    showError()
                }
            }

            list.run {
                applyGroupedPadding()

                // Row taps call showMerchant in the fragment, so they navigate without going
                // through the presenter.
                val onMerchantClick: (Merchant) -> Unit = { merchant -> showMerchant(merchant) }
                adapter =
                    AsyncListDifferDelegationAdapter<Merchant>(
                        MerchantDiffCallback(),
                        adapterDelegateViewBinding<Merchant, Merchant, ItemMerchantBinding>(
                            { inflater, parent -> ItemMerchantBinding.inflate(inflater, parent, false) },
                        ) {
                            // The creation block runs once per view holder, and item is read at
                            // click time, so a reused row opens the merchant it currently shows.
                            binding.root.setOnClickListener { onMerchantClick(item) }
                            // Each row shows its merchant's name.
                            bind { (binding.root.getChildAt(0) as android.widget.TextView).text = item.name }
                        },
                    )
            }

            refresh.setOnRefreshListener {
                hideContent()
            }
        }
    }
}
