/*
 * Shows the payments waiting for signature for one selected account at a time, with a row of
 * account chips, a swipeable list and a summary item that has delete, send and repeat actions. A
 * Moxy presenter, built from the navigation arguments and injected dependencies, drives the screen
 * through view-state callbacks. The fragment forwards checks, clicks, swipes and button taps back
 * to the presenter. Presenter fields (isSending, isUpdatingAmount, errorText, pendingMessage,
 * amountText) are read by updateMessage and updateSendEnabled to derive the summary text and the
 * send button state. Removed rows are animated off screen by setupSwipeView, and deletion is only
 * committed when the undo snackbar closes without its action.
 */
package com.qualeto.android.feature.payment.signature.ui.fragment

import android.animation.ValueAnimator
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.screen.BaseFragment
import app.util.AppUtils
import com.google.android.material.chip.Chip
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.qualeto.android.core.navigation.entity.NavType
import com.qualeto.android.domain.entity.event.Event
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.feature.payment.signature.ui.fragment.entity.SignConfirmationData
import com.qualeto.core.ui.widget.payment.SignPaymentItem
import com.qualeto.core.ui.widget.recyclers.LottieRecyclerSwipeView
import com.qualeto.core.ui.widget.recyclers.SwipeToDeleteCallback
import databinding.FragmentSignPaymentsBinding
import delegates.SignPaymentDelegate
import delegates.SignPaymentDiffCallback
import app.ui.helpers.applyBottomInsets
import app.ui.helpers.applyTopInsets
import app.ui.helpers.hideFocusedViewKeyboard
import app.ui.helpers.findActivity
import app.ui.helpers.runDelayed
import app.ui.helpers.setVisibleOrGone
import app.ui.helpers.showDialog
import com.google.android.material.snackbar.Snackbar
import app.ui.helpers.showSnackbar
import androidx.navigation.fragment.findNavController
import org.koin.android.ext.android.get
import app.format.AppHelper
import kotlin.math.min
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.events.model.PaymentOperation
import app.model.Currency2 as Currency
import moxy.ktx.moxyPresenter
import app.ui.animation.RemovalEndListener
import app.ui.animation.SwipeItemAnimatorListener

class SignPaymentsFragment : BaseFragment<FragmentSignPaymentsBinding>(), SignPaymentsViewState {

