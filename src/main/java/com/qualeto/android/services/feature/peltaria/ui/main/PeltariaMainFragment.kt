/*
 * Shows the service's main screen as a RecyclerView list and implements the view interface that
 * PeltariaMainPresenter drives. The presenter comes from Koin through moxyPresenter. It pushes
 * item lists into showItems and switches progress and loading on and off. onViewCreated gives each
 * item type its own adapter delegate, whose click handlers either navigate with
 * navigateWithSlideTop or open a link. Pull-to-refresh and taps on the error layout call back into
 * the presenter, and the view methods reach views through binding with safe calls, so they do
 * nothing while binding is null.
 */
package com.qualeto.android.services.feature.peltaria.ui.main

import com.qualeto.android.R
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.ActionOnlyNavDirections
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.qualeto.android.domain.entity.services.peltaria.MainReceivePayments
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView
import databinding.ExchangeView
import databinding.ItemQringButtonBinding
import databinding.ItemQringDividerBinding
import databinding.ItemQringEmployeesBinding
import databinding.ItemQringMerchantsBinding
import databinding.ItemQringReceivePaymentsBinding
import app.ui.store.DelegateAdapter as BindingAdapterDelegate
import app.ui.helpers.navigateWithSlideTop
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleBackgroundMode
import app.list.ItemListAdapter
import app.list.ServiceItemDiffCallback
import app.model3.PeltariaMainButton
import model.QringMainDivider
import app.model3.PeltariaMainEmployees
import app.model3.PeltariaMainItem
import app.model3.PeltariaMainMerchants
import kotlinx.coroutines.launch
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.ui.screen.BaseFragment

class PeltariaMainFragment : BaseFragment<ExchangeView>(), PeltariaMainView {

    /**
     * Loading state is shown only as the error layout's fade visibility; false hides it, and
     * hideProgress2 ends progress this way too.
     */
    override fun setLoading(loading: Boolean) {
        binding?.errorLayout?.setFadeVisible(loading)
    }

    /**
     * The margin, fade and logo arguments are ignored; both overloads only turn on the progress
     * bar inside the error layout.
     */
    override fun showProgress(horizontalMargin: Int, verticalMargin: Int, fadeApp: Boolean, showLogo: Boolean) {
        binding?.errorLayout?.setVisibleProgressBar(true)
    }

    override fun showProgress() = showProgress(0, 0, false, false)

    override fun hideProgress2() = setLoading(false)

    // Nothing on this screen reports being offline.
    override fun showOffline() = Unit

