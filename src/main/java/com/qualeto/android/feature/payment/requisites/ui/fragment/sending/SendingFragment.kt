/*
 * Shows the confirmation step of a payment by requisites inside a parent ByRequisitesFragment, and
 * sends the payment when the user presses Next or Done. The Moxy presenter pushes commands through
 * SendingView, and this fragment draws them into two bindings: its own screen binding for the
 * payment details, and the parent's binding for the shared primary button, text button, toolbar,
 * content and tab progress. The parent binding is captured in onViewCreated. Commands that touch
 * parent controls before then, or under a parent of another type, pass through null-safe calls and
 * do nothing.
 */
package com.qualeto.android.feature.payment.requisites.ui.fragment.sending

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import databinding.RequisitesFragmentBinding
import binding.SendingScreenBinding
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.domain.entity.common.Amount
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.R
import com.qualeto.android.feature.payment.requisites.ui.fragment.ByRequisitesFragment
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.item.AccountListItem
import com.qualeto.core.ui.widget.item.ItemList
import com.qualeto.core.ui.widget.tab.TabProgressGroup
import app.format.AppHelper
import app.ui.helpers.applyInputMask
import app.ui.helpers.TextViewHelpers.showNonEmptyText
import app.ui.helpers.showSnackbarWithDefaults
import app.ui.helpers.setVisibleOrGone
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import app.ui.screen.BaseFragment

class SendingFragment : BaseFragment<SendingScreenBinding>(), SendingView, TabProgressGroup.NavigationListener {

    /**
     * Moxy builds the presenter lazily and keeps it across view recreation. The context comes from
     * the fragment, and every other argument is resolved from Koin by type.
     */
    internal val presenter by moxyPresenter {
        SendingPresenter(requireContext(), get(), get(), get(), get(), get(), get(), get(), get())
    }

    /**
     * The parent's binding, which stays null when the parent is not a ByRequisitesFragment. It is
     * read in many methods below, so each of them uses safe calls.
     */
    internal var binding: RequisitesFragmentBinding? = null

    /**
     * Kept so that onDestroyView can detach the listener if the parent's content was never laid
     * out while this view existed.
     */
    private var paddingListener: View.OnLayoutChangeListener? = null

    // Binds the inflated layout, reporting the first view that is missing.
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SendingScreenBinding {
        // Inflated with attachToParent false, since the fragment framework attaches the returned
        // root itself.
        val view = inflater.inflate(R.layout.fragment_sending, container, false)
        // id always holds the view being looked up. When a lookup returns null, return@run leaves
        // the block with id still naming that view, and the exception below reports it.
        var id = R.id.retry_layout
        run {
            val retryLayout = ViewBindings.findChildViewById<FailedToLoadPageView>(view, id) ?: return@run
            id = R.id.guideline_start
            // The guidelines are only checked for presence; the binding takes no reference to
            // them.
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@run
            id = R.id.guideline_end
            ViewBindings.findChildViewById<Guideline>(view, id) ?: return@run
            id = R.id.error_item
            val errorItem = ViewBindings.findChildViewById<ItemList>(view, id) ?: return@run
            id = R.id.header
            val header = ViewBindings.findChildViewById<ItemList>(view, id) ?: return@run
            id = R.id.details_header
            val detailsHeader = ViewBindings.findChildViewById<ItemList>(view, id) ?: return@run
            id = R.id.card_title
            val cardTitle = ViewBindings.findChildViewById<ItemList>(view, id) ?: return@run
            id = R.id.amount_item
            val amountItem = ViewBindings.findChildViewById<ItemList>(view, id) ?: return@run
            id = R.id.scroll_view
            val scrollView = ViewBindings.findChildViewById<ScrollView>(view, id) ?: return@run
            id = R.id.account_item
            val accountItem = ViewBindings.findChildViewById<AccountListItem>(view, id) ?: return@run
            id = R.id.fee_label
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.fee_text
            val feeText = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.amount_label
            val amountLabel = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.amount_value
            val amountValue = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.limit_title
            ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.limit_text
            val limitText = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.commission_label
            val commissionLabel = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.commission_value
            val commissionValue = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.limit_label
            val limitLabel = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.limit_value
            val limitValue = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.details_label
            val detailsLabel = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            id = R.id.details_text
            val detailsText = ViewBindings.findChildViewById<MaterialTextView>(view, id) ?: return@run
            // This is a non-local return out of createBinding, because run is inline. The code
            // after the block is therefore reached only when some lookup failed.
            return SendingScreenBinding(
                view as ConstraintLayout,
                retryLayout, errorItem, header, detailsHeader, cardTitle, amountItem,
                scrollView, accountItem, feeText, amountLabel, amountValue, limitText,
                commissionLabel, commissionValue, limitLabel, limitValue, detailsLabel,
                detailsText
            )
        }
        // For example, if only details_text were missing, id would be R.id.details_text here, and
        // the message would carry that resource's full name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must run before any view command that uses binding. Until then, those commands
        // change nothing.
        binding = (parentFragment as? ByRequisitesFragment)?.viewBinding

        // The whole setup is skipped when this fragment's own binding is null.
        viewBinding?.apply {
            binding?.primaryButton?.setOnClickListener { onNextClick() }
            // The listener removes itself on the first layout change of the parent's content. It
            // then sets the scroll view's bottom padding to the content's height, or 0 if binding
            // is gone.
            val listener = PaddingLayoutListener(this, this@SendingFragment)
            paddingListener = listener
            // The listener watches the parent's content rather than this screen, because that
            // content's height is what the scroll view is padded by.
            binding?.content?.addOnLayoutChangeListener(listener)
            retryLayout.setOnClickListener { presenter.retryPayment() }
        }
    }