    /**
     * The presenter gets navArgs plus ten dependencies that Koin resolves by constructor parameter
     * type; both delegates are lazy, so navArgs is only read when the presenter is first created.
     */
    val presenter by moxyPresenter { SignPaymentsPresenter(navArgs, get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    val navArgs by navArgs<SignPaymentsFragmentArgs>()

    /**
     * Kept so that the removal code can read the current items by adapter position; it stays null
     * until onViewCreated assigns it.
     */
    private var adapter: AsyncListDifferDelegationAdapter<PaymentOperation>? = null
    /**
     * Holds the undo snackbar currently shown, so that a newer removal can dismiss it first.
     */
    var snackbar: Snackbar? = null

    override fun navigateTo(type: NavType) {
        binding?.toolbar?.setNavIcon(type)
    }

    override fun showError() {
        binding?.signPaymentItem?.setRepeatVisible(false)
    }

    /**
     * The repeat action is hidden unless the presenter is sending; the summary message is then
     * recomputed from presenter state.
     */
    override fun hideKeyboard() {
        if (!presenter.isSending) binding?.signPaymentItem?.setRepeatVisible(false)
        updateMessage()
    }

    override fun showDialog() {
        hideFocusedViewKeyboard()
    }

    /**
     * Only positions that currently have a laid-out view holder are collected, so matching rows
     * that are off screen are not animated. This callback reports onSwipeFinished(false), while
     * the one built in onViewCreated reports true.
     */
    override fun showDeletedIds(uids: List<String>) {
        val items = hashMapOf<Int, LottieRecyclerSwipeView.RemovingItem>()
        adapter?.items?.withIndex()?.filter { it.value.id in uids }?.forEach { (i, _) ->
            binding?.let {
                it.recyclerPayments.findViewHolderForLayoutPosition(i)?.let { view ->
                    items[i] = LottieRecyclerSwipeView.RemovingItem(view.itemView, view, false)
                }
            }
        }

        setupSwipeView(
            binding?.let {
                SwipeToDeleteCallback(
                    { position -> presenter.onPaymentSwiped(position) },
                    it.recyclerPayments,
                    { presenter.onSwipeFinished(false) }
                )
            },
            items
        )
        // Clearing this flag before updateSendEnabled always disables the send button, because
        // that method requires the flag to be true.
        presenter.isUpdatingAmount = false
        updateSendEnabled()
    }

    override fun hideDialog() {
        binding?.run {
            signPaymentItem.setVisibleProgress(false)
            signPaymentItem.setRemoveEnabled(true)
        }
    }

    override fun showLoading() {
        binding?.run {
            // The hint group only becomes visible after a 200 ms delay.
            groupHint.runDelayed(200L) { groupHint.visibility = View.VISIBLE }
        }
    }

    override fun showTotals(count: Int, amount: Double, currency: Currency?, haveDefAcc: Boolean) {
        binding?.run {
            // The send state comes from presenter flags, not from the arguments; count and amount
            // only update the summary item.
            updateSendEnabled()
            signPaymentItem.paymentCount = count
            signPaymentItem.paymentAmount = AppHelper.formatWithCurrency(amount, currency)
        }
    }

    /**
     * Picks a neighbouring chip and relies on chip ids being equal to their index, as set in
     * showAccountOperations. With three chips and id 0 checked, max is 2 and index becomes min(1,
     * 2) = 1; with id 2 checked, index becomes 1. ChipGroup reports -1 when nothing is checked,
     * which falls to the last branch and gives maxOf(0, -2) = 0.
     */
    override fun showProgress() {
        binding?.run {
            val chipId = binding?.chipGroupAccounts?.checkedChipId
            val max = (binding?.chipGroupAccounts?.childCount ?: 1) - 1
            val index = when {
                chipId == null -> 0
                chipId == 0 -> min(chipId + 1, max)
                else -> maxOf(0, chipId - 1)
            }
            presenter.selectAccount(chipGroupAccounts.findViewById<Chip>(index)?.tag.toString())
        }
    }

    /**
     * Runs locked on the fragment instance. Only list3 decides the content: the snackbar uses a
     * singular string for exactly one payment and a plural string otherwise, and undo restores
     * those payments.
     */
    @Synchronized
    override fun showRemovedItems(list: List<PaymentOperation>, list2: List<PaymentOperation>, list3: List<PaymentOperation>) {
        when {
            // Dismissing the previous snackbar fires its callback with a non-action event, so the
            // earlier pending deletion is committed before the new snackbar appears.
            snackbar?.isShown == true -> snackbar?.dismiss()
        }
        snackbar = Snackbar.make(requireView(), getString(
                when (list3?.size == 1) {
                    true -> 2132019110
                    else -> 2132019111
                }
            ), Snackbar.LENGTH_LONG)
            .setAction(getString(2132019103)) { presenter.restorePayments(list3) }
            .addCallback(object : Snackbar.Callback() {
                // Any close other than the undo action commits the deletion, including a timeout,
                // a swipe away or replacement by a newer snackbar.
                override fun onDismissed(bar: Snackbar?, event: Int) { if (event != DISMISS_EVENT_ACTION) presenter.deletePayments(list3) }
            }).apply { show() }
    }

    override fun hideProgress() {
        binding?.run {
            signPaymentItem.setRepeatVisible(true)
            // amountText is only shown when errorText and pendingMessage are both null, because
            // updateMessage checks them first.
            presenter.amountText = getString(2132017403)
            updateMessage()
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        FragmentSignPaymentsBinding.inflate(inflater, parent, false)

    override fun setListVisible(visible: Boolean) {
        binding?.signPaymentItem?.setVisibleProgress(visible)
    }

    /**
     * The activity is finished both when the dialog is confirmed and when it is dismissed.
     */
    override fun showEmptyMessage() {
        showDialog(
            titleId = 2132019118,
            messageId = 2132019116,
            positiveButtonId = 2132019461,
            onConfirmListener = { activity?.finish() },
            onDismissListener = { activity?.finish() }
        )
    }

    /**
     * Installs the swipe decoration and the map of rows to remove on the recycler, then starts one
     * 330 ms animator per row, running from 0 to that row's width. SwipeItemAnimatorListener
     * applies each frame and RemovalEndListener handles the end of the animation.
     */
    private fun setupSwipeView(swipe: SwipeToDeleteCallback?, items: HashMap<Int, LottieRecyclerSwipeView.RemovingItem>) {
        binding?.run {
            val recycler = recyclerPayments
            recycler.setSwipe(true)
            recycler.parent
            val onRemoved: () -> Unit = {}
            recycler.swipeDecoration = swipe
            recycler.swipeItems = items
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110f, recycler.context.resources.displayMetrics)
            // каждый удаляемый элемент уезжает на свою ширину
            for (entry in items.entries) {
                // This is overwritten on each pass, so after the loop it holds the width of
                // whichever entry the HashMap yields last.
                recycler.itemWidth = entry.value.view.width
                recycler.animating = true
                val anim = ValueAnimator.ofInt(0, entry.value.view.width)
                anim.duration = 330L
                anim.addUpdateListener(SwipeItemAnimatorListener(recycler, entry.value))
                anim.addListener(RemovalEndListener(entry, recycler, entry.value))
                anim.start()
            }
        }
    }

    /**
     * Rebuilds the account chips and selects one, then renders that account's payments. A chip is
     * created for each distinct (accountNumber, accountName) pair whose account is in accounts and
     * has non-empty payments. For example, given operations for A with two payments, B with none,
     * and C missing from accounts, only A gets a chip, with id 0.
     */
    @Synchronized
    override fun showAccountOperations(
        accNumber: String?,
        operations: List<Event.PaymentsToSign.PaymentsDetail>?,
        accounts: List<BankAccount>?
    ) {
        binding?.run {
            // The checked id is read before the chips are removed, so the selected position can
            // survive the rebuild.
            val lastId = chipGroupAccounts.checkedChipId
            chipGroupAccounts.removeAllViews()
            val accNumbers = accounts?.map { it.accNumber }

            val opFiltered = operations?.filter {
                accNumbers?.contains(it.accountNumber) == true && !it.payments.isNullOrEmpty()
            }
            opFiltered?.map { Pair(it.accountNumber, it.accountName) }?.distinct()?.forEachIndexed { idx, data ->
                val v = LayoutInflater.from(chipGroupAccounts.context)
                    .inflate(2131558780, chipGroupAccounts, false) as Chip
                // The id is set to the list index and the tag to the account number; showProgress
                // and the listener loop below both depend on this.
                v.apply { id = idx; text = data.second; tag = data.first }
                chipGroupAccounts.addView(v)
            }

            // определяем следующий выбранный.
            var selectedAccNumber = accNumber
            // The requested account is matched against chip tags without regard to case. If no
            // chip matches, none is checked, but the argument is still passed on to
            // updatePayments.
            if (selectedAccNumber != null) {
                for (i in 0 until chipGroupAccounts.childCount) {
                    val chip = chipGroupAccounts.getChildAt(i) as Chip
                    if (chip.tag.toString().lowercase() == selectedAccNumber.lowercase()) {
                        chip.isChecked = true
                        break
                    }
                }
            } else {
                // Without a requested account, the previous index is reused and clamped to the new
                // count: lastId 3 with two chips gives index 1, and -1 gives 0. With no chips at
                // all, getChildAt returns null and the selection stays null.
                val checkedIndex = when {
                    lastId < 0 -> 0
                    else -> min(chipGroupAccounts.childCount - 1, lastId)
                }
                val lastChecked = (chipGroupAccounts.getChildAt(checkedIndex) as? Chip)
                lastChecked?.isChecked = true
                selectedAccNumber = lastChecked?.tag?.toString()
            }

            // Visibility is based on distinct account names across all operations, before
            // filtering, so it can differ from the number of chips built above.
            val opTags = operations?.distinctBy { it.accountName }
            val opEnabled = (opTags?.size ?: 0) > 1

            chipGroupAccounts.setVisibleOrGone(opEnabled)
            textAccountsTitle.setVisibleOrGone(opEnabled)

            // Listeners are attached only after the initial check above, so checking a chip in
            // code does not call selectAccount; only later changes do.
            for (i in 0 until chipGroupAccounts.childCount) {
                val chip = chipGroupAccounts.findViewById<Chip>(i)
                chip.setOnCheckedChangeListener { button, isChecked ->
                    if (isChecked) presenter.selectAccount(button.tag.toString())
                }
            }

            // устанавливаем данные по операциям
            updatePayments(selectedAccNumber, operations, accounts)
        }
    }

    /**
     * Priority is errorText, then pendingMessage, then amountText.
     */
    private fun updateMessage() {
        binding?.signPaymentItem?.message =
            presenter.errorText ?: presenter.pendingMessage ?: presenter.amountText
    }


    override fun setConfirmEnabled(isConfirmEnable: Boolean) {
        binding?.signPaymentItem?.setRemoveEnabled(isConfirmEnable)
    }

    private fun updateSendEnabled() {
        // Send is enabled only while the amount is being updated, nothing is sending and there is
        // no error.
        binding?.signPaymentItem?.setSentEnabled(
            presenter.isUpdatingAmount && !presenter.isSending && presenter.errorText == null
        )
    }

    /**
     * Chooses the operation whose account number matches without regard to case, and otherwise
     * falls back to the first one. A null accountNumber matches an operation whose own number is
     * null.
     */
    private fun updatePayments(
        accountNumber: String?,
        operations: List<Event.PaymentsToSign.PaymentsDetail>?,
        accounts: List<BankAccount>?
    ) {
        binding?.run {
            val selectedOp = operations?.run {
                find { it.accountNumber?.lowercase() == accountNumber?.lowercase() }
                    ?: firstOrNull()
            }

            val requiredAcc = accounts?.find { it.accNumber == selectedOp?.accountNumber }
            // The adapter receives a new ArrayList copy of the payments, which its list differ
            // compares against the previous list.
            adapter?.items = selectedOp?.payments?.let(::ArrayList)
            signPaymentItem.run {
                // Only ready payments are counted and summed, and a null amount counts as 0.0. For
                // example, ready amounts of 100.0 and null give 100.0. The currency comes from the
                // first payment, whether it is ready or not.
                paymentCount = selectedOp?.payments?.filter { it.ready }?.size ?: 0
                accountAmount = requiredAcc?.saldo?.let { AppHelper.formatWithCurrency(it, requiredAcc.currency) }

                paymentAmount = selectedOp?.payments?.let { payments ->
                    payments.filter { it.ready }
                        .sumOf { it.amount.value ?: 0.0 }
                        .let { AppHelper.formatWithCurrency(it, payments.firstOrNull()?.settings) }
                }

                account = getString(2132019371, requiredAcc?.name)
            }

            // This one-shot listener removes itself on the first layout, resumes the enter
            // transition postponed in onViewCreated and hides the loading view 100 ms later. Each
            // call adds a new listener.
            recyclerPayments.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int, top: Int,
                    right: Int, bottom: Int,
                    leftWas: Int, topWas: Int,
                    rightWas: Int, bottomWas: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    startPostponedEnterTransition()
                    recyclerPayments.runDelayed(100L) { viewLoading.visibility = View.GONE }
                }
            })
        }
    }


