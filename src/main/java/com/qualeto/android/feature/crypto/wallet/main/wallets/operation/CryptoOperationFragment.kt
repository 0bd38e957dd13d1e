/*
 * Shows one crypto operation's details in a Moxy-driven screen: the presenter calls showOperation
 * with the operation and its labels, which fills the views held by a hand-built
 * FragmentCryptoOperationBinding. createBinding inflates the layout and resolves every child view.
 * onViewCreated then installs the label list adapter and click listeners that forward to the
 * presenter, and showOperation must come after it because it reuses that adapter. Status,
 * direction and payment type choose the amount's colour and status icon, while the limit status
 * chooses the limit text and whether the primary button shows.
 */
package com.qualeto.android.feature.crypto.wallet.main.wallets.operation

import app.ui.inflater.RecipientsListSource
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.domain.entity.crypto.CryptoOperation
import com.qualeto.android.domain.entity.operation.OperationStatus
import com.qualeto.android.feature.crypto.widget.SumWidget
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.HiceToolbar
import com.qualeto.core.ui.widget.PrimaryButton
import com.qualeto.core.ui.widget.RoundButton
import com.qualeto.core.ui.widget.TextButton
import databinding.FragmentCryptoOperationBinding
import databinding.ItemOperationLabelBinding
import app.packageinfo.AppUtils.Companion.formatDateTimeShort
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding as ViewBindingListDelegate
import androidx.appcompat.widget.AppCompatImageView
import org.koin.android.ext.android.get
import app.format.AppHelper
import app.ui.helpers.setDefaultBackground
import app.ui.helpers.loadImage
import app.ui.helpers.setGone
import app.ui.helpers.setPressLift
import app.ui.helpers.setVisibleOrGone
import app.ui.helpers.TextViewHelpers.showNonEmptyText
import app.label.OperationLabel
import moxy.ktx.moxyPresenter
import app.ui.screen.BaseFragment

class CryptoOperationFragment : BaseFragment<ViewBinding>(), OperationView {

    /**
     * Typed arguments from the navigation graph; they are read when the presenter is first built
     * and passed straight to it.
     */
    val navArgs by navArgs<CryptoOperationFragmentArgs>()

    /**
     * Moxy creates the presenter through this factory, passing the nav args and a second
     * dependency that Koin resolves by type.
     */
    val presenter by moxyPresenter {
        CryptoOperationPresenter(navArgs, get())
    }