    override fun onDestroyView() {
        // If the listener already fired, it removed itself, and this call finds nothing to remove.
        paddingListener?.let { binding?.content?.removeOnLayoutChangeListener(it) }
        paddingListener = null
        super.onDestroyView()
    }

    override fun setVisible(isVisible: Boolean) {
        binding?.textButton?.setVisibleOrGone(isVisible)
    }

    /**
     * The parent's secondary button shows the R.string.hidden text with the given checked state.
     */
    override fun setCheckbox(isChecked: Boolean) {
        (parentFragment as? ByRequisitesFragment)?.setSecondaryButtonState(R.string.hidden, isChecked)
    }

    override fun onNextClicked() {
        onNextClick()
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        binding?.toolbar?.setOnOptionEnabled(isRefreshing)
    }

    override fun setSubmitEnabled(isEnabled: Boolean) {
        binding?.textButton?.isEnabled = isEnabled
    }

    /**
     * The local binding shadows the parent-binding field, so retryLayout here belongs to this
     * screen.
     */
    override fun setProgressVisible(isVisible: Boolean) {
        val binding = viewBinding
        binding?.retryLayout?.setFadeVisible(isVisible)
        (parentFragment as? ByRequisitesFragment)?.viewBinding?.apply {
            // The parent's content is shown only when no progress is visible and the tab progress
            // is at position 3. If tabProgress is null, the comparison is false and the content
            // hides.
            content?.isVisible = !isVisible && tabProgress?.position == 3
        }
        (parentFragment as? ByRequisitesFragment)?.setNextButtonVisible(!isVisible)
    }

    /**
     * The next button is hidden exactly while the commission progress bar is shown.
     */
    override fun setCommissionVisible(isVisible: Boolean) {
        viewBinding?.retryLayout?.setVisibleProgressBar(isVisible)
        (parentFragment as? ByRequisitesFragment)?.setNextButtonVisible(!isVisible)
    }

    override fun setLoading(isLoading: Boolean) {
        binding?.primaryButton?.setVisibleProgress(isLoading)
    }

    override fun setButtonEnabled(isEnabled: Boolean) {
        binding?.primaryButton?.isEnabled = isEnabled
    }

    /**
     * Shows the success snackbar, anchored to the parent's toolbar. If the anchor is null, no
     * anchor view is passed.
     */
    override fun hideKeyboard() {
        showSnackbarWithDefaults(R.string.payment_success_message,
                iconRes = R.drawable.ic_check_circle,
                anchorView = (parentFragment as? ByRequisitesFragment)?.viewBinding?.toolbar,
                marginRes = R.dimen.snackbar_margin)
    }

