/*
 * Lists the wallet devices that hold a virtual card and lets the user add the card to a wallet or
 * remove it from a device. The presenter takes five Koin dependencies and a `WalletCardSource`
 * built on the activity, and it drives the view callbacks that fill the device adapter, the limit
 * text, the card image and the loader. Each list row calls back into `onRemove` or `onAdd`. A
 * removal waits behind a snackbar action, and three pieces of state work together here:
 * `snackbar`, the adapter's items and `presenter.removingDevice`. If the screen leaves the window
 * while the snackbar is still up, the pending device is removed at once.
 */
package com.qualeto.android.ui.fragment.card_account.management.pay_settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.qualeto.android.R
import payment.card.WalletDevice
import com.qualeto.android.domain.entity.card.WalletProvider
import com.qualeto.android.domain.entity.organization.BankAccount
import com.qualeto.android.presentation.presenter.card_account.management.pay_settings.PaySettingsPresenter
import com.qualeto.android.presentation.presenter.common.wallet.WalletBaseMvpPresenter
import com.qualeto.android.presentation.view.card_account.management.pay_settings.PaySettingsView
import databinding.PaySettingsBinding
import device.DeviceListAdapter
import app.ui.helpers.TextHelpers.decodeBase64
import app.ui.helpers.hide
import app.ui.helpers.loadImage
import app.ui.helpers.TextViewHelpers.setOptionalText
import app.ui.helpers.setPressLift
import app.ui.helpers.showSheet
import kotlinx.coroutines.launch
import pay.settings.coroutines.getDevices
import pay.settings.coroutines.removeDevice
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.get
import ui.snackbar.GlitchSnackbar
import app.wallet.fragment.WalletBaseFragment
import walletapi.WalletApi
import walletclient.WalletCardSource

/**
 * Фрагмент с настройками виртуальных платежных карт.
 */
class PaySettingsFragment : WalletBaseFragment<androidx.viewbinding.ViewBinding>(), PaySettingsView {

    /**
     * Презентер экрана.
     */
    @InjectPresenter
    lateinit var presenter: PaySettingsPresenter

    /**
     * Сообщение с возможностью отмены.
     */
    private var snackbar: GlitchSnackbar? = null

    /**
     * Адаптер списка устройств.
     */
    private val devicesAdapter = ListDelegationAdapter<List<WalletDevice>>(
        DeviceListAdapter(::onRemove, ::onAdd)
    )

    @ProvidePresenter
    fun providePresenter(): PaySettingsPresenter {
        return PaySettingsPresenter(
            get(),
            get(),
            get(),
            get(),
            get(),
            requireActivity().let {
                // The activity goes into both of the first two parameters, with the wallet API, no
                // API options and the default Google API settings.
                WalletCardSource(it, it, WalletApi.API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS)
            }
        )
    }

    override fun setButtonEnabled(enabled: Boolean) {
        super.setButtonEnabled(enabled)
        // Only the first entry whose provider is `NOT_ADDED` gets its `active` flag changed; if
        // there is no such entry, nothing changes.
        devicesAdapter.items
            ?.find { it.walletProvider == WalletProvider.NOT_ADDED }
            ?.active = enabled
        // The item is changed in place, so the whole list is redrawn to show the new flag.
        devicesAdapter.notifyDataSetChanged()
    }

    fun showLoading() {
        (binding as PaySettingsBinding?)?.let {
            // `loader` is nullable in the binding, so a layout without it skips this step.
            it.loader?.visibility = View.VISIBLE
        }
    }

    override fun showAccounts(accounts: List<WalletDevice>) {
        // The presenter's list is copied into a new mutable list that replaces the adapter's
        // items.
        devicesAdapter.items = accounts?.toMutableList()
        devicesAdapter.notifyDataSetChanged()
    }

    override fun showCardLimit(count: Int?) {
        (binding as PaySettingsBinding?)?.let {
            // A null count is passed on as it is to `setOptionalText`.
            it.limitText.setOptionalText(count)
        }
    }

    override fun showDesign(design: BankAccount.Design) {
        (binding as PaySettingsBinding?)?.let {
            it.cardImage.loadImage(design.front)
        }
    }

    override fun hideLoading() {
        (binding as PaySettingsBinding?)?.let {
            it.loader?.hide()
        }
    }

    // This version's view: loading starts with the empty state and ends once the list is shown;
    // after a removal the devices load again.
    override fun showEmptyState() = showLoading()

    /**
     * A completed save only hides the loader.
     */
    override fun showPaySettingsSaved() = hideLoading()

    /**
     * Errors leave the screen as it is.
     */
    override fun showSettingsError() = Unit

