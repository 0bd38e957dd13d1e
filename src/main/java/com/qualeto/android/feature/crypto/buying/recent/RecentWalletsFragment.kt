/*
 * Shows the user's own and recent recipient wallets for a coin as a list, with retry, error and
 * empty handling, and routes a chosen wallet to the next screen. The view binding is built by hand
 * in inflateBinding and cast back to RecentWalletsBinding wherever a child is needed, which gives
 * null while no view exists. The presenter, created through Koin with the navigation arguments,
 * owns loading; the fragment sends retries to presenter.loadWallets and reads presenter.getArgs to
 * build directions. Navigation goes through presenter.viewState.showBottomSheet.
 */
package com.qualeto.android.feature.crypto.buying.recent

import com.qualeto.android.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import ui.base.BaseScreenFragment
import bindings.RecentWalletsBinding
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.feature.crypto.buying.recent.adapter.ExternalWallet
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import androidx.navigation.fragment.navArgs
import com.qualeto.core.ui.view.FailedToLoadView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.IconButton
import com.qualeto.core.ui.widget.item.ItemDivider
import app.ui.helpers.ViewHelper
import moxy.ktx.MoxyKtxDelegate
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf
import app.ui.sheet.ItemListBottomSheet
import app.ui.levels.ItemModel
import wallet.WalletListAdapter
import androidx.viewbinding.ViewBindings

class RecentWalletsFragment : BaseScreenFragment<androidx.viewbinding.ViewBinding>(), RecentWalletsView {
    /**
     * Inflates the layout and looks up six required children in a fixed order, stopping at the
     * first one missing; for example, if errorView is absent, viewId is R.id.errorView and the
     * exception names that resource. On success the root must be a ConstraintLayout for the cast.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): androidx.viewbinding.ViewBinding {
        val root: View = inflater.inflate(2131558632, container, false)
        // Id of the view looked up last, reported when it is missing
        var viewId: Int = R.id.actionButton
        val actionButton: IconButton? = ViewBindings.findChildViewById<View>(root, R.id.actionButton) as IconButton?
        if (actionButton != null) {
            viewId = R.id.errorView
            val errorView: FailedToLoadView? = ViewBindings.findChildViewById<View>(root, R.id.errorView) as FailedToLoadView?
            if (errorView != null) {
                viewId = R.id.recyclerView
                val recyclerView: RecyclerView? = ViewBindings.findChildViewById<View>(root, R.id.recyclerView) as RecyclerView?
                if (recyclerView != null) {
                    viewId = R.id.scrollView
                    val scrollView: NestedScrollView? = ViewBindings.findChildViewById<View>(root, R.id.scrollView) as NestedScrollView?
                    if (scrollView != null) {
                        viewId = R.id.toolbar
                        val toolbar: HiceToolbar? = ViewBindings.findChildViewById<View>(root, R.id.toolbar) as HiceToolbar?
                        if (toolbar != null) {
                            viewId = R.id.messageView
                            val messageView: MaterialTextView? = ViewBindings.findChildViewById<View>(root, R.id.messageView) as MaterialTextView?
                            if (messageView != null) {
                                return RecentWalletsBinding(root as ConstraintLayout, actionButton, errorView, recyclerView, scrollView, toolbar, messageView)
                            }
                        }
                    }
                }
            }
        }
        val missingId: String = root.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    /**
     * Read lazily from the fragment's arguments Bundle; first needed when the presenter is
     * created.
     */
    val args: RecentWalletsFragmentArgs by navArgs()

    /**
     * Moxy keeps the presenter under this tag and runs the block to create it; Koin builds it with
     * args as its parameter.
     */
    val presenter: RecentWalletsPresenter by MoxyKtxDelegate(mvpDelegate, RecentWalletsPresenter::class.java.name + ".presenter") {
        get<RecentWalletsPresenter> { parametersOf(args) }
    }

    override val actionButton: IconButton?
        get() = (binding as RecentWalletsBinding?)?.actionButton

    override val errorView: FailedToLoadView?
        get() = (binding as RecentWalletsBinding?)?.errorView

    /**
     * The base screen gets no divider, divider icon, scroll view, title or message view from this
     * fragment, as these members return null; the binding's own scrollView and messageView are
     * used only inside this fragment.
     */
    override val divider: ItemDivider?
        get() = null

    /**
     * Items reach the list only when the RecyclerView's adapter is a WalletListAdapter, which
     * onViewCreated installs; with no binding or another adapter the call does nothing.
     */
    override fun showItems(items: List<Any>) {
        (binding as RecentWalletsBinding?)?.recyclerView?.adapter.let { it as? WalletListAdapter }?.setItems(items)
    }

    /**
     * Clearing content here starts a new load, which shows loading before the repository call.
     */
    override fun clearContent() {
        presenter.loadWallets()
    }

    override val recyclerView: RecyclerView?
        get() = (binding as RecentWalletsBinding?)?.recyclerView

    override val dividerIcon: Int?
        get() = null

    override val scrollView: ScrollView?
        get() = null

    override val titleRes: Int?
        get() = null

    override val toolbar: HiceToolbar?
        get() = (binding as RecentWalletsBinding?)?.toolbar

    /**
     * An empty list opens the new wallet screen with the coin, mode and source wallet from the
     * presenter's arguments.
     */
    override fun onEmptyState() {
        presenter.viewState.showBottomSheet(ToNewWalletDirections(presenter.getArgs().coin, presenter.getArgs().mode, presenter.getArgs().srcWallet))
    }

    /**
     * Writes the message into messageView and makes it visible; this fragment never hides it
     * again, and tapping it reloads the wallets.
     */
    override fun showError(message: String) {
        (binding as RecentWalletsBinding?)?.messageView?.text = message
        (binding as RecentWalletsBinding?)?.messageView?.visibility = View.VISIBLE
    }

    /**
     * Loading shows only as the progress bar of errorView.
     */
    override fun showLoading() {
        (binding as RecentWalletsBinding?)?.errorView?.setVisibleProgressBar(true)
    }

    override val messageView: TextView?
        get() = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as RecentWalletsBinding?)?.let { binding ->
            binding.messageView.setOnClickListener({
                presenter.loadWallets()
            })
            ViewHelper.setTransparentRipple(binding.scrollView)
            // A tapped wallet (own or recent) goes back to the confirmation with it; the add row
            // opens the new address with the source wallet of the arguments.
            binding.recyclerView.setAdapter(WalletListAdapter { wallet ->
                val args = presenter.getArgs()
                // The safe casts leave exactly one wallet argument set: an InternalWallet fills
                // the wallet slot and leaves the external one null, and an ExternalWallet does the
                // reverse; the source wallet always comes from the arguments.
                presenter.viewState.showBottomSheet(
                    if (wallet is InternalWallet || wallet is ExternalWallet) {
                        ToConfirmationDirections(args.coin, wallet as? InternalWallet, args.srcWallet, wallet as? ExternalWallet, args.mode)
                    } else ToNewWalletDirections(args.coin, args.mode, args.srcWallet)
                )
            })
        }
    }

    /**
     * Any pick in the sheet reloads the wallets; the picked item itself is not used.
     */
    override fun showRecipients(items: List<ItemModel>) {
        ItemListBottomSheet.Factory.show(getChildFragmentManager(), items, { _ ->
            presenter.loadWallets()
        })
    }
}
