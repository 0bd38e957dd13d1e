/*
 * Shows a list of currencies and hands the tapped one back to the previous screen. The Moxy
 * presenter is built from the navigation arguments. Each showCurrencies call installs a fresh
 * adapter whose row clicks publish a fragment result under SBP_GLOBAL_PAYMENT, with the item under
 * CURRENCY, and then navigate up. The toolbar back button only pops the back stack, so no result
 * is sent that way.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp_global.payment.currency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.ui.helpers.navigateUp
import androidx.viewbinding.ViewBinding
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.currency.CurrencySelectionPresenter
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.currency.CurrencySelectionView
import app.di.factories.CurrencySelectionFragmentArgs
import app.flow.CurrencySelectionBinding
import databinding.ItemCurrencyBinding
import app.ui.screen.BaseFragment
import app.ui.helpers.setRippleBackgroundMode
import app.ui.helpers.preventRestoreWhenEmpty
import app.ui.helpers.setRippleWithListener
import moxy.ktx.moxyPresenter
import app.ui.items.TitledItem

class CurrencySelectionFragment : BaseFragment<ViewBinding>(), CurrencySelectionView {

    /**
     * Read lazily, first when the presenter is created.
     */
    val args: CurrencySelectionFragmentArgs by navArgs()

    /**
     * Created lazily by Moxy and kept across view recreation, so args must be available by then.
     */
    private val presenter: CurrencySelectionPresenter by moxyPresenter {
        CurrencySelectionPresenter(args)
    }

    /**
     * Inflated without attaching to the container.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return CurrencySelectionBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as CurrencySelectionBinding?)?.run {
            toolbar.apply {
                setRippleBackgroundMode()
                // Leaving this way sends no currency result.
                setOnNavClickListener { findNavController().popBackStack() }
            }
            recyclerView.setRippleWithListener()
        }
    }

    override fun showCurrencies(data: List<TitledItem>) {
        (binding as CurrencySelectionBinding?)?.run {
            // The chosen currency goes back to the payment screen under "SBP_GLOBAL_PAYMENT".
            val onCurrencyClick: (TitledItem) -> Unit = {
                setFragmentResult("SBP_GLOBAL_PAYMENT", bundleOf("CURRENCY" to it))
                navigateUp()
            }
            // The apply block runs before assignment, so items are set before the adapter is
            // attached and no change notification is needed; each call replaces the previous
            // adapter.
            recyclerView.adapter = ListDelegationAdapter<List<TitledItem>>(
                adapterDelegateViewBinding<TitledItem, TitledItem, ItemCurrencyBinding>(
                    { layoutInflater, parent -> ItemCurrencyBinding.inflate(layoutInflater, parent, false) }
                ) {
                    // The listener is set once per row but reads item at click time, so a recycled
                    // row reports the currency it currently shows.
                    itemView.setOnClickListener { onCurrencyClick(item) }
                    bind { binding.title.text = item.title }
                }
            ).apply {
                preventRestoreWhenEmpty()
                items = data
            }
        }
    }
}
