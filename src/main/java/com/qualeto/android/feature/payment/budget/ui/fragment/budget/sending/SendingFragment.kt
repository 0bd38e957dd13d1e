/*
 * Renders the sending step of a budget payment as the view of a Moxy presenter, which calls the
 * SendingView methods below to write text and visibility. Some methods write into this fragment's
 * own layout, which is inflated by hand. Others write into the parent BudgetPaymentFragment's
 * footer, toolbar and buttons. The footer binding is captured in onViewCreated, so footer writes
 * made before then, or under any other parent, do nothing. The tab navigation listener sends both
 * next and done taps to the presenter's send action.
 */
package com.qualeto.android.feature.payment.budget.ui.fragment.budget.sending

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.doOnNextLayout
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import app.binding.ProgressFooterBinding
import app.binding.SendingBinding
import com.google.android.material.textview.MaterialTextView
import com.qualeto.android.domain.entity.common.Amount
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.feature.payment.budget.ui.fragment.budget.BudgetPaymentFragment
import com.qualeto.core.ui.view.FailedToLoadPageView
import com.qualeto.core.ui.widget.item.AccountListItem
import com.qualeto.core.ui.widget.item.ItemForm
import com.qualeto.core.ui.widget.item.ItemList
import com.qualeto.core.ui.widget.tab.TabProgressGroup
import app.ui.helpers.applyInputMask
import app.ui.helpers.setTouchBlocker
import app.ui.helpers.setVisibleOrGone
import app.ui.helpers.showSnackbarWithDefaults
import org.koin.android.ext.android.get
import app.format.AppHelper
import moxy.ktx.moxyPresenter

class SendingFragment : BaseFragment<SendingBinding>(), SendingView, TabProgressGroup.NavigationListener {

    /**
     * Built with the context plus six dependencies resolved through Koin's get(), in the order
     * SendingPresenter's constructor expects; moxyPresenter scopes the instance through Moxy
     * rather than the fragment's own fields.
     */
    val presenter by moxyPresenter { SendingPresenter(requireContext(), get(), get(), get(), get(), get(), get()) }

    /**
     * The parent's footer binding; null until onViewCreated, and it stays null when the parent is
     * not a BudgetPaymentFragment.
     */
    private var binding: ProgressFooterBinding? = null