    /**
     * Refills the views from the operation and does nothing while the binding is null; views that
     * a branch below does not touch keep their earlier state.
     */
    override fun showOperation(operation: CryptoOperation.Operation, labels: List<OperationLabel>) {
        (binding as FragmentCryptoOperationBinding?)?.run {
            // The toolbar title is the operation's date in a short date-time format for the
            // current context.
            toolbar.setTitle(operation.date.formatDateTimeShort(requireContext()))

            // The sum widget's views: the amount, the status mark (chain) and the coin's icon.
            val amountText = sumWidget.binding.textView
            val statusImage = sumWidget.binding.secondView as AppCompatImageView
            (sumWidget.binding.firstView as AppCompatImageView).loadImage(operation.iconUrl)
            amountText.text = AppHelper.formatWithCodes(operation.amount, operation.currency, null, 8, 0)
            // CREATED, PENDING and IN_PROCESS share one icon and tint and vary only the amount
            // colour by direction. CANCELED and DECLINED each use one colour for both icon and
            // amount. Any other status leaves the widget as it was.
            when (operation.status) {
                OperationStatus.CREATED, OperationStatus.PENDING, OperationStatus.IN_PROCESS -> {
                    if (operation.direction == CryptoOperation.Operation.Direction.INCOMING) {
                        amountText.setTextColor(sumWidget.context.getColor(2131100610))
                    } else {
                        amountText.setTextColor(sumWidget.context.getColor(2131099692))
                    }
                    statusImage.setImageResource(2131231433)
                    statusImage.setColorFilter(sumWidget.context.getColor(2131100853))
                }

                OperationStatus.CANCELED -> {
                    statusImage.setImageResource(2131231455)
                    statusImage.setColorFilter(sumWidget.context.getColor(2131100853))
                    amountText.setTextColor(sumWidget.context.getColor(2131100853))
                }

                OperationStatus.DECLINED -> {
                    statusImage.setImageResource(2131231296)
                    statusImage.setColorFilter(sumWidget.context.getColor(2131100613))
                    amountText.setTextColor(sumWidget.context.getColor(2131100613))
                }

                OperationStatus.ACCEPTED -> {
                    // Only non-digital payments tell direction apart: an accepted incoming payment
                    // takes the first icon and an outgoing one the second. A DIGITAL payment gets
                    // its own icon whatever its direction, and all three use the same colour.
                    if (operation.paymentType != CryptoOperation.Operation.PaymentType.DIGITAL) {
                        if (operation.direction == CryptoOperation.Operation.Direction.INCOMING) {
                            statusImage.setImageResource(2131231314)
                            statusImage.setColorFilter(sumWidget.context.getColor(2131099692))
                            amountText.setTextColor(sumWidget.context.getColor(2131099692))
                        } else {
                            statusImage.setImageResource(2131231301)
                            statusImage.setColorFilter(sumWidget.context.getColor(2131099692))
                            amountText.setTextColor(sumWidget.context.getColor(2131099692))
                        }
                    } else {
                        statusImage.setImageResource(2131231463)
                        statusImage.setColorFilter(sumWidget.context.getColor(2131099692))
                        amountText.setTextColor(sumWidget.context.getColor(2131099692))
                    }
                }

                else -> {}
            }

            subtitleText.text = operation.description

            // Comparing with true treats a null flag as false, so the title and the withdrawal tab
            // stay hidden unless the flag is set.
            titleText.setVisibleOrGone(operation.imexWithdrawalAvailable == true)
            tabButton.setVisibleOrGone(operation.imexWithdrawalAvailable == true)

            feeText.showNonEmptyText(operation.innerTitle)
            balanceText.showNonEmptyText(operation.innerDescription)
            // The repeat-payment button shows only when paymentOrderAvailable is true; null hides
            // it as well.
            roundButton.setVisibleOrGone(operation.paymentOrderAvailable == true)
            roundButton.enableOnLayout()

            // Relies on onViewCreated having installed a RecipientsListSource; the cast throws if
            // the adapter is missing or of another type.
            val adapter = recyclerView.adapter as RecipientsListSource
            adapter.items = labels
            // ListDelegationAdapter's setter does not tell the list: the rows are drawn anew.
            adapter.notifyDataSetChanged()

            // The text shows for any non-null limit status, and the branch below sets its wording
            // and colour; for null, the else branch hides it again together with the button.
            limitStatusText.setVisibleOrGone(operation.limitStatus != null)
            when (operation.limitStatus) {
                // Only an exceeded limit shows the primary button, whose click asks the presenter
                // to update the limit; the increased and not-increased outcomes hide it.
                CryptoOperation.Operation.LimitStatus.EXCEEDED -> {
                    limitStatusText.setText(2132018569)
                    limitStatusText.setTextColor(requireContext().getColor(2131100613))
                    primaryButton.isVisible = true
                }

                CryptoOperation.Operation.LimitStatus.INCREASED -> {
                    limitStatusText.setText(2132018570)
                    limitStatusText.setTextColor(requireContext().getColor(2131099779))
                    primaryButton.setGone()
                }

                CryptoOperation.Operation.LimitStatus.NOT_INCREASED -> {
                    limitStatusText.setText(2132018571)
                    limitStatusText.setTextColor(requireContext().getColor(2131099779))
                    primaryButton.setGone()
                }

                else -> {
                    limitStatusText.setGone()
                    primaryButton.setGone()
                }
            }
        }
    }