    /**
     * Shows the failure snackbar with the same anchor and margin as the success one.
     */
    override fun closeScreen() {
        showSnackbarWithDefaults(R.string.payment_failed_message,
            iconRes = R.drawable.ic_error,
            anchorView = (parentFragment as? ByRequisitesFragment)?.viewBinding?.toolbar,
            marginRes = R.dimen.snackbar_margin)
    }

    override fun setMessage(message: String?) {
        binding?.messageText?.text = message
    }

    override fun showAmount(amount: Amount?, income: String?) {
        viewBinding?.amountItem?.apply {
            // A null amount gives a null title; otherwise AppHelper formats the amount.
            setTitle(amount?.let {
                AppHelper.formatAmountAuto(it)
            })
            setMainDescription(income)
        }
    }

    override fun showDetails(title: String, details: String?) {
        viewBinding?.apply {
            header.setTitle(title)
            // The label is shown only when details is non-null. showNonEmptyText handles the text
            // view itself.
            detailsLabel.setVisibleOrGone(details != null)
            detailsText.showNonEmptyText(details)
        }
    }

    override fun showAccount(card: BankAccount.CardDetails?) {
        viewBinding?.accountItem?.apply {
            // requireContext throws if the fragment is detached, but this block runs only while
            // the account item exists.
            val fragmentContext = requireContext()
            // A known PAN tail is put into R.string.card_title; with no card or no tail,
            // R.string.card_info is used.
            setTitle(
                card?.panTail?.let { fragmentContext.getString(R.string.card_title, it) }
                    ?: fragmentContext.getString(R.string.card_info))
        }
        viewBinding?.accountItem?.setIconRes(R.drawable.bg_circle)
    }

    override fun showRequisites(
        fio: String?,
        fioDescription: String?,
        sum: String?,
        category: String?
    ) {
        viewBinding?.apply {
            cardTitle.setTitle(fio)
            amountLabel.setVisibleOrGone(fioDescription != null)
            amountValue.showNonEmptyText(fioDescription)
            // Both values are masked with R.string.mask_payment. Null falls back to "0", so a null
            // sum makes limitText read "0". feeText takes category, and limitText takes sum.
            feeText.text = category?.applyInputMask(getString(R.string.mask_payment)) ?: "0"
            limitText.text = sum?.applyInputMask(getString(R.string.mask_payment)) ?: "0"
        }
    }

    override fun showError(commission: String?) {
        viewBinding?.apply {
            errorItem?.apply {
                // The error item is hidden when commission is null and shown with that text
                // otherwise.
                setVisibleOrGone(commission != null)
                setTitle(commission)
            }
        }
    }

    override fun showConfirm(cardNumber: String?, description: String?, service: String?) {
        viewBinding?.apply {
            detailsHeader.setTitle(cardNumber)
            commissionLabel.setVisibleOrGone(description != null)
            commissionValue.showNonEmptyText(description)
            limitLabel.setVisibleOrGone(service != null)
            limitValue.showNonEmptyText(service)
        }
    }

    /**
     * Moves the parent's tab progress to page failedRequest, passing true as the second argument.
     */
    override fun showToast(failedRequest: Int) {
        val fragment = parentFragment as? ByRequisitesFragment
        fragment?.viewBinding?.tabProgress?.selectPage(failedRequest, true)
    }

    override fun showTitle(title: String?, city: String?) {
        viewBinding?.accountItem?.apply {
            // The title is formatted into R.string.details_title, and city is set as the item's
            // content.
            setTitle(getString(R.string.details_title, title))
            setContent(city)
        }
    }

    /**
     * Next from the primary button, the presenter's onNextClicked command and Done all reach
     * presenter.onSendClick through this method.
     */
    fun onNextClick() {
        presenter.onSendClick()
    }

    /** Done on the last step sends, like Next. */
    override fun onDoneClicked() {
        onNextClick()
    }
}
