/*
 * Runs the crypto wallet screen: a balance header, a promo banner, an events strip, a list of coin
 * rows and buy, sell and send actions. All logic sits in WalletPresenter, which the Moxy delegate
 * creates; the presenter reaches the screen only through the WalletView methods below, called on
 * its viewState. Clicks call back into the presenter, and most open destinations through
 * presenter.viewState.showBottomSheet, so navigation goes through the view state too. The view
 * methods reach their widgets through binding?, so a call made while binding is null does nothing.
 */
package com.qualeto.android.feature.crypto.wallet.main.wallets

import app.format.AppHelper
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.ActionOnlyNavDirections
import app.ui.screen.BaseFragment
import app.paging.ViewFinder.findChildViewById
import app.ui.helpers.navigateUp
import app.ui.sheet.RichTextBottomSheet
import com.qualeto.android.R
import com.qualeto.android.domain.entity.crypto.Mode
import com.qualeto.android.feature.crypto.wallet.main.ToBuyingDirections
import com.qualeto.android.feature.crypto.wallet.main.ToCryptoOperationDirections
import com.qualeto.android.feature.crypto.wallet.main.ToLimitsDirections
import com.qualeto.android.feature.crypto.wallet.main.ToTransferDirections
import com.qualeto.android.feature.crypto.wallet.main.ToWalletListDirections
import com.qualeto.android.feature.crypto.wallet.main.ToWithdrawDirections
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import com.google.android.material.textview.MaterialTextView
import androidx.fragment.app.setFragmentResultListener
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.feature.crypto.widget.BalanceView
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.IconButton
import com.qualeto.core.ui.widget.events.EventsView
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView
import app.ui.levels.ItemModel
import app.ui.sheet.ItemListBottomSheet
import databinding.FragmentWalletBinding
import moxy.ktx.moxyPresenter
import app.payment.requisites.Requisites
import app.payment.requisites.RequisitesAdapter
import app.ui.helpers.applySystemInsets
import app.ui.helpers.hide
import app.ui.helpers.ViewHelper.hide
import app.ui.helpers.loadImage
import app.crypto.model.Header

class WalletFragment : BaseFragment<FragmentWalletBinding>(), WalletView {

