/*
 * Payment screen that shows a pager of receiver, amount and case pages, joined to a tab strip and
 * driven by a moxy presenter. The presenter gets the navigation arguments and injected
 * dependencies. Clicks on the pages, back presses, page changes and the retry view are forwarded
 * to the presenter. The presenter answers through the view methods: it fills the pages, toggles
 * the buttons and tabs, shows messages and loading, and navigates to the phonebook, bank or
 * currency selection, chat or home. Screens opened from here return their picks as fragment
 * results under two keys, and each bundle goes back to the presenter.
 */
package com.qualeto.android.ui.fragment.card_payment.sbp_global.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.screen.BaseFragment
import com.qualeto.android.R
import com.qualeto.android.domain.entity.card_payment.sbp_global.PaymentArgs
import com.qualeto.android.domain.entity.sbp.global.Country
import com.qualeto.android.domain.entity.sbp.global.Currency
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.PaymentPresenter
import com.qualeto.android.presentation.presenter.card_payment.sbp_global.payment.PaymentView
import com.qualeto.android.ui.fragment.card_payment.sbp_global.payment.adapter.PaymentDiffer
import databinding.PaymentBinding
import app.ui.helpers.onBackPressed as addOnBackPressedCallback
import app.ui.helpers.runDelayed
import app.ui.helpers.navigateUp as navigateSimple
import app.ui.helpers.navigateActionFinallyIfExists
import app.ui.helpers.navigateWithSlideTop
import app.ui.helpers.popBackStack
import app.ui.helpers.preventRestoreWhenEmpty
import app.ui.helpers.postStartDestinationCommand
import app.ui.helpers.applyStatusBarInsets
import app.navigation2.ToChatAction
import app.payment.PaymentItem
import moxy.ktx.moxyPresenter
import app.click.DiffItemAdapter
import com.qualeto.android.ui.fragment.card_payment.sbp_global.payment.adapter.AmountPage
import com.qualeto.android.ui.fragment.card_payment.sbp_global.payment.adapter.CasePage
import com.qualeto.android.ui.fragment.card_payment.sbp_global.payment.adapter.ReceiverPage
import org.koin.android.ext.android.get
import app.callbacks.PaymentFragmentArgs
import app.callbacks.ToBankSelectionDirections
import app.callbacks.ToCurrencySelection
import app.callbacks.ToPhonebook

class PaymentFragment : BaseFragment<PaymentBinding>(), PaymentView {

    private val navArgs by navArgs<PaymentFragmentArgs>()