    // Inflates the layout and fails with the name of the first required view that is missing
    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup): ExchangeView {
        val layoutRes = R.layout.layout_fragment_peltaria_main
        val view = inflater.inflate(layoutRes, parent, false)
        // id is advanced before each lookup, so when a lookup fails it still holds the ID of the
        // missing view and the error below can name it; for example, a layout without the recycler
        // ends with id = R.id.recycler.
        var id = R.id.constraintLayout
        // constraintLayout is only checked for presence and is not kept in the binding.
        if (ViewBindings.findChildViewById<CoordinatorLayout>(view, id) != null) {
            id = R.id.errorLayout
            val errorLayout = ViewBindings.findChildViewById<FailedToLoadPageView>(view, id)
            if (errorLayout != null) {
                id = R.id.recycler
                val recycler = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (recycler != null) {
                    id = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, id)
                    if (toolbar != null) {
                        id = R.id.swipeSale
                        val refreshHeader = ViewBindings.findChildViewById<RefreshHeaderView>(view, id)
                        if (refreshHeader != null) {
                            // The inflated root itself becomes rootView, so the layout's top
                            // element has to be a ConstraintLayout or this cast throws
                            // ClassCastException.
                            return ExchangeView(
                                rootView = view as ConstraintLayout,
                                errorLayout = errorLayout,
                                recycler = recycler,
                                toolbar = toolbar,
                                refreshHeader = refreshHeader
                            )
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    /**
     * Moxy keeps this presenter across view recreation, and Koin's get looks up or builds the
     * instance.
     */
    val presenter by moxyPresenter { get<PeltariaMainPresenter>() }

    /**
     * The support notice and the error message are both reached by action ID alone and carry no
     * arguments.
     */
    override fun showSupportNotice() {
        val action = ActionOnlyNavDirections(R.id.to_supportBottomDialogFragment)
        navigateWithSlideTop(action)
    }

    /**
     * Replaces the list through the adapter set in onViewCreated; if binding is null or the
     * adapter is not an ItemListAdapter, the items are dropped without notice.
     */
    override fun showItems(items: List<PeltariaMainItem>) {
        (binding?.recycler?.adapter as? ItemListAdapter)?.setItems(items)
    }

    override fun finishRefresh() {
        binding?.refreshHeader?.stopRefreshing()
    }

    override fun showErrorMessage() {
        val action = ActionOnlyNavDirections(R.id.to_top_errorFragment)
        navigateWithSlideTop(action)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Everything below runs only when binding exists, and the listeners capture this binding's
        // views.
        binding?.apply {
            toolbar.setPressLift()
            // The toolbar's navigation icon acts as the activity's back action and does nothing
            // when the fragment has no activity.
            toolbar.setOnNavClickListener {
                activity?.onBackPressed()
            }
            recycler.setRippleBackgroundMode(R.dimen.bg_top_radius_16dp, 1)
            // Receives the merchant picked by the receive-payments row and passes it on as a
            // NavDirections argument.
            val onReceivePaymentsClick: (Merchant) -> Unit = { merchant ->
                navigateWithSlideTop(ToPeltariaPaymentsAccepting(merchant))
            }
            val onMerchantsClick: () -> Unit = {
                navigateWithSlideTop(ActionOnlyNavDirections(R.id.toPeltariaMerchants))
            }
            val onEmployeesClick: () -> Unit = {
                navigateWithSlideTop(ActionOnlyNavDirections(R.id.toPeltariaEmployees))
            }
            // Button rows open their URL in whichever app handles ACTION_VIEW for it.
            val onButtonClick: (String?) -> Unit = { url ->
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
            // One delegate per item type shown in the list
            recycler.adapter = ItemListAdapter(ServiceItemDiffCallback()).apply {
                // Each delegate claims items by a type check, so every PeltariaMainItem subtype that
                // can be shown needs its own delegate here.
                delegatesManager.addDelegate(
                    BindingAdapterDelegate<MainReceivePayments, PeltariaMainItem, ItemQringReceivePaymentsBinding>(
                        { inflater, parent -> ItemQringReceivePaymentsBinding.inflate(inflater, parent, false) },
                        { item, _, _ -> item is MainReceivePayments },
                        {
                            // The listener is set once per view holder but reads getItem() when
                            // tapped, so it uses the item bound at that moment; only the first
                            // merchant is passed on, and an empty merchant list makes the tap do
                            // nothing.
                            binding.root.setOnClickListener {
                                getItem().items.firstOrNull()?.let(onReceivePaymentsClick)
                            }
                        },
                        { parent -> LayoutInflater.from(parent.context) }
                    )
                )
                // The merchants and employees rows read no data from the item on click and always
                // open the same destination.
                delegatesManager.addDelegate(
                    BindingAdapterDelegate<PeltariaMainMerchants, PeltariaMainItem, ItemQringMerchantsBinding>(
                        { inflater, parent -> ItemQringMerchantsBinding.inflate(inflater, parent, false) },
                        { item, _, _ -> item is PeltariaMainMerchants },
                        { binding.root.setOnClickListener { onMerchantsClick() } },
                        { parent -> LayoutInflater.from(parent.context) }
                    )
                )
                delegatesManager.addDelegate(
                    BindingAdapterDelegate<PeltariaMainEmployees, PeltariaMainItem, ItemQringEmployeesBinding>(
                        { inflater, parent -> ItemQringEmployeesBinding.inflate(inflater, parent, false) },
                        { item, _, _ -> item is PeltariaMainEmployees },
                        { binding.root.setOnClickListener { onEmployeesClick() } },
                        { parent -> LayoutInflater.from(parent.context) }
                    )
                )
                // The divider has nothing to bind and no listener.
                delegatesManager.addDelegate(
                    BindingAdapterDelegate<QringMainDivider, PeltariaMainItem, ItemQringDividerBinding>(
                        { inflater, parent -> ItemQringDividerBinding.inflate(inflater, parent, false) },
                        { item, _, _ -> item is QringMainDivider },
                        { },
                        { parent -> LayoutInflater.from(parent.context) }
                    )
                )
                // The title is set again on each bind because holders are reused across button
                // items, while the click listener reads the current item's url at tap time.
                delegatesManager.addDelegate(
                    BindingAdapterDelegate<PeltariaMainButton, PeltariaMainItem, ItemQringButtonBinding>(
                        { inflater, parent -> ItemQringButtonBinding.inflate(inflater, parent, false) },
                        { item, _, _ -> item is PeltariaMainButton },
                        { bind { binding.title.setText(getItem().title) }; binding.root.setOnClickListener { onButtonClick(getItem().url) } },
                        { parent -> LayoutInflater.from(parent.context) }
                    )
                )
            }
            // Pull-to-refresh reloads the service (refresh, which stops the header when done);
            // tapping the error layout runs loadIfNeeded, which fetches only while the service is
            // null, otherwise it just clears the loading state.
            refreshHeader.setOnRefreshListener {
                presenter.scope.launch { presenter.refresh() }
            }
            errorLayout.setOnClickListener {
                presenter.loadIfNeeded()
            }
        }
    }
}
