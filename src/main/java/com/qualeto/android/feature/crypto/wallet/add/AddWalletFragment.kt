package com.qualeto.android.feature.crypto.wallet.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.list.FormScreenHolder
import app.ui.screen.BaseFragment
import com.qualeto.android.R
import com.qualeto.core.data.entity.ui.enums.ThemeMode
import moxy.ktx.moxyPresenter
import org.koin.android.ext.android.get
import walletbinding.FragmentAddWalletBinding
import kotlin.reflect.KProperty

/**
 * The add-wallet screen of the crypto wallet (nav_crypto addWalletFragment). The presenter gets its
 * use cases from Koin; the click, focus and text listeners the shared dispatchers attach read the
 * presenter and the flags below.
 */
class AddWalletFragment : BaseFragment<FragmentAddWalletBinding>(), AddWalletView {

    val presenter: AddWalletPresenter by moxyPresenter {
        AddWalletPresenter(get(), get(), get(), get())
    }

    /** Set while the name input has focus. */
    var isInputFocused: Boolean = false

    var isButtonBarVisible: Boolean = false

    /** The form holder of the screen, when the form is shown in one. */
    var formHolder: FormScreenHolder? = null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAddWalletBinding =
        FragmentAddWalletBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbar?.setOnNavClickListener { navigateUp() }
    }

    override fun showMessage(message: String) {
        showSnack(message, ThemeMode.DARK)
    }

    /** The view state records this call as the connection error command. */
    override fun showDialog() {
        showToastMessage(R.string.no_internet, null)
    }

    override fun setLoading(loading: Boolean) {
        showLoadingIndicator(loading)
    }

    override fun setSaveEnabled(isEnabled: Boolean) {
        isButtonBarVisible = isEnabled
    }

    override fun setInputEnabled(isEnabled: Boolean) {
        if (!isEnabled) isInputFocused = false
    }

    override fun setErrorVisible(isVisible: Boolean) {
        binding?.toolbar?.setOptionVisible(isVisible)
    }

    override fun showWalletInfo(iconUrl: String, network: String, balance: String, tokenList: String?) {
        binding?.toolbar?.setNavIcon(iconUrl)
        binding?.toolbar?.setTitle(network)
    }

    override fun showErrorMessage(message: Int?) {
        message?.let { showToastMessage(it, null) }
    }

    override fun setNextEnabled(isEnabled: Boolean) {
        binding?.toolbar?.setOnOptionEnabled(isEnabled)
    }

    override fun setRetryVisible(isVisible: Boolean) {
        binding?.toolbar?.setOptionVisible(isVisible)
    }

    override fun showTitle(title: Int?) {
        title?.let { binding?.toolbar?.setTitle(it) }
    }

    override fun setName(name: String) {
        presenter.walletName = name
    }

    companion object {
        /** The delegated properties of this fragment, read by the shared listeners. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any?>> = arrayOf(AddWalletFragment::presenter)
    }
}