    /**
     * Builds SendingBinding without generated code. The guidelines and the unnamed text views are
     * looked up only to prove they exist and are not kept.
     */
    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): SendingBinding {
        val view = inflater.inflate(2131558669, parent, false)

        // Every child below is required; the first missing one fails with its resource name
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val failedView = findRequired<FailedToLoadPageView>(2131362640)
        findRequired<Guideline>(2131362756)
        findRequired<Guideline>(2131362757)
        val list = findRequired<ItemList>(2131362935)
        val form = findRequired<ItemForm>(2131362936)
        val form1 = findRequired<ItemForm>(2131362937)
        val form2 = findRequired<ItemForm>(2131362938)
        val form3 = findRequired<ItemForm>(2131362939)
        val form4 = findRequired<ItemForm>(2131362940)
        val form5 = findRequired<ItemForm>(2131362941)
        val list1 = findRequired<ItemList>(2131362973)
        val list2 = findRequired<ItemList>(2131362977)
        val list3 = findRequired<ItemList>(2131362978)
        val list4 = findRequired<ItemList>(2131362988)
        val scrollView = findRequired<ScrollView>(2131363579)
        val account = findRequired<AccountListItem>(2131363693)
        findRequired<MaterialTextView>(2131364119)
        val text1 = findRequired<MaterialTextView>(2131364120)
        findRequired<MaterialTextView>(2131364143)
        val text2 = findRequired<MaterialTextView>(2131364144)
        findRequired<MaterialTextView>(2131364219)
        val text3 = findRequired<MaterialTextView>(2131364220)
        findRequired<MaterialTextView>(2131364317)
        val text4 = findRequired<MaterialTextView>(2131364318)
        findRequired<MaterialTextView>(2131364347)
        val text5 = findRequired<MaterialTextView>(2131364348)
        findRequired<MaterialTextView>(2131364400)
        val text6 = findRequired<MaterialTextView>(2131364401)
        findRequired<MaterialTextView>(2131364414)
        val text7 = findRequired<MaterialTextView>(2131364415)
        findRequired<MaterialTextView>(2131364416)
        val text8 = findRequired<MaterialTextView>(2131364417)
        findRequired<MaterialTextView>(2131364418)
        val text9 = findRequired<MaterialTextView>(2131364419)

        // The root must be a ConstraintLayout or this cast throws. The remaining arguments must
        // follow the order of SendingBinding's constructor.
        return SendingBinding(
            view as ConstraintLayout,
            failedView, list, form, form1, form2, form3,
            form4, form5, list1, list2, list3,
            list4, scrollView, account, text1, text2, text3,
            text4, text5, text6, text7, text8,
            text9
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = (parentFragment as? BudgetPaymentFragment)?.viewBinding

        viewBinding?.run {
            scrollView.setTouchBlocker()
            // Keep the scroll content clear of the parent's footer
            binding?.container?.doOnNextLayout {
                // doOnNextLayout fires once, so later footer size changes do not update the
                // padding. For example, a footer 180 px tall gives 180 px of bottom padding, and a
                // missing footer gives 0.
                scrollView.updatePadding(bottom = binding?.container?.height ?: 0)
            }
            // A tap on the failure view asks the presenter to build the payment again.
            failedView.setOnClickListener { presenter.recreatePayment() }
        }
    }

    override fun setLoading(active: Boolean) {
        binding?.primaryButton?.setVisibleProgress(active)
    }

    override fun setNextEnabled(enable: Boolean) {
        binding?.primaryButton?.isEnabled = enable
    }

    override fun setFieldsEnabled(enable: Boolean) {
        binding?.textButton?.isEnabled = enable
    }

    override fun setSaveEnabled(enable: Boolean) {
        // The progress bar and the parent's next button take opposite states: enable=true shows
        // progress and hides next.
        viewBinding?.failedView?.setVisibleProgressBar(enable)
        val parent = parentFragment as? BudgetPaymentFragment
        parent?.setNextButtonVisible(enable.not())
    }

    override fun setSendButtonEnabled(visible: Boolean) {
        viewBinding?.failedView?.setFadeVisible(visible)
        val parent = parentFragment as? BudgetPaymentFragment
        val binding = parent?.viewBinding
        // The footer container shows only when the send button is hidden and the tab group is at
        // position 5. For example, visible=false at position 5 shows it, while the same call at
        // position 4 hides it.
        binding?.container?.isVisible = !visible && binding?.tabProgressGroup?.position == 5
        parent?.setNextButtonVisible(!visible)
    }

    override fun setConfirmVisible(visible: Boolean) {
        val parent = parentFragment as? BudgetPaymentFragment
        // Passes a fixed tip resource and the number 5 to the parent along with the visibility.
        parent?.updateTip(2132019039, 5, visible)
    }

    override fun setCommissionLoading(loading: Boolean) {
        binding?.textButton?.setVisibleOrGone(loading)
    }

    override fun showErrorMessage(code: Int) {
        val parent = parentFragment as? BudgetPaymentFragment
        // The error code is passed to the parent with value fixed to true.
        parent?.setButtonState(code, value = true)
    }

    override fun closeScreen() {
        val parent = parentFragment as? BudgetPaymentFragment
        val binding = parent?.viewBinding
        // The snackbar is anchored to the parent's toolbar; without that parent the anchor is
        // null.
        showSnackbarWithDefaults(
            messageRes = 2132018238,
            iconRes = 2131231530,
            anchorView = binding?.toolbar,
            marginRes = 2131166189,
        )
    }

    override fun showSuccess() {
        val parent = parentFragment as? BudgetPaymentFragment
        val binding = parent?.viewBinding
        // Same margin and anchoring as closeScreen, with a different message and icon.
        showSnackbarWithDefaults(
            messageRes = 2132019263,
            iconRes = 2131231394,
            anchorView = binding?.toolbar,
            marginRes = 2131166189,
        )
    }

    override fun showPaymentDetails(
        visible: Boolean,
        phone: String?,
        card: String?,
        name: String?,
        surname: String?,
        patronymic: String?,
        passportOrIdNumber: String?
    ) {
        viewBinding?.run {
            // The visible flag only toggles the list, so the fields are filled even when it is
            // hidden.
            list.setVisibleOrGone(visible)
            form5.setText(phone ?: "0")
            // The card number is reshaped by the mask pattern from a string resource, and each
            // missing value shows "0".
            form.setText(card?.applyInputMask(getString(2132018251)) ?: "0")
            form1.setText(name ?: "0")
            form2.setText(surname ?: "0")
            form3.setText(patronymic ?: "0")
            form4.setText(passportOrIdNumber ?: "0")
        }
    }

    override fun showRestrictions(
        messageForPay: String?,
        amount: String?,
        fee: String?,
        cardDesc: String?
    ) {
        viewBinding?.run {
            // A null message leaves the list title null, while the three amounts fall back to "0".
            list2.setTitle(messageForPay)
            text4.text = amount ?: "0"
            text5.text = fee ?: "0"
            text6.text = cardDesc ?: "0"
        }
    }

    override fun setCurrencyVisible(visible: Boolean) {
        // Toggles whether the toolbar option is enabled; it does not change any currency view's
        // visibility.
        binding?.toolbar?.setOnOptionEnabled(visible)
    }

    override fun showMessage(message: String?) {
        // A null message clears the text.
        binding?.textView?.text = message
        // The commission line takes its row only when it has words (none before the payment is saved).
        binding?.textView?.isVisible = !message.isNullOrEmpty()
    }

    override fun showAccount(account: BankAccount.CardDetails?) {
        viewBinding?.run {
            val context = requireContext()
            // With a pan tail, the title is that tail formatted into a string resource; otherwise
            // a fixed fallback string is used.
            val title = if (account?.panTail != null)
                context.getString(2132018128, account.panTail)
            else
                context.getString(2132019523)

            // The view field is reached through this because the parameter named account shadows
            // it.
            this.account.setTitle(title)
        }
        // The icon is set on every call, whatever the card details hold.
        viewBinding?.account?.setIconRes(2131231363)
    }

    override fun showDialog(title: String?, amount: String?) {
        viewBinding?.account?.run {
            // The account name is formatted into a string resource before it becomes the title.
            setTitle(getString(2132019371, title))
            setContent(amount)
        }
    }

    override fun showCommissionDetails(
        title: String?,
        amount: String?,
        tax: String?,
        total: String?
    ) {

        viewBinding?.run {
            list3.setTitle(title)
            text2.text = amount ?: "0"
            // Tax and total share one mask pattern, and each falls back to "0" when missing.
            text3.text = tax?.applyInputMask(getString(2132017183)) ?: "0"
            text1.text = total?.applyInputMask(getString(2132017183)) ?: "0"
        }
    }

    override fun showAmount(amount: Amount?, balance: String?) {
        viewBinding?.list4?.run {
            // A null amount leaves the title null; otherwise AppHelper picks the amount's format.
            setTitle(amount?.let { AppHelper.formatAmountAuto(it) })
            setMainDescription(balance)
        }
    }

    override fun showSummary(total: String?, amount: String?, tax: String?, fee: String?) {
        viewBinding?.run {
            // The total becomes the list title unchanged, and the other three values fall back to
            // "0".
            list1.setTitle(total)
            text9.text = amount ?: "0"
            text7.text = tax ?: "0"
            text8.text = fee ?: "0"
        }
    }

    override fun onNextClicked() {
        // Next taps from the tab group start sending through the presenter.
        presenter.onSendClick()
    }

    /**
     * Done behaves exactly like next.
     */
    override fun onDoneClicked() = onNextClicked()
}