    /**
     * Koin resolves the six get() calls by the types of the constructor parameters, in order;
     * moxyPresenter builds the presenter only when the delegate has none stored for this screen.
     */
    val presenter: WalletPresenter by moxyPresenter { WalletPresenter(get(), get(), get(), get(), get(), get()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered only when a parent fragment exists, and on that parent, so it
        // follows the parent's lifecycle; with no parent fragment, results sent under
        // WALLET_REQUEST_CODE are not received.
        parentFragment?.let {
            // One result can carry both keys: a WALLET string starts fragmentResultCoroutine with
            // that string, and a REFRESH entry then also reloads.
            it.setFragmentResultListener("WALLET_REQUEST_CODE") { _, bundle ->
                bundle.getString("WALLET")?.let { wallet -> presenter.scope.launch { presenter.fragmentResultCoroutine(wallet) } }
                // Only the presence of the REFRESH key counts, not its value; it reloads the
                // default wallet (null) with refresh false, so no progress is shown.
                if (bundle.containsKey("REFRESH")) presenter.loadWallets(null, false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // The toolbar's navigation icon leaves the screen through navigateUp.
            toolbar.setOnNavClickListener { navigateUp() }
            // The balance's button opens the wallet list (ToWalletListDirections, with the shown wallet),
            // whose choice comes back under WALLET_REQUEST_CODE (onCreate).
            balance.onBtnClickListener = { presenter.viewState.showBottomSheet(ToWalletListDirections(presenter.selectedWallet?.walletId)) }
            // The restriction text, shown by showMessage, opens the search dialog destination
            // through the view state.
            restriction.setOnClickListener {
                presenter.viewState.showBottomSheet(ActionOnlyNavDirections(R.id.searchDialogNoneFragment))
            }
            // Selling, sending and buying are tracked (two strings joined, upper-cased with
            // Locale.ROOT), then run only after the identity check.
            sellText.setOnClickListener {
                // Tracking runs before the identity check, so the tap is recorded even when
                // onIdentityStatus opens identification instead of the sell sheet.
                presenter.walletSession.trackOperation(operationName(2132019503, 2132019504))
                presenter.checkIdentityStatus { presenter.viewState.showBottomSheet(ToWithdrawDirections(Mode.WITHDRAW)) }
            }
            sendText.setOnClickListener {
                presenter.walletSession.trackOperation(operationName(2132019505, 2132019508))
                presenter.checkIdentityStatus { presenter.viewState.showBottomSheet(ToTransferDirections(Mode.TRANSFER)) }
            }
            buyText.setOnClickListener {
                presenter.walletSession.trackOperation(operationName(2132019501, 2132019502))
                presenter.checkIdentityStatus { presenter.viewState.showBottomSheet(ToBuyingDirections(Mode.BUYING)) }
            }
            // The action button starts the crypto selector in the presenter's scope, not in the
            // fragment's.
            actionButton.setOnClickListener { presenter.scope.launch { presenter.openCryptoSelectorCoroutine() } }
            // The adapter is set only here; showPaymentMethods casts it back to RequisitesAdapter
            // to fill it.
            rvRequisites.adapter = RequisitesAdapter()
            root.applySystemInsets()
            // A pull reloads the default wallet with refresh false, so the spinner of failedToLoad
            // is not shown, and in parallel fetches the header and the events again; showLoading
            // later stops the pull indicator.
            swipe.setOnRefreshListener {
                presenter.loadWallets(refresh = false)
                presenter.scope.launch { GetHeader(presenter)() }
                presenter.scope.launch { CryptoEvents(presenter)() }
            }
            // A tap on the failure page calls loadWallets() with its defaults (null wallet,
            // refresh true), so unlike a pull it shows the progress first.
            failedToLoad.setOnClickListener { presenter.loadWallets() }
        }
    }

    /**
     * The views are looked up one by one; each lookup first stores its id in id, so when one is
     * missing the exception after the chain names the resource of that id.
     */
    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentWalletBinding {
        // attachToRoot is false: the caller attaches the view; the root is cast to
        // ConstraintLayout below.
        val view = inflater.inflate(2131558750, group, false)
        var id = 2131361920
        // For example, if this lookup succeeds but the next one finds nothing, id still holds
        // 2131362030 and the error names that resource.
        val balance = findChildViewById(view, 2131361920) as BalanceView?
        if (balance != null) {
            id = 2131362030
            val actionButton = findChildViewById(view, 2131362030) as IconButton?
            if (actionButton != null) {
                id = 2131362441
                val promoContainer = findChildViewById(view, 2131362441) as ConstraintLayout?
                if (promoContainer != null) {
                    id = 2131362450
                    val contentContainer = findChildViewById(view, 2131362450) as ConstraintLayout?
                    if (contentContainer != null) {
                        id = 2131362504
                        // This view only has to exist; no reference to it goes into the binding.
                        if (findChildViewById<View>(view, 2131362504) != null) {
                            id = 2131362626
                            val events = findChildViewById(view, 2131362626) as EventsView?
                            if (events != null) {
                                id = 2131362640
                                val failedToLoad = findChildViewById(view, 2131362640) as FailedToLoadPageView?
                                if (failedToLoad != null) {
                                    id = 2131363008
                                    val buyIcon = findChildViewById(view, 2131363008) as AppCompatImageView?
                                    if (buyIcon != null) {
                                        id = 2131363042
                                        val promoIcon = findChildViewById(view, 2131363042) as ImageView?
                                        if (promoIcon != null) {
                                            id = 2131363094
                                            val sellIcon = findChildViewById(view, 2131363094) as AppCompatImageView?
                                            if (sellIcon != null) {
                                                id = 2131363114
                                                val sendIcon = findChildViewById(view, 2131363114) as AppCompatImageView?
                                                if (sendIcon != null) {
                                                    id = 2131363460
                                                    val rvRequisites = findChildViewById(view, 2131363460) as RecyclerView?
                                                    if (rvRequisites != null) {
                                                        val root = view as ConstraintLayout
                                                        id = 2131364081
                                                        val toolbar = findChildViewById(view, 2131364081) as HiceToolbar?
                                                        if (toolbar != null) {
                                                            id = 2131364156
                                                            val buyText = findChildViewById(view, 2131364156) as MaterialTextView?
                                                            if (buyText != null) {
                                                                id = 2131364301
                                                                val promoDescription = findChildViewById(view, 2131364301) as MaterialTextView?
                                                                if (promoDescription != null) {
                                                                    id = 2131364302
                                                                    val promoTitle = findChildViewById(view, 2131364302) as MaterialTextView?
                                                                    if (promoTitle != null) {
                                                                        id = 2131364468
                                                                        val restriction = findChildViewById(view, 2131364468) as MaterialTextView?
                                                                        if (restriction != null) {
                                                                            id = 2131364472
                                                                            val sellText = findChildViewById(view, 2131364472) as MaterialTextView?
                                                                            if (sellText != null) {
                                                                                id = 2131364578
                                                                                val sendText = findChildViewById(view, 2131364578) as MaterialTextView?
                                                                                if (sendText != null) {
                                                                                    id = 2131364632
                                                                                    val swipe = findChildViewById(view, 2131364632) as RefreshHeaderView?
                                                                                    if (swipe != null) {
                                                                                        // The binding is built only when all nineteen
                                                                                        // looked-up views were found; any null lookup falls
                                                                                        // through to the throw.
                                                                                        return FragmentWalletBinding(
                                                                                            root, balance, actionButton, promoContainer,
                                                                                            contentContainer, events, failedToLoad, buyIcon,
                                                                                            promoIcon, sellIcon, sendIcon, rvRequisites,
                                                                                            toolbar, buyText, promoDescription, promoTitle,
                                                                                            restriction, sellText, sendText, swipe,
                                                                                        )
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if id does not name a resource,
        // replacing the NullPointerException.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * A null header hides the promo; a non-null one fills and shows it.
     */
    override fun showCrypto(model: Header?) {
        binding?.run {
            if (model != null) {
                promoContainer.visibility = View.VISIBLE
                promoTitle.text = model.title
                promoDescription.text = model.description
                // While the promo is shown, the content's top padding is set to 0; left, right and
                // bottom keep their values.
                contentContainer.setPadding(
                    contentContainer.paddingLeft,
                    0,
                    contentContainer.paddingRight,
                    contentContainer.paddingBottom,
                )
                // The listener holds this model, so a later showCrypto call replaces it along with
                // the header.
                promoContainer.setOnClickListener {
                    // With no details, the sheet still opens, with a null title and description.
                    RichTextBottomSheet().apply {
                        message = model.details?.title
                        formattedText = model.details?.description
                    }.show(childFragmentManager, RichTextBottomSheet::class.java.simpleName)
                }
                // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException for any other string.
                promoContainer.setBackgroundColor(Color.parseColor(model.backgroundColor))
                // The icon is loaded from model.iconUrl.
                promoIcon.loadImage(model.iconUrl)
            } else {
                hide(promoContainer)
            }
        }
    }

    /**
     * Each call replaces both the list and the click handler of the events view.
     */
    override fun showEvents(model: List<Event>) {
        binding?.run {
            // The whole list is replaced, not merged with the previous one.
            events.events = model
            events.onClick = { event ->
                // Events other than these two types show nothing.
                when (event) {
                    is Event.ImexBuyCyneNix -> presenter.viewState.showBottomSheet(ToCryptoOperationDirections(null, event.operationId))
                    is Event.TypeOnlyEventOne -> presenter.viewState.showBottomSheet(ToLimitsDirections(false))
                    else -> Unit
                }
            }
        }
    }

    /**
     * The rows come from mapWallets: name, currency, value, balance and the equivalent with "=".
     */
    override fun showPaymentMethods(model: List<Requisites>) {
        (binding?.rvRequisites?.adapter as RequisitesAdapter).setItems(model)
    }

    override fun showAmount(amount: Double, currency: String, wallet: String) {
        binding?.balance?.run {
            // Uses the same formatNumber(8, ...) call as the coin balances in the requisite
            // rows.
            setAmount(AppHelper.formatNumber(8, amount))
            // The currency and wallet strings are passed on unchanged.
            setCurrency(currency)
            setWallet(wallet)
        }
    }

    /**
     * A picked item starts changeCurrency in the presenter's scope, so the change is not tied to
     * the sheet's lifecycle.
     */
    override fun showCryptoList(model: List<ItemModel>) {
        // The sheet is shown with the child fragment manager, so it belongs to this fragment.
        ItemListBottomSheet.Factory.show(childFragmentManager, model) { item -> presenter.scope.launch { presenter.changeCurrency(item) } }
    }

    /**
     * The text is made visible even when message is null, in which case it shows empty; nothing
     * here hides it again.
     */
    override fun showMessage(message: String?) {
        binding?.restriction?.text = message
        binding?.restriction?.visibility = View.VISIBLE
    }

    /**
     * The address is passed to the balance view as its restriction description; null goes through
     * as it is.
     */
    override fun showAddress(address: String?) {
        binding?.balance?.setRestrictionDescription(address)
    }

    /**
     * Buying (setRefreshing), sending (setEmptyVisible) and selling (setButtonsEnabled): text and
     * icon always change enabled state together.
     */
    override fun setRefreshing(enabled: Boolean) {
        binding?.run {
            buyText.isEnabled = enabled
            buyIcon.isEnabled = enabled
        }
    }

    override fun setEmptyVisible(enabled: Boolean) {
        binding?.run {
            sendText.isEnabled = enabled
            sendIcon.isEnabled = enabled
        }
    }

    override fun setButtonsEnabled(enabled: Boolean) {
        binding?.run {
            sellText.isEnabled = enabled
            sellIcon.isEnabled = enabled
        }
    }

    /**
     * These three forward to widgets: the fade and progress of failedToLoad and the refresh state
     * of swipe.
     */
    override fun setFadeVisible(enabled: Boolean) { binding?.failedToLoad?.setFadeVisible(enabled) }
    override fun setProgressVisible(enabled: Boolean) { binding?.failedToLoad?.setVisibleProgressBar(enabled) }
    /**
     * Stopping swipe here ends the pull indicator that the swipe listener started.
     */
    override fun showLoading() { binding?.swipe?.stopRefreshing() }

    /** The operation's analytics name: two strings joined and upper-cased with Locale.ROOT. */
    private fun operationName(first: Int, second: Int): String =
        (requireContext().getString(first) + requireContext().getString(second)).uppercase(java.util.Locale.ROOT)
}