    /**
     * The lambda runs only when moxy first creates the presenter, and reading navArgs there
     * requires the arguments to be present. The five get() calls resolve constructor dependencies
     * from Koin.
     */
    val presenter by moxyPresenter {
        PaymentPresenter(navArgs, requireContext(), get(), get(), get(), get(), get())
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): PaymentBinding {
        return PaymentBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These listeners are registered in onCreate so results sent while this screen was covered
        // are still received: the phone, bank or currency chosen, or another account.
        setFragmentResultListener("SBP_GLOBAL_PAYMENT") { _, bundle ->
            presenter.applyBundleUpdate(bundle)
        }

        // Both keys feed the same presenter method, so only the bundle's contents decide what gets
        // updated.
        setFragmentResultListener("ACCOUNT_SELECTION") { _, bundle ->
            presenter.applyBundleUpdate(bundle)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is nullable, and every view method here uses safe calls, so a call made while
        // there is no view does nothing.
        binding?.apply {
            toolbar.applyStatusBarInsets()
            // The toolbar arrow navigates up directly, while the system back press is left to the
            // presenter's goBack.
            toolbar.setOnNavClickListener {
                navigateSimple()
            }
            addOnBackPressedCallback {
                presenter.goBack()
            }
            val viewPager = tabProgress.viewPager
            // The adapter starts with no items. Pages appear only when the presenter calls
            // showTabs, and each item is rendered by whichever of the three delegates matches it.
            val pagerAdapter = DiffItemAdapter(PaymentDiffer()).apply {
                addDelegate(
                    ReceiverPage(
                        onPhonebookClick = { presenter.onPhoneClick() },
                        onBankMoreClick = { presenter.onBankMoreClick() },
                    ),
                )
                addDelegate(
                    AmountPage(
                        onCurrencyMoreClick = { presenter.onCurrencySearchClick() },
                        onAmountChanged = { presenter.updateSubmitState() },
                    ),
                )
                addDelegate(CasePage())
            }.also { it.preventRestoreWhenEmpty() }
            viewPager.adapter = pagerAdapter
            // The adapter is set here, not through setupPager, so the tabs are joined to the pages here too.
            val titles = resources.getStringArray(R.array.sbp_global_pages)
            // getOrNull leaves a tab without a title, instead of throwing, when there are more
            // pages than entries in the string array.
            TabLayoutMediator(tabProgress.tabLayout, viewPager) { tab, position -> tab.text = titles.getOrNull(position) }.attach()
            // The selected page index is reported to the presenter, which can then update buttons
            // or tab states.
            tabProgress.setOnPageSelected {
                presenter.onScrollStateChanged(it)
            }
            tabProgress.failedToLoad.setOnClickListener {
                presenter.reload()
            }
        }
    }

    override fun setSubmitEnabled(isEnabled: Boolean) {
        binding?.tabProgress?.btnDone?.isEnabled = isEnabled
    }

    override fun setButtonEnabled(hasButton: Boolean) {
        // The flag is passed straight to the button's progress toggle, unlike setSubmitEnabled,
        // which only changes isEnabled.
        binding?.tabProgress?.btnDone?.setVisibleProgress(hasButton)
    }

    override fun showTabs(tabs: List<PaymentItem>?) {
        val pagerAdapter = binding?.tabProgress?.viewPager?.adapter as? DiffItemAdapter
        // tabs may be null. onTabsUpdated is passed to setItems as its callback for when the items
        // have been applied.
        pagerAdapter?.setItems(tabs) {
            presenter.onTabsUpdated()
        }
    }

    override fun showTab(tab: Int, enabled: Boolean) {
        binding?.apply {
            val progress = tabProgress
            // enabled is used as the smooth-scroll flag. When it is false, the pager jumps without
            // animation and the matching tab is selected again after a 1 ms delay, so the tab
            // strip follows the jump.
            progress.viewPager.setCurrentItem(tab, enabled)
            if (!enabled) {
                progress.tabLayout.runDelayed(1L) {
                    progress.tabLayout.getTabAt(tab)?.select()
                }
            }
        }
    }

    override fun setProgressVisible(visible: Boolean) {
        // visible shows the failed-to-load view, and tapping that view calls presenter.reload.
        binding?.tabProgress?.setFailedToLoadVisibility(visible)
    }

    override fun showCurrencies(currencies: List<Currency>) {
        // The list is converted to an array for the navigation action's argument.
        navigateActionFinallyIfExists(ToCurrencySelection(currencies.toTypedArray()))
    }

    override fun showConfirmation() {
        navigateWithSlideTop(ToChatAction(false))
    }

    override fun showPaymentArgs(paymentArgs: PaymentArgs) {
        navigateActionFinallyIfExists(ToPhonebook(paymentArgs))
    }

    override fun showPartnerInfo(country: Country, paymentArgs: PaymentArgs) {
        navigateActionFinallyIfExists(ToBankSelectionDirections(country, paymentArgs))
    }

    override fun showPartnerAndArgs(country: Country, args: PaymentArgs) {
        // popBackStack returns false when phonebookFragment is not on the back stack. In that
        // case bank selection is opened as a new screen instead of returning to it.
        val result = popBackStack(R.id.phonebookFragment, false)
        if (!result) showPartnerInfo(country, args)
    }

    override fun showAccountName(accountName: String) {
        // Each call replaces the listener, so Done always submits the latest account name.
        binding?.tabProgress?.btnDone?.setOnClickListener {
            presenter.onDoneClick(accountName)
        }
    }

    override fun showMessage(message: String?) {
        binding?.tabProgress?.let { progress ->
            val tabBinding = progress.binding
            tabBinding.txtMessage.text = message
            // The text is set even when message is null or empty, but in that case the message
            // layout is hidden.
            tabBinding.layoutMessage.isVisible = !message.isNullOrEmpty()
        }
    }

    override fun showLoading() {
        binding?.tabProgress?.setVisibleProgressBar(true)
    }

    override fun hideLoading5() {
        binding?.tabProgress?.setVisibleProgressBar(false)
    }

    override fun onSuccess() {
        // Opened in the tabs (a repeat from an operation's details), it goes back to the home feed;
        // over them (a new recipient), back to the tabs, on the home tab (menuDashboard here).
        if (!popBackStack(R.id.homeFragment, false)) postStartDestinationCommand(R.id.menuDashboard)
    }

    override fun showSelectedItems(items: List<Int>, hasItems: Boolean) {
        // For each listed position, the tab is enabled or disabled in two places: the tab view in
        // the inner binding, and the second child of the matching tab in the outer TabLayout. For
        // example, with the current position at 0, items [1, 2] and hasItems false, tabs 1 and 2
        // are disabled.
        binding?.tabProgress?.let { progress ->
            items.forEach { position ->
                val tabBinding = progress.binding
                tabBinding.tabLayout.getTabAt(position)?.view?.isEnabled = hasItems
                // The tab strip is the first child of the TabLayout
                val tabGroup = progress.tabLayout.getChildAt(0) as? ViewGroup
                val tab = tabGroup?.getChildAt(position) as? ViewGroup
                tab?.getChildAt(1)?.isEnabled = hasItems
                // Only the page right after the current one decides the Next button and the bar's
                // second button. In the example, position 1 equals 0 + 1, so both buttons are
                // disabled.
                if (position == progress.position + 1) {
                    progress.btnNext.isEnabled = hasItems
                    tabBinding.buttonBar.setSecondButtonEnabled(hasItems)
                }
            }
        }
    }
}
