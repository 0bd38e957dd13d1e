/*
 * Drives the screen for buying a coin. It reads its navigation arguments and builds a Moxy
 * presenter from them, then implements the view callbacks the presenter uses to switch visibility,
 * fill fields and list partner payment options. User input goes the other way: taps on the
 * account, confirm controls and partner rows, plus each change to the amount field, are passed to
 * the presenter. Both confirm paths send the title of the item row and the exchange rate id of the
 * first adapter row, so the partner adapter must already be installed. Every view access goes
 * through the nullable binding, so a callback that arrives with no view does nothing.
 */
package com.qualeto.android.feature.crypto.buying

import com.qualeto.android.R
import recyclerview.ItemAdapter
import recyclerview.ItemDiffCallback
import app.ui.screen.BaseFragment
import databinding.BuyingCryptoBinding
import databinding.ItemPartnerBinding
import app.ui.store.DelegateAdapter
import app.ui.helpers.addDivider
import app.ui.helpers.gone
import app.ui.helpers.observeImeVisibility
import app.ui.helpers.setPressLift
import app.ui.helpers.setRippleWithListener
import app.ui.helpers.setTouchBlocker
import app.ui.helpers.setVisibleOrGone
import app.ui.helpers.TextViewHelpers.showNonEmptyText
import app.format.AppHelper
import app.crypto.model.PaymentOption

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.qualeto.android.domain.entity.crypto.Mode
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.domain.entity.selection.AccountSelectionType
import com.qualeto.android.feature.crypto.widget.CryptoItem
import moxy.ktx.moxyPresenter

internal class BuyingCryptoFragment : BaseFragment<BuyingCryptoBinding>(), BuyingCryptoView {

