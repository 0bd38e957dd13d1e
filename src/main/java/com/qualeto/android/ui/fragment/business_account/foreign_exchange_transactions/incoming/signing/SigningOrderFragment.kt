/*
 * Shows the screen for signing an incoming currency order, driven by a Moxy presenter.
 * inflateBinding checks thirteen child views and keeps ten of them, plus the root, in the binding.
 * onViewCreated wires back, retry and ripple behaviour. The presenter then fills the screen
 * through the show* callbacks, and the confirm button only gets a click handler once
 * showRateAmounts runs. Signing ends by returning to the navigation start destination, and signed
 * documents are opened by URI.
 */
package com.qualeto.android.ui.fragment.business_account.foreign_exchange_transactions.incoming.signing

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.R
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.signing.SigningOrderPresenter
import com.qualeto.android.presentation.presenter.business_account.foreign_exchange_transactions.incoming.signing.SigningOrderView
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.foreign_exchange_transactions.IncomeCurPaymentItemView
import com.qualeto.core.ui.widget.item.ItemForm
import databinding.SigningOrderBinding
import app.ui.helpers.loadImage
import app.ui.helpers.gone
import app.ui.helpers.navigateToStartDestinationFinally
import app.ui.helpers.openUri
import app.ui.helpers.setRippleWithAlpha
import app.ui.helpers.setDefaultRipple
import app.ui.helpers.setPressLift
import app.format.AppHelper
import moxy.ktx.moxyPresenter
import app.model.Currency2 as NumberFormatConfig
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import fensavia.SigningOrderFragmentArgs
import app.visibility.ScreenTracker
import java.math.BigDecimal

class SigningOrderFragment : BaseFragment<ViewBinding>(), SigningOrderView {

    /**
     * Registered in onCreate, so screen tracking follows this fragment's lifecycle rather than the
     * view's.
     */
    private val screenTracker: ScreenTracker by inject()

    val navArgs: SigningOrderFragmentArgs by navArgs()