    /**
     * Builds the binding by hand. The layout is inflated with container supplying layout params
     * but not attached, and then each required child is looked up in turn. A missing child ends
     * the run block early, and the exception names that child's resource.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(2131558586, container, false)
        // id of the view being looked up, reported if it is missing
        var missingId = 2131362008
        // run is inline, so the return at its end leaves createBinding itself, while a return@run
        // only leaves this block and falls through to the throw.
        run {
            val tabButton = ViewBindings.findChildViewById<TextButton>(view, 2131362008) ?: return@run
            // missingId is advanced before each lookup, so it always names the view that failed;
            // for example, if the toolbar is not found, missingId already holds the toolbar's id
            // when the block exits.
            missingId = 2131362009
            val primaryButton = ViewBindings.findChildViewById<PrimaryButton>(view, 2131362009) ?: return@run
            missingId = 2131362077
            val roundButton = ViewBindings.findChildViewById<RoundButton>(view, 2131362077) ?: return@run
            missingId = 2131362486
            // The barrier and the scroll view only have to exist; they are not kept in the
            // binding.
            ViewBindings.findChildViewById<Barrier>(view, 2131362486) ?: return@run
            missingId = 2131362640
            val errorView = ViewBindings.findChildViewById<FailedToLoadPageView>(view, 2131362640) ?: return@run
            missingId = 2131363538
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363538) ?: return@run
            missingId = 2131363575
            ViewBindings.findChildViewById<NestedScrollView>(view, 2131363575) ?: return@run
            missingId = 2131364081
            val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081) ?: return@run
            missingId = 2131364193
            val titleText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364193) ?: return@run
            missingId = 2131364232
            val subtitleText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364232) ?: return@run
            missingId = 2131364319
            val balanceText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364319) ?: return@run
            missingId = 2131364320
            val feeText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364320) ?: return@run
            missingId = 2131364355
            val limitStatusText = ViewBindings.findChildViewById<MaterialTextView>(view, 2131364355) ?: return@run
            missingId = 2131364636
            val sumWidget = ViewBindings.findChildViewById<SumWidget>(view, 2131364636) ?: return@run
            // The inflated root must be a ConstraintLayout for this cast to succeed.
            return FragmentCryptoOperationBinding(
                view as ConstraintLayout,
                tabButton,
                primaryButton,
                roundButton,
                errorView,
                recyclerView,
                toolbar,
                titleText,
                subtitleText,
                balanceText,
                feeText,
                limitStatusText,
                sumWidget
            )
        }
        // Turns the id into its resource name so the message says which view is missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Forwards to the failed-load page view and does nothing while the binding is null.
     */
    fun setFadeVisible(value: Boolean) {
        (binding as FragmentCryptoOperationBinding?)?.run {
            errorView?.setFadeVisible(value)
        }
    }

    /**
     * Toggles the failed-load page's progress bar; it also does nothing while the binding is null.
     */
    fun setProgressVisible(value: Boolean) {
        (binding as FragmentCryptoOperationBinding?)?.run {
            errorView?.setVisibleProgressBar(value)
        }
    }

    /**
     * Installs the list adapter and all click handlers once the view exists; showOperation depends
     * on the adapter set here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as FragmentCryptoOperationBinding?)?.run {
            toolbar.setPressLift()
            // Navigation, repeat-payment, limit-update and withdrawal clicks all go to the
            // presenter, which decides what happens next.
            toolbar.setOnNavClickListener { presenter.onBackClick() }

            // A row click passes that row's label to the presenter's onAddressClick.
            val onLabelClick: (OperationLabel) -> Unit = { presenter.onAddressClick(it) }
            // The delegate accepts every OperationLabel; each bound row shows the label's title over
            // its value and forwards its click to the presenter with that row's label.
            val labelsAdapter = RecipientsListSource(
                ViewBindingListDelegate<OperationLabel, OperationLabel, ItemOperationLabelBinding>(
                    { itemInflater, parent -> ItemOperationLabelBinding.inflate(itemInflater, parent, false) },
                    { item, _, _ -> item is OperationLabel },
                    { parent -> LayoutInflater.from(parent.context) }
                ) {
                    // The listener is set once per created row, but item is read when the click
                    // happens, so a recycled row forwards the label it currently shows.
                    itemView.setOnClickListener { onLabelClick(item) }
                    bind {
                        binding.title.text = item.title
                        binding.mainDescription.text = item.value
                        // Each label chooses how its value is shortened when it does not fit.
                        binding.mainDescription.ellipsize = item.truncateAt
                    }
                }
            )
            recyclerView.adapter = labelsAdapter

            roundButton.setDefaultBackground()
            roundButton.setOnClickListener { presenter.repeatPayment() }

            primaryButton.setDefaultBackground()
            primaryButton.setOnClickListener { presenter.updateLimit() }

            tabButton.setOnClickListener { presenter.goToWithdrawal() }
        }
    }

    // The presenter's view (OperationView) in this screen's terms: a failed load shows the
    // failed page, a load by id its progress.
    override fun showProgress(show: Boolean) = setFadeVisible(show)

    override fun setEmptyState(isEmpty: Boolean) = setProgressVisible(isEmpty)
}