    /**
     * Read lazily through BuyingCryptoFragmentArgs.fromBundle on first access, so a missing or
     * null coin or network throws at that moment rather than when the fragment is created.
     */
    val args by navArgs<BuyingCryptoFragmentArgs>()
    /**
     * Built once by moxyPresenter from the arguments; the optional wallet arguments are unwrapped
     * with ?., so an absent wallet reaches the presenter as null.
     */
    val presenter by moxyPresenter {
        BuyingCryptoPresenter(
            coin = args.coin.toCrypto(),
            network = args.network,
            internalWallet = args.wallet?.wallet,
            externalWallet = args.externalWallet?.externalWallet,
        )
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = BuyingCryptoBinding.inflate(inflater, container, false)

    /**
     * Only the progress bar inside the amount input's layout is shown or hidden here; the rest of
     * the screen keeps its visibility.
     */
    override fun setVisible(show: Boolean) {
        binding?.run {
            amountInput?.binding?.inputLayout?.setVisibleProgressBar(show)
        }
    }

    /**
     * The bar's second button and the main button are switched together so that they always agree.
     */
    override fun setButtonEnabled(enable: Boolean) {
        binding?.run {
            buttonBar.setSecondButtonEnabled(enable)
            button.isEnabled = enable
        }
    }

    /**
     * The list and the item row exclude each other: true shows the list and hides the item, and
     * false does the reverse.
     */
    override fun setConfirmEnabled(enabled: Boolean) {
        binding?.run {
            list.setVisibleOrGone(enabled)
            item.setVisibleOrGone(!enabled)
        }
    }

    /**
     * The item is made visible even if setConfirmEnabled(true) hid it. Its title becomes the
     * formatted partner-fee string with the address inserted, and that formatted text is what the
     * confirm handlers later read back with getTitle().
     */
    override fun showAddress(address: String, amount: String) {
        binding?.run {
            item?.run {
                visibility = View.VISIBLE
                setTitle(getString(R.string.crypto_partner_fee, address))
                setAmount(amount)
            }
        }
    }

    override fun showAmount(amount: Double) {
        binding?.run {
            amountInput?.setAmount(amount)
        }
    }

    override fun showBankAccount(account: BankAccount) {
        binding?.run {
            accountItem.bind(account, AccountSelectionType.FROM)
        }
    }

    override fun showErrorMessage(message: String?) {
        binding?.run {
            subtitle?.showNonEmptyText(message)
        }
    }

    override fun showFee(fee: String) {
        binding?.run {
            list?.setTitle(fee)
        }
    }

    /**
     * Picks a layout from the option count. Null hides the recycler, caption and form. One option
     * shows only the form with that option's amount and rate. Any other count, including an empty
     * list, shows the recycler and caption with the submitted rows.
     */
    override fun showPartners(partners: List<PaymentOption>?) {
        binding?.run {
            val caption = caption
            val recycler = recycler
            val form = form

            when {
                partners == null -> {
                    recycler.gone()
                    caption.gone()
                    form.gone()
                }

                partners.size == 1 -> {
                    recycler.gone()
                    caption.gone()
                    form.visibility = View.VISIBLE
                    form.setTextStyle(R.style.Item_Form_Value_Small)
                    // A null receivedAmount skips formatting and passes null to setText.
                    form.setText(partners.first().receivedAmount?.let { AppHelper.formatAmountAuto(it) })
                    form.setLeftCaption(partners.first().exchangeRateMessage)
                }

                else -> {
                    // The unchecked cast below depends on onViewCreated having installed an
                    // ItemAdapter, so this branch must not run before the view is set up.
                    recycler.visibility = View.VISIBLE
                    caption.visibility = View.VISIBLE
                    form.gone()
                    (recycler.adapter as ItemAdapter).submitList(partners)
                }
            }
        }
    }

    /**
     * The main button and the button bar show the same loading state.
     */
    override fun setLoading(loading: Boolean) {
        binding?.button?.setVisibleProgress(loading)
        binding?.buttonBar?.setVisibleProgress(loading)
    }

    /**
     * The title goes into the amount input's helper text, not into a toolbar.
     */
    override fun showTitle(title: String) {
        binding?.amountInput?.setHelperText(title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // This local item is captured by the click lambdas below, which read its title when
            // the click happens.
            val item = item
            recycler.let {
                root.run {
                    toolbar.run {
                        setPressLift()
                        setOnNavClickListener { findNavController().popBackStack() }
                    }
                    setRippleWithListener()
                    scrollView.setTouchBlocker()
                    // When the keyboard appears, the recycler is scrolled back to its first row,
                    // DEFAULT_POSITION 0.
                    observeImeVisibility { isShown, _ ->
                        if (isShown) {
                            recycler.scrollToPosition(DEFAULT_POSITION)
                        }
                    }
                }

                accountItem.setOnClickListener { presenter.accountClick() }

                // With as? and getOrNull, the rate id is null when the adapter is of another type
                // or has no row at position 0; otherwise it comes from the first partner row.
                button.setOnClickListener {
                    presenter.confirmClick(
                        address = item.getTitle(),
                        exchangeRateId = (recycler.adapter as? ItemAdapter)?.getData()
                            ?.getOrNull(DEFAULT_POSITION)?.exchangeRateId,
                    )
                }

                item.run {
                    setMode(CryptoItem.Mode.SELECT)
                    // A tap on the item opens address selection for the same coin in ToCrypto
                    // mode, with no source wallet.
                    setOnRootClickListener { findNavController().navigate(ToAddressSelection(args.coin, Mode.ToCrypto)) }
                }

                // Sends the same address and first-row rate id as the main button, but to
                // viewConfirmClick.
                list.setOnClickListener {
                    presenter.viewConfirmClick(
                        address = item.getTitle(),
                        exchangeRateId = (recycler.adapter as? ItemAdapter)?.getData()
                            ?.getOrNull(DEFAULT_POSITION)?.exchangeRateId
                    )
                }

                // After each edit the presenter checks limits against amountInput.amount, the
                // parsed value rather than the raw text, and always with exchange set to false.
                amountInput.binding.editText.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                    override fun afterTextChanged(p0: Editable?) {
                        presenter.checkRestrictions(
                            value = amountInput.amount,
                            exchange = false
                        )
                    }
                })

                buttonBar.run {
                    // The first bar button opens wallet creation for the current coin in ToCrypto
                    // mode.
                    setOnFirstOnClickListener { findNavController().navigate(ToNewWallet(args.coin, Mode.ToCrypto)) }
                    // The second button copies the address shown: item's, or list's for a wallet item does not show.
                    setOnSecondClickListener { (if (item.isShown) item.getTitle() else list.getTitle()).copy() }
                }

                // A divider with no end gap separates rows, and a single delegate renders
                // PaymentOption rows whose clicks go to the presenter.
                recycler.run {
                    addDivider(drawableRes = R.drawable.divider_form, endGap = 0)
                    val onPartnerInfoClick: (PaymentOption) -> Unit = { presenter.partnerInfoClick(it) }
                    val onPartnerClick: (PaymentOption) -> Unit = { presenter.partnerClick(it) }
                    val itemAdapter = ItemAdapter(ItemDiffCallback())
                    // Binding factory, item type check, row setup and inflater for partner rows
                    itemAdapter.delegatesManager.addDelegate(
                        DelegateAdapter<PaymentOption, Any, ItemPartnerBinding>(
                            { layoutInflater, parent -> ItemPartnerBinding.inflate(layoutInflater, parent, false) },
                            { option, _, _ -> option is PaymentOption },
                            {
                                // getItem() is evaluated at click time, so a recycled row reports
                                // the option it currently shows.
                                itemView.setOnClickListener { onPartnerClick(getItem()) }
                                binding.info.setOnClickListener { onPartnerInfoClick(getItem()) }
                                // Each row shows its option: the title, checked when selected, and the rate.
                                bind {
                                    binding.title.text = getItem().title
                                    binding.title.isChecked = getItem().isSelected
                                    binding.rate.text = getItem().exchangeRateMessage
                                }
                            },
                            { parent -> LayoutInflater.from(parent.context) },
                        )
                    )
                    adapter = itemAdapter
                }
            }
        }
    }

    private companion object {
        /**
         * Row 0 is both the keyboard scroll target and the source of the exchange rate id that is
         * sent on confirm.
         */
        const val DEFAULT_POSITION = 0
    }
}