    val presenter by moxyPresenter {
        // As PresenterProvider (kind 0) builds it: the task's id comes with navArgs.
        SigningOrderPresenter(get(), navArgs, get(), get(), get(), get(), get())
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558611, container, false)
        // Same pattern as the other screens: id always holds the view being checked, so the
        // exception names the first missing one. The views 2131362781, 2131364274 and 2131364577
        // are only checked for presence and are not passed to the binding.
        var id = 2131362008
        val confirmButton = ViewBindings.findChildViewById<PrimaryButton>(view, 2131362008)
        if (confirmButton != null) {
            id = 2131362640
            val errorLayout = ViewBindings.findChildViewById<FailedToLoadPageView>(view, 2131362640)
            if (errorLayout != null) {
                id = 2131362721
                val rateGroup = ViewBindings.findChildViewById<Group>(view, 2131362721)
                if (rateGroup != null) {
                    id = 2131362726
                    val emptyGroup = ViewBindings.findChildViewById<Group>(view, 2131362726)
                    if (emptyGroup != null) {
                        id = 2131362781
                        if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362781) != null) {
                            id = 2131362885
                            val paymentItem =
                                ViewBindings.findChildViewById<IncomeCurPaymentItemView>(view, 2131362885)
                            if (paymentItem != null) {
                                id = 2131362959
                                val detailsForm = ViewBindings.findChildViewById<ItemForm>(view, 2131362959)
                                if (detailsForm != null) {
                                    id = 2131362982
                                    val rateForm = ViewBindings.findChildViewById<ItemForm>(view, 2131362982)
                                    if (rateForm != null) {
                                        id = 2131363262
                                        val scrollView =
                                            ViewBindings.findChildViewById<NestedScrollView>(view, 2131363262)
                                        if (scrollView != null) {
                                            id = 2131364081
                                            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
                                            if (toolbar != null) {
                                                id = 2131364274
                                                if (ViewBindings.findChildViewById<MaterialTextView>(view, 2131364274) != null) {
                                                    id = 2131364362
                                                    val titleText =
                                                        ViewBindings.findChildViewById<MaterialTextView>(view, 2131364362)
                                                    if (titleText != null) {
                                                        id = 2131364577
                                                        if (ViewBindings.findChildViewById<MaterialTextView>(view, 2131364577) != null) {
                                                            return SigningOrderBinding(
                                                                view as ConstraintLayout,
                                                                confirmButton,
                                                                errorLayout,
                                                                rateGroup,
                                                                emptyGroup,
                                                                paymentItem,
                                                                detailsForm,
                                                                rateForm,
                                                                scrollView,
                                                                toolbar,
                                                                titleText,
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
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as SigningOrderBinding?)?.apply {
            scrollView.setDefaultRipple()
            toolbar.apply {
                setPressLift()
                // Back navigation goes through the activity's back handling, not the fragment's
                // navigation controller.
                setOnNavClickListener { requireActivity().onBackPressed() }
            }
            // Tapping the error layout asks the presenter to reload.
            errorLayout.setOnClickListener {
                presenter.onRetry()
            }
            // Only the ripple is set here, so the button has no click handler from this fragment
            // until showRateAmounts is called.
            confirmButton.setRippleWithAlpha()
        }
    }

    override fun showOrderDetails(transferDetails: Event.CurrencyControlTransfer.TransferDetails) {
        (binding as SigningOrderBinding?)?.apply {
            val itemBinding = paymentItem.binding
            paymentItem.apply {
                // A null payer or purpose becomes an empty string, while a null amount leaves the
                // label text null.
                setTitle(transferDetails.payer.orEmpty())
                setMessage(transferDetails.purpose.orEmpty())
                itemBinding.labelText.text = transferDetails.amount?.let { AppHelper.formatWithCodes(
                    it, transferDetails.currency,
                    transferDetails.currencySign, 0, 60,
                ) }
                itemBinding.iconView.loadImage(transferDetails.icon, placeholderResId = 2131231339)
                setActionTitle(R.string.sign)
                // The item's action button, titled with R.string.sign, starts the signature
                // request through the presenter.
                setActionListener { presenter.onSignatureRequestClick() }
            }
        }
    }

    override fun showOrderInfo(
        paymentPurposeTitle: String?,
        rateTitle: String?,
        rateSuffix: String?,
        rateValue: Double?,
        headerText: String?,
    ) {
        (binding as SigningOrderBinding?)?.apply {
            titleText.text = headerText
            // Both titles are wrapped in R.string.block_pattern. The details form gets its text
            // later from showRateDetails, and the rate form gets its text right here.
            detailsForm.setTitle(getString(R.string.block_pattern, paymentPurposeTitle))
            rateForm.apply {
                setTitle(getString(R.string.block_pattern, rateTitle))
                // A null rateValue sets the rate text to null instead of a formatted zero.
                setText(rateValue?.let { AppHelper.formatWithCodes(it, rateSuffix, null, 0, 62) })
            }
        }
    }

    override fun showRateDetails(
        currencySign: String?,
        currencyCode: String?,
        ratePriceValue: Double?,
        rateQuantityValue: Double?,
        packagePriceValue: Double?,
        packageQuantityValue: Double?,
    ) {
        (binding as SigningOrderBinding?)?.apply {
            detailsForm.apply {
                setText(rateQuantityValue?.let { AppHelper.formatWithCodes(it, currencySign, null, 0, 62) })
                // These are formatted with currencyCode, while the quantity above is formatted
                // with currencySign.
                val formattedPurchasePrice = ratePriceValue?.let { AppHelper.formatWithCodes(it, currencyCode, null, 0, 62) }
                val formattedAmountToPay = packagePriceValue?.let { AppHelper.formatWithCodes(it, currencyCode, null, 0, 62) }
                // Each Double goes through toString before becoming a BigDecimal, so 0.1 becomes
                // exactly 0.1 instead of its long binary expansion. A null input counts as 0.0,
                // which makes the product 0. For example, quantity 2.5 and price 80.0 give 2.5 ×
                // 80.0 = 200.00, with the scale 1 + 1 = 2.
                val currencyPurchaseValue = BigDecimal((packageQuantityValue ?: 0.0).toString())
                    .multiply(BigDecimal((packagePriceValue ?: 0.0).toString()))
                val formattedCurrencyPurchaseValue = AppHelper.formatDecimal(currencyPurchaseValue, NumberFormatConfig(), 30)
                // The caption combines the formatted price, the amount to pay and the computed
                // product. The first two may be null when their inputs are null.
                setLeftCaption(getString(
                    R.string.signing_order_details_rate_details_caption_pattern,
                    formattedPurchasePrice,
                    formattedAmountToPay,
                    formattedCurrencyPurchaseValue
                ))
            }
        }
    }

    override fun showEmptyState() {
        (binding as SigningOrderBinding?)?.apply {
            // Sets emptyGroup to gone.
            emptyGroup?.gone()
        }
    }

    override fun showRateAmounts(
        sellPrice: Double?,
        sellQuantity: Double?,
        buyQuantity: Double?,
    ) {
        (binding as SigningOrderBinding?)?.apply {
            // Each call replaces the previous listener, and the click uses the values captured at
            // this call. The arguments map buyQuantity to rateQuantity, sellQuantity to ratePrice
            // and sellPrice to contractRate.
            confirmButton.setOnClickListener {
                presenter.onRateClicked(
                    rateQuantity = buyQuantity,
                    ratePrice = sellQuantity,
                    contractRate = sellPrice,
                )
            }
        }
    }

    override fun showProgress(isShow: Boolean) {
        (binding as SigningOrderBinding?)?.apply {
            // Fades the error layout in or out according to isShow.
            errorLayout?.setFadeVisible(isShow)
        }
    }

    override fun showContent(isShow: Boolean) {
        (binding as SigningOrderBinding?)?.apply {
            // Toggles the progress indicator on the confirm button.
            confirmButton?.setVisibleProgress(isShow)
        }
    }

    override fun setConfirmEnabled(isEnabled: Boolean) {
        (binding as SigningOrderBinding?)?.apply {
            // Toggles the progress bar on the payment item according to isEnabled.
            paymentItem?.setVisibleProgressBar(isEnabled)
        }
    }

    override fun dismissDialog() {
        (binding as SigningOrderBinding?)?.apply {
            // Makes the error layout visible.
            errorLayout?.isVisible = true
        }
    }

    override fun showSignatureRequest() {
        // Returns to the navigation start destination after the signature request.
        navigateToStartDestinationFinally()
    }

    override fun openDocument(signedDocUri: Uri) {
        // If the fragment is detached, the document is not opened. If opening fails, a long toast
        // reports the load failure.
        val context = context ?: return
        context.openUri(
            signedDocUri,
            onFailure = {
                Toast.makeText(
                    requireContext(),
                    R.string.fragment_request_payment_docs_load_failed,
                    Toast.LENGTH_LONG,
                ).show()
            },
        )
    }

    override fun showRateAvailable(rateAvailable: Boolean) {
        (binding as SigningOrderBinding?)?.apply {
            // rateGroup's visibility is the inverse of rateAvailable, so true hides the group.
            rateGroup?.isVisible = !rateAvailable
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, before any view exists, so tracking starts with the fragment
        // itself.
        screenTracker.observeLifecycle(this)
    }
}