    override fun showSettingsScreen() {
        // Device loading runs in the presenter's own `scope`, not in `walletScope`.
        presenter.scope.launch { presenter.getDevices() }
    }

    fun goBack() {
        findNavController().popBackStack()
    }

    fun addCardToWallet() {
        // Pushing the card runs in `walletScope`, which is kept apart from the device-list
        // `scope`.
        presenter.walletScope.launch { presenter.pushCardToWallet() }
    }

    override fun getWalletPresenter(): WalletBaseMvpPresenter<*>? {
        return presenter
    }

    /**
     * A null value here means the screen gives the base class no primary, secondary or back button
     * view.
     */
    override fun getPrimaryButton(): ImageView? {
        return null
    }

    override fun getSecondaryButton(): ImageView? {
        return null
    }

    override fun getBackButton(): View? {
        return null
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PaySettingsBinding {
        return PaySettingsBinding.inflate(inflater, container, false)
    }

    ///////////////////////////////////////////////////////////////////////////
    //                                Logic                                  //
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Удалить виртуальную карту.
     *
     * @param device Устройство виртуальной карты.
     */
    private fun onRemove(position: Int, device: WalletDevice) {
        // Only one removal prompt is live at a time, so a prompt still shown or queued is
        // dismissed before the next one.
        snackbar?.let { if (it.isShownOrQueued) it.dismiss() }

        // The device name is Base64-decoded for the message. Closing the prompt redraws the row at
        // `position`, and tapping its action removes the device.
        snackbar = showSheet(
            message = getString(R.string.alert_pay_settings_remove_card, device.deviceName?.decodeBase64()),
            actionLabel = getString(R.string.delete_card),
            dismissListener = { devicesAdapter.notifyItemChanged(position) },
            actionListener = { removeDevice(device) }
        )
    }

    /**
     * Доавить карту на устройство.
     *
     * @param device Устройство виртуальной карты.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onAdd(position: Int, device: WalletDevice) {
        // This version's wallet manager needs no initialisation or update before adding.
        run {
            // Only the MIR payment system starts the wallet push. Any other system, or a null
            // `design`, does nothing.
            when (presenter.design?.paySystem) {
                BankAccount.PaymentSystem.MIR -> addCardToWallet()
                else -> Unit
            }
        }
    }

    /**
     * Окончательно удалить устройство, сбросив ожидающее удаление в презентере.
     *
     * @param device Устройство виртуальной карты.
     */
    fun removeDevice(device: WalletDevice) {
        // A local copy of `presenter`, used both for the cleared flag and for the launched call.
        val presenter = presenter
        // A missing `tokenRef` becomes an empty id rather than null.
        val deviceId = device.tokenRef.orEmpty()
        // Captured before the launch, so the reload flag reflects the list as it was when the
        // removal was confirmed.
        val isListEmpty = devicesAdapter.items.isNullOrEmpty()
        // Clearing the pending device stops the detach handler from removing it a second time.
        presenter.removingDevice = null
        // This version's removal takes whether to load the list again: a listed device always does.
        presenter.scope.launch { presenter.removeDevice(deviceId, device, !isListEmpty) }
    }

    ///////////////////////////////////////////////////////////////////////////
    //                             Android views                             //
    ///////////////////////////////////////////////////////////////////////////

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as PaySettingsBinding?)?.let {
            it.recyclerView.apply {
                // The device list scrolls vertically and is backed by the shared `devicesAdapter`,
                // so later calls to `showAccounts` update it.
                layoutManager = LinearLayoutManager(requireContext())
                adapter = devicesAdapter
            }
            it.toolbar.apply {
                setPressLift()
                // The toolbar's navigation click pops the back stack.
                setOnNavClickListener { goBack() }
            }
            it.scrollView.setPressLift()
            // Watches for the root view leaving the window, so a removal left waiting behind the
            // snackbar is not lost.
            it.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {

                override fun onViewAttachedToWindow(v: View) = Unit

                // При уходе с экрана удаление, ожидающее отмены, выполняется сразу.
                override fun onViewDetachedFromWindow(v: View) {
                    // The listener removes itself, so it runs only once for this view.
                    it.root.removeOnAttachStateChangeListener(this)
                    val current = snackbar
                    // It acts only while the snackbar is still shown or queued, that is, before
                    // the user has confirmed or closed it. A device that is still pending then
                    // goes through `removeDevice`, which also clears it.
                    if (current?.isShownOrQueued == true) {
                        presenter.removingDevice
                            ?.let(::removeDevice)
                    }
                }
            })
        }
    }
}