    override fun showConfirmation(data: SignConfirmationData) {
        binding?.run {
            // The presenter is only called while a binding exists.
            presenter.confirm(data)
        }
    }

    override fun setHeaderVisible(visible: Boolean) {
        // Sets the send button directly, bypassing the conditions in updateSendEnabled.
        binding?.signPaymentItem?.setSentEnabled(visible)
    }

    override fun showToastMessage(@StringRes id: Int, code: Int?) {
        binding?.run {
            // The toast is posted to the toolbar's message queue instead of being shown
            // synchronously.
            toolbar.post { Toast.makeText(requireContext(), id, Toast.LENGTH_SHORT).show() }
        }
    }


    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The transition stays postponed, and the loading view stays visible, until the first list
        // layout in updatePayments.
        postponeEnterTransition()

        binding?.run {
            viewLoading.visibility = View.VISIBLE
            toolbar.applyTopInsets()
            toolbar.setOnNavClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
            recyclerPayments.setItemViewCacheSize(100)
            recyclerPayments.layoutManager = LinearLayoutManager(requireContext())
            recyclerPayments.adapter = AsyncListDifferDelegationAdapter(
                SignPaymentDiffCallback(),
                SignPaymentDelegate({ presenter.onPaymentChecked(it) }, { presenter.onPaymentClick(it) })
            ).also { adapter = it }

            // This callback is used both by the ItemTouchHelper and by the delete action, and it
            // reports onSwipeFinished(true).
            val swipeCallback = SwipeToDeleteCallback(
                { position -> presenter.onPaymentSwiped(position) },
                recyclerPayments,
                { presenter.onSwipeFinished(true) }
            )
            ItemTouchHelper(swipeCallback).attachToRecyclerView(recyclerPayments)

            // Delete animates and removes all ready rows, then may navigate back.
            signPaymentItem.onDelete = {
                removeItemsWithOpportunityReturn(signPaymentItem, swipeCallback, this@run)
            }

            signPaymentItem.onSend = { presenter.onSendClick() }

            signPaymentItem.onRepeat = { presenter.onRepeatClick() }

            recyclerPayments.applyBottomInsets(2131166154)
        }
    }

    override fun setButtonsVisible(visible: Boolean) {
        // Hiding clears the message; showing changes nothing.
        if (!visible) binding?.signPaymentItem?.message = ""
    }

    override fun showEmptyState() {
        binding?.groupHint?.visibility = View.VISIBLE
    }

    override fun showSuccess() {
        updateSendEnabled()
        updateMessage()
    }


    /**
     * Collects the visible holders of ready payments, animates them out and asks the presenter to
     * remove the checked payments. It then waits 800 ms and, if the current destination is not the
     * fixed one, pops the back stack to it.
     */
    private fun removeItemsWithOpportunityReturn(
        item: SignPaymentItem,
        swipeCallback: SwipeToDeleteCallback,
        binding: FragmentSignPaymentsBinding
    ) {
        val items = hashMapOf<Int, LottieRecyclerSwipeView.RemovingItem>()
        adapter?.items?.forEachIndexed { index, payment ->
            if (payment.ready) {
                binding.recyclerPayments.findViewHolderForLayoutPosition(index)?.let { view ->
                    items[index] = LottieRecyclerSwipeView.RemovingItem(view.itemView, view, false)
                }
            }
        }
        setupSwipeView(swipeCallback, items)
        presenter.removeCheckedPayments()

        item.post {
            // The coroutine runs in the view lifecycle scope, so the delayed navigation is
            // cancelled if the view is destroyed within the 800 ms.
            viewLifecycleOwner.lifecycleScope.launch {
                delay(800)
                AppUtils.withMainContext {
                    // пока экран ещё привязан к активити, возвращаемся на 2131363659, если ушли с него
                    if (item.context.findActivity() != null) {
                        with(findNavController()) {
                            when {
                                currentBackStackEntry?.destination?.id != 2131363659 ->
                                    popBackStack(2131363659, false)
                            }
                        }
                    }
                }
            }
        }
    }
}
