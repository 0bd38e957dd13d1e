/*
 * Shows one Peltaria merchant through a Moxy presenter that is keyed on the merchant id from the
 * navigation arguments. createBinding inflates the layout, checks each required child in turn and
 * builds a MerchantBinding. The view-command methods cast binding back to MerchantBinding and
 * update its widgets, and do nothing while it is null. onViewCreated sends toolbar, button, row
 * and pull-to-refresh events to the presenter, which answers through the MerchantView methods
 * here.
 */
package com.qualeto.android.services.feature.peltaria.ui.merchants.merchant

import com.qualeto.android.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import com.qualeto.android.domain.entity.services.peltaria.Merchant
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.IconButton
import com.qualeto.core.ui.widget.item.ItemList
import com.qualeto.core.ui.widget.item.ItemRetail
import com.qualeto.core.ui.widget.refresh.RefreshHeaderView
import com.qualeto.core.ui.widget.scroll.HiceNestedScrollView
import app.binding2.MerchantBinding
import app.ui.helpers.setPressLift
import com.qualeto.android.services.feature.peltaria.ui.main.ToPeltariaPaymentsAccepting
import com.qualeto.core.data.entity.ui.enums.ThemeMode
import org.koin.android.ext.android.get
import app.ui.helpers.navigateWithSlideTop
import app.ui.helpers.setVisibleOrGone
import moxy.ktx.moxyPresenter

class MerchantFragment : BaseFragment<ViewBinding>(), MerchantView {

    /**
     * Read lazily, first by the presenter factory below, for merchantId.
     */
    private val navArgs by navArgs<MerchantFragmentArgs>()

