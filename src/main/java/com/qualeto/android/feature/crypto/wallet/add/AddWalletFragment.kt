package com.qualeto.android.feature.crypto.wallet.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import app.binding.list.FormScreenHolder
import app.ui.screen.BaseFragment
import com.qualeto.android.R
import kotlinx.coroutines.launch
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import walletbinding.FragmentAddWalletBinding
import kotlin.reflect.KProperty

/**
 * The add-wallet screen of the crypto wallet (the wallet list's category button, id_7f0a07dc): an
 * outside wallet's address is checked (its network and balance shown, its suggested name put in the
 * name field), then added under the name. The presenter gets its use cases from Koin; the click,
 * focus and text listeners the shared dispatchers attach read the presenter and the flags below.
 */
class AddWalletFragment : BaseFragment<FragmentAddWalletBinding>(), AddWalletView {

    val presenter: AddWalletPresenter by moxyPresenter {
        AddWalletPresenter(get(), get(), get(), get())
    }

    /** Set while the name input has focus. */
    var isInputFocused: Boolean = false

    /** Set once the checked wallet can be added: the button then adds it instead of checking. */
    var isButtonBarVisible: Boolean = false

    /** The form holder of the screen, when the form is shown in one. */
    var formHolder: FormScreenHolder? = null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddWalletBinding =
        FragmentAddWalletBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            toolbar.setOnNavClickListener { navigateUp() }
            nameInput.doAfterTextChanged { presenter.walletName = it?.toString().orEmpty() }
            buttonBar.setSecondButtonText(if (isButtonBarVisible) R.string.add else R.string.button_continue)
            buttonBar.setOnSecondClickListener {
                if (isButtonBarVisible) {
                    presenter.onAddWallet()
                } else {
                    val address = addressInput.text?.toString().orEmpty().trim()
                    // The presenter adds the checked address under this field (loadWalletTransaction(walletName, password)).
                    presenter.password = address
                    presenter.job = presenter.scope.launch { checkAddressCoroutine(presenter, address) }
                }
            }
        }
    }

    /** The view state records this call as the address command (an address handed to the screen). */
    override fun showMessage(message: String) {
        binding?.addressInput?.setText(message)
    }

    /** The view state records this call as the connection error command. */
    override fun showDialog() {
        showToastMessage(R.string.no_internet, null)
    }

    override fun setLoading(loading: Boolean) {
        binding?.buttonBar?.setVisibleProgress(loading)
    }

    override fun setSaveEnabled(isEnabled: Boolean) {
        isButtonBarVisible = isEnabled
        binding?.buttonBar?.setSecondButtonText(if (isEnabled) R.string.add else R.string.button_continue)
    }

    /** The group of the checked wallet: its network, balance and name. */
    override fun setInputEnabled(isEnabled: Boolean) {
        if (!isEnabled) isInputFocused = false
        binding?.run {
            titleText.isVisible = isEnabled
            subtitleText.isVisible = isEnabled
            nameInputLayout.isVisible = isEnabled
        }
    }

    override fun setErrorVisible(isVisible: Boolean) {
        binding?.addressInputLayout?.isErrorEnabled = isVisible
    }

    override fun showWalletInfo(iconUrl: String, network: String, balance: String, tokenList: String?) {
        binding?.titleText?.text = network
        binding?.subtitleText?.text = balance
    }

    override fun showErrorMessage(message: Int?) {
        binding?.addressInputLayout?.error = message?.let(::getString)
    }

    /** The adding is under way (ended by hideProgress on success). */
    override fun setNextEnabled(isEnabled: Boolean) {
        binding?.buttonBar?.setVisibleProgress(isEnabled)
    }

    override fun hideProgress() {
        binding?.buttonBar?.setVisibleProgress(false)
    }

    override fun setRetryVisible(isVisible: Boolean) {
        binding?.toolbar?.setOptionVisible(isVisible)
    }

    /** The name's error (a name already used). */
    override fun showTitle(title: Int?) {
        binding?.nameInputLayout?.error = title?.let(::getString)
    }

    override fun setName(name: String) {
        binding?.nameInput?.setText(name)
    }

    companion object {
        /** The delegated properties of this fragment, read by the shared listeners. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any?>> = arrayOf(AddWalletFragment::presenter)
    }
}
