/*
 * Runs a withdrawal screen as a passive Moxy view: a presenter built from the navigation arguments
 * pushes state into the layout through the view callbacks, and every tap or amount edit is
 * forwarded back to that presenter. The presenter is created on first access from Koin with `args`
 * as its parameter. An account picked on another screen returns through the fragment result key
 * `ACCOUNT_SELECTION`. Every callback goes through the nullable `binding`, so calls made while it
 * is null change nothing.
 */
package com.qualeto.android.feature.crypto.withdraw

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.navArgs
import app.binding.list.WithdrawalBinding
import app.model.Currency2 as Currency
import app.ui.helpers.observeImeVisibility
import app.ui.helpers.setPressLift
import app.ui.helpers.setRipple
import app.ui.helpers.setTouchBlocker
import app.ui.helpers.setVisibleOrGone
import app.ui.helpers.TextViewHelpers.showNonEmptyText
import app.ui.screen.BaseFragment
import app.ui.sheet.WalletSelectionBottomSheet
import com.qualeto.android.R
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.selection.AccountSelectionType
import com.qualeto.android.feature.crypto.buying.recent.adapter.InternalWallet
import com.qualeto.android.feature.crypto.widget.CryptoItem
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class WithdrawalFragment : BaseFragment<WithdrawalBinding>(), WithdrawalView {

    /**
     * Resolved lazily by `moxyPresenter` through Koin with `args` as a parameter, so the
     * fragment's arguments must be set before the presenter is first used.
     */
    val presenter: WithdrawalPresenter by moxyPresenter { get { parametersOf(args) } }

    val args by navArgs<WithdrawalFragmentArgs>()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = WithdrawalBinding.inflate(inflater, container, false)

    override fun showError(text: String?) {
        binding?.errorText?.showNonEmptyText(text)
    }

    override fun showBalance(amount: Double) {
        binding?.amountInput?.setAmount(amount)
    }

    override fun showNetwork(name: String?, code: String?) {
        binding?.itemForm?.apply {
            // The row is gone for a null or empty `name`, for example "". The text and caption are
            // still assigned.
            setVisibleOrGone(!name.isNullOrEmpty())
            setTextStyle(R.style.TextAppearance_Hice_Title_Small)
            text = name
            leftCaption = code
        }
    }

    override fun showAddress(address: String?) {
        binding?.amountInput?.helperText = address
    }

    override fun showTransactionDetails(title: String, code: String, account: String, name: String) {
        binding?.itemList?.apply {
            // The string resource is formatted with `title` and `name` as its two arguments. The
            // `account` value goes only to `loadLeftImage`.
            this.title = getString(R.string.hice_title_limit_status, title, name)
            mainDescription = code
            loadLeftImage(account)
        }
    }

    override fun showBankAccount(account: BankAccount) {
        binding?.accountItem?.bind(account, AccountSelectionType.TO)
    }

    override fun showWallets(wallets: List<InternalWallet>) {
        // Each wallet picked in the sheet is passed to `presenter.selectWallet`.
        WalletSelectionBottomSheet.Factory.show(childFragmentManager, wallets, { presenter.selectWallet(it) })
    }

    override fun showMessage(name: String?, amount: String?) {
        binding?.cryptoItem?.apply {
            this.title = requireContext().getString(R.string.recieve_item_title, name)
            this.amount = amount
        }
    }

    override fun navigate(destinationId: Int, inclusive: Boolean) {
        // Pops the back stack to `destinationId`. When `inclusive` is true, that destination is
        // removed as well. The boolean result is ignored.
        androidx.navigation.fragment.NavHostFragment.findNavController(this).popBackStack(destinationId, inclusive)
    }

    override fun setLoading(isLoading: Boolean) {
        binding?.apply {
            // The two rows are shown one at a time: `isLoading` true shows `cryptoItem` and hides
            // `itemList`, and false does the reverse.
            cryptoItem.visibility = if (isLoading) View.VISIBLE else View.GONE
            itemList.visibility = if (!isLoading) View.VISIBLE else View.GONE
        }
    }

    override fun setWalletsVisible(isVisible: Boolean) {
        binding?.amountInput?.binding?.inputLayout?.setVisibleProgressBar(isVisible)
    }

    override fun setButtonEnabled(isEnabled: Boolean) {
        binding?.primaryButton?.setVisibleProgress(isEnabled)
        binding?.buttonBar?.setVisibleProgress(isEnabled)
    }

    override fun setProgressVisible(isVisible: Boolean) {
        binding?.apply {
            buttonBar.isSecondButtonEnabled = isVisible
            primaryButton.isEnabled = isVisible
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // These locals shadow the binding properties, so the listeners below capture these
            // view references.
            val rootView = root
            val toolbar = toolbar
            val accountItem = accountItem
            val cryptoItem = cryptoItem
            val amountInput = amountInput
            with(toolbar) {
                setPressLift()
                setOnNavClickListener(presenter::navigateBack)
            }
            accountItem.apply {
                // The screen opens with no account bound in the "to" slot.
                bind(null, AccountSelectionType.TO)
                // This resolves to the fragment's result listener, not the view's. If the
                // `ACCOUNT` entry is missing or is not a `BankAccount`, the safe cast passes null
                // to `selectAccount`.
                setFragmentResultListener("ACCOUNT_SELECTION") { _: String, result: Bundle ->
                    val bankAccount: BankAccount? = result.get("ACCOUNT") as? BankAccount
                    presenter.selectAccount(bankAccount)
                }
                setOnClickListener { presenter.navigateToBank() }
            }
            // This row, `primaryButton` and the second button of `buttonBar` all start the same
            // transaction step with the amount read at tap time.
            itemList.setOnClickListener {
                presenter.navigateToTransaction(amountInput.getAmount())
            }
            rootView.setRipple()
            scrollView.setTouchBlocker()
            // Keeps `itemList` gone while the keyboard is up, and also while `cryptoItem` is
            // visible, matching `setLoading`. For example, when the keyboard closes and
            // `cryptoItem` is gone, `itemList` reappears.
            rootView.observeImeVisibility { isVisible ->
                itemList.setVisibleOrGone(!isVisible && cryptoItem.visibility != View.VISIBLE)
            }
            primaryButton.setOnClickListener {
                presenter.navigateToTransaction(amountInput.getAmount())
            }
            with(buttonBar) {
                setOnFirstOnClickListener(presenter::navigateBack)
                setOnSecondClickListener { presenter.navigateToTransaction(amountInput.getAmount()) }
            }
            with(amountInput) {
                // Amounts accept up to 8 fractional digits. The coin code from the arguments
                // serves as both the currency code and the symbol.
                maxFractionDigits = 8
                currency = Currency(code = args.coin.code, symbol = args.coin.code)
                // Every edit re-runs the restriction check on the current amount, always passing
                // false as the second argument.
                binding.editText.addTextChangedListener(
                    afterTextChanged = {
                        presenter.checkRestrictions(getAmount(), false)
                    }
                )
            }
            cryptoItem.apply {
                mode = CryptoItem.Mode.SELECT
                // Tapping the crypto row asks the presenter to open account selection.
                setOnClickListener { presenter.navigateToSelectAccount() }
            }
        }
    }
}
