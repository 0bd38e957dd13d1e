/*
 * Shows a list of wallet categories and leaves the loading and selection logic to
 * WalletListPresenter, which Koin builds from the navigation arguments. onViewCreated wires the
 * toolbar, the list adapter and the click handlers. After that, the presenter drives the screen
 * through the WalletListView methods further down. The selection map is the presenter's own
 * HashMap, so toggles made here and writes made by the presenter change one shared object. Clicks
 * that reach the presenter run in the view lifecycle scope. A failedView click notifies the parent
 * through a fragment result, and a chosen currency comes back through the bottom sheet callback.
 */
package com.qualeto.android.feature.crypto.wallet.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.qualeto.android.R
import androidx.navigation.fragment.navArgs
import app.ui.screen.BaseFragment
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import databinding.ActivityWalletListBinding
import app.binding.list.ItemWalletBinding
import app.ui.helpers.setRippleWithAlpha
import app.ui.helpers.fadeInDefault
import app.ui.helpers.onBackPressed as onBackPress
import kotlinx.coroutines.launch
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import app.ui.sheet.ItemListBottomSheet
import app.ui.levels.ItemModel
import app.wallet.list.WalletCategory
import app.wallet.list.WalletCategoryAdapter
import app.wallet.list.WalletCategoryDiffCallback
import walletlist.bindWalletCategory

class WalletListFragment :
    BaseFragment<ActivityWalletListBinding>(),
    WalletListView {

    // ---------------------------------------------------
    // ARGS
    // ---------------------------------------------------

    val args by navArgs<WalletListFragmentArgs>()

    // ---------------------------------------------------
    // PRESENTER INJECTION
    // ---------------------------------------------------

    val presenter by moxyPresenter {

        // moxyPresenter keeps the presenter it creates, so this Koin lookup runs only when no
        // presenter exists yet, and it passes args in as the constructor parameter.
        get<WalletListPresenter> { parametersOf(args) }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = ActivityWalletListBinding.inflate(inflater, container, false)

    // ---------------------------------------------------
    // VIEW CREATED
    // ---------------------------------------------------

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // When binding is null, none of the toolbar, list or click setup below runs.
        binding?.apply {

            // ----------------------------------
            // TOOLBAR
            // ----------------------------------

            toolbar.setRippleWithAlpha()
            toolbar.setOnNavClickListener { findNavController().popBackStack() }

            // ----------------------------------
            // LIST
            // ----------------------------------

            recyclerView.setRippleWithAlpha()

            // This is the same HashMap instance the presenter holds, not a copy.
            val selectedWallets = presenter.selectedWallets

            // markSelected is a suspend function, so it runs in a coroutine that is cancelled once
            // the view is destroyed.
            val onWalletClick: (String) -> Unit = { walletId ->
                viewLifecycleOwner.lifecycleScope.launch {
                    presenter.markSelected(walletId)
                }
            }
            // Flips the category's flag: a missing or false entry becomes true, and true becomes
            // false; for example, "Main" absent → true → false on repeated clicks.
            val onCategoryClick: (String) -> Unit = { categoryName ->
                selectedWallets[categoryName] = selectedWallets[categoryName] != true
            }
            // The category's button opens the add-wallet screen (id_7f0a07dc, as the other version's
            // hub ActionDispatcher2 does for this row's button).
            val onWalletsChanged: () -> Unit = {
                presenter.viewState.showBottomSheet(ActionOnlyNavDirections(R.id.id_7f0a07dc))
            }

            // The diff callback given here is what the async differ uses to compare each new list
            // with the previous one when showWallets sets items.
            val adapter = WalletCategoryAdapter(WalletCategoryDiffCallback())

            // Registers one delegate for WalletCategory rows, inflating ItemWalletBinding and
            // handing each row's binding to bindWalletCategory with the selection map and the
            // three callbacks.
            adapter.delegates.addDelegate(
                adapterDelegateViewBinding<WalletCategory, WalletCategory, ItemWalletBinding>(
                    { inflater, parent ->
                        ItemWalletBinding.inflate(inflater, parent, false)
                    },
                    { item, _, _ ->
                        item is WalletCategory
                    },
                    { parent ->
                        LayoutInflater.from(parent.context)
                    },
                    {
                        bindWalletCategory(
                            selectedWallets,
                            onCategoryClick,
                            onWalletsChanged,
                            onWalletClick
                        )
                    },
                )
            )

            // The adapter must be attached here because showWallets finds it again by casting
            // recyclerView.adapter.
            recyclerView.adapter = adapter

            failedView.setOnClickListener {

                // A click on failedView posts the refresh result to the parent rather than
                // reloading anything here.
                clearSelection()
            }

            // ----------------------------------
            // NAME CLICK
            // ----------------------------------

            currentNameView.setOnClickListener {

                findNavController().popBackStack()
            }
        }

        // ----------------------------------
        // BACK
        // ----------------------------------

        onBackPress {

            findNavController().popBackStack()
        }
    }

    override fun setCurrency(name: String?) {

        binding?.currentNameView?.text = name
        binding?.currentNameView
            ?.fadeInDefault(200)
    }

    @Suppress("UNCHECKED_CAST")
    override fun showWallets(wallets: List<Any>) {

        // The safe cast yields null when the binding is gone or the adapter is not an
        // AsyncListDifferDelegationAdapter, and then the new list is dropped.
        val adapter =
            binding
                ?.recyclerView
                ?.adapter as? AsyncListDifferDelegationAdapter<Any>

        // Assigning items submits the list to the adapter's async differ, which computes the
        // changes and then updates the rows.
        adapter?.items = wallets
    }

    override fun showProgress(show: Boolean) {

        // The flag passed in only controls failedView's fade visibility.
        binding?.failedView?.setFadeVisible(show)
    }

    override fun showEmpty(show: Boolean) {

        binding
            ?.failedView
            ?.setVisibleProgressBar(show)
    }

    override fun clearSelection() {

        // Any listener registered on parentFragmentManager under this request key receives the
        // bundle with REFRESH set to true.
        val bundle = bundleOf(
            "REFRESH" to true
        )

        parentFragmentManager
            .setFragmentResult(
                "WALLET_REQUEST_CODE",
                bundle
            )
    }

    override fun showSelector(
        list: List<ItemModel>
    ) {

        // The sheet is attached to childFragmentManager, so it belongs to this fragment; the
        // lambda receives the id of the chosen item.
        ItemListBottomSheet
            .Factory
            .show(
                fragmentManager =
                    childFragmentManager,
                items = list
            ) { itemId ->

                viewLifecycleOwner.lifecycleScope.launch {
                    // Builds ChangeCurrencyCoroutine with the presenter and the chosen id, then
                    // invokes it inside the view lifecycle scope.
                    ChangeCurrencyCoroutine(presenter, itemId)()
                }
            }
    }
}