    // Each lookup records its id first, so a missing view can be named in the exception.
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // attachToRoot is false, so the container only supplies layout params.
        val view = inflater.inflate(R.layout.fragment_merchant, container, false)
        var id = R.id.coordinator
        // The coordinator and the scroll view are only checked for presence; the binding keeps
        // neither of them.
        if (ViewBindings.findChildViewById<CoordinatorLayout>(view, id) != null) {
            id = R.id.error_layout
            val errorLayout = ViewBindings.findChildViewById<FailedToLoadPageView>(view, id)
            if (errorLayout != null) {
                id = R.id.list
                val list = ViewBindings.findChildViewById<ItemList>(view, id)
                if (list != null) {
                    id = R.id.button
                    val button = ViewBindings.findChildViewById<IconButton>(view, id)
                    if (button != null) {
                        id = R.id.second_list
                        val secondList = ViewBindings.findChildViewById<ItemList>(view, id)
                        if (secondList != null) {
                            id = R.id.retail
                            val retail = ViewBindings.findChildViewById<ItemRetail>(view, id)
                            if (retail != null) {
                                id = R.id.scroll_view
                                if (ViewBindings.findChildViewById<HiceNestedScrollView>(view, id) != null) {
                                    id = R.id.toolbar
                                    val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, id)
                                    if (toolbar != null) {
                                        id = R.id.refresh_view
                                        val refreshView = ViewBindings.findChildViewById<RefreshHeaderView>(view, id)
                                        if (refreshView != null) {
                                            // The layout root must be a ConstraintLayout, or this
                                            // cast throws ClassCastException.
                                            return MerchantBinding(
                                                view as ConstraintLayout,
                                                errorLayout,
                                                list,
                                                button,
                                                secondList,
                                                retail,
                                                toolbar,
                                                refreshView,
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
        // id still holds the lookup that failed; for example, a missing toolbar reports
        // R.id.toolbar's resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Built on first access; each get() resolves the data source and the analytics tracker from
     * Koin by the constructor's parameter types.
     */
    val presenter by moxyPresenter { MerchantPresenter(navArgs.merchantId, get(), get()) }

    override fun showMerchant(merchant: Merchant?) {
        // A null merchant leaves every widget as it was.
        merchant ?: return
        (binding as MerchantBinding?)?.run {
            retail.setMerchantData(merchant)
            // A null status hides the button, and the when below then leaves its title unchanged.
            button.setVisibleOrGone(merchant.status != null)
            // Sets the title only: CREATED and ACTIVE read stop, while STOPPED, BLOCKED and
            // UNDER_REVIEW read reopen.
            when (merchant.status) {
                Merchant.MerchantStatus.CREATED,
                Merchant.MerchantStatus.ACTIVE,
                -> button.setTitle(getString(R.string.peltaria_merchant_stop))

                Merchant.MerchantStatus.STOPPED,
                Merchant.MerchantStatus.BLOCKED,
                Merchant.MerchantStatus.UNDER_REVIEW,
                -> button.setTitle(getString(R.string.peltaria_merchant_reopen))

                else -> {}
            }
            // The button is clickable only for STOPPED or ACTIVE. CREATED shows stop but is
            // disabled, and BLOCKED and UNDER_REVIEW show reopen but are disabled. This matches
            // the presenter, which resumes a STOPPED merchant and sends any other to the suspend
            // screen.
            button.isEnabled = merchant.status == Merchant.MerchantStatus.STOPPED ||
                merchant.status == Merchant.MerchantStatus.ACTIVE
        }
    }

    /**
     * The elvis return leaves before navigating, so a null merchant opens nothing.
     */
    override fun showMerchantDetails(merchant: Merchant?) {
        navigateWithSlideTop(
            ToPeltariaPaymentsAccepting(merchant ?: return)
        )
    }

    /**
     * Null text shows nothing; any other text goes to a dark-themed snackbar.
     */
    override fun showErrorMessage(value: String?) {
        value?.let { showSnack(it, ThemeMode.DARK) }
    }

    /**
     * The loading flag drives the fade visibility of the error layout.
     */
    override fun setLoading(value: Boolean) {
        (binding as MerchantBinding?)?.run {
            errorLayout?.setFadeVisible(value)
        }
    }

    /**
     * Shows or hides the button's progress bar while the presenter resumes payments after a click
     * on a STOPPED merchant.
     */
    override fun setPaymentsInProgress(value: Boolean) {
        (binding as MerchantBinding?)?.run {
            button?.setVisibleProgressBar(value)
        }
    }

    /**
     * Stops the pull-to-refresh indicator that the user's pull started.
     */
    override fun hideRefreshing() {
        (binding as MerchantBinding?)?.run {
            refreshView?.stopRefreshing()
        }
    }

    /**
     * Forwards each event to the presenter: the secondList row leads to showMerchantDetails, and
     * the button leads to the stop or reopen handling.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as MerchantBinding?)?.run {
            toolbar.setPressLift()
            toolbar.setOnNavClickListener { presenter.close() }
            button.setOnClickListener { presenter.onButtonClicked() }
            secondList.setOnClickListener { presenter.onPaymentsClicked() }
            list.setOnClickListener { presenter.onAccountClicked() }
            refreshView.setOnRefreshListener { presenter.onRefresh() }
        }
    }

    /**
     * An informational dialog whose only button is close.
     */
    override fun showStatusUnavailable() {
        showInfoDialog(
            titleRes = R.string.peltaria_merchant_status_unavailable_title,
            messageRes = R.string.peltaria_merchant_status_unavailable_message,
            positiveButtonText = R.string.close,
        )
    }

    override fun dismissDialog() {
        (binding as MerchantBinding?)?.run {
            errorLayout?.setVisibleProgressBar(true)
        }
    }

    /**
     * Same handling as showErrorMessage: null is dropped and any text goes to a dark snackbar.
     */
    override fun showMessage(message: String?) {
        message?.let { showSnack(it, ThemeMode.DARK) }
    }

    /**
     * The message resource is resolved only while the binding exists.
     */
    override fun showMessageResId(messageId: Int) {
        (binding as MerchantBinding?)?.run {
            // Posting defers the snackbar to the toolbar's message queue, after any work already
            // pending on the UI thread.
            toolbar.post {
                showSnack(getString(messageId), ThemeMode.DARK)
            }
        }
    }
}
