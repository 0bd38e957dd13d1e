/*
 * Base fragment for wallet screens: subclasses supply the presenter and the back, primary and
 * secondary buttons, and the ScreenView callbacks drive them. Two callbacks show or hide a button
 * and bind its click to the presenter's Google Pay or Samsung Pay action. Two others build a
 * TaskCall around a wallet call and hand it to the presenter's wallet client. Those two do nothing
 * when the presenter or its client is null.
 */
package app.wallet.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.util.Log
import android.widget.ImageView
import app.tapandpay.calls.CreateWalletCall
import app.tapandpay.calls.PushTokenizeCall
import app.ui.screen.BaseFragment
import app.ui.view.ScreenView
import app.wallet.parcel.AddressInfo
import apicall.TaskCall
import com.qualeto.android.presentation.presenter.common.wallet.WalletBaseMvpPresenter
import walletclient.TapAndPayClient
import walletclient.WalletApiClient
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult

abstract class WalletBaseFragment<T : androidx.viewbinding.ViewBinding> : BaseFragment<T>(), ScreenView {

    /**
     * Must be registered while the fragment is being constructed, as this property initializer
     * does; its results are only logged.
     */
    private val resultLauncher =
        registerForActivityResult(StartActivityForResult()) {
            Log.d("WalletView", "WalletView ${it.data?.extras?.keySet()?.toList()}")
        }

    /**
     * A null presenter turns client calls and button clicks into no-ops.
     */
    abstract fun getWalletPresenter(): WalletBaseMvpPresenter<*>?

    abstract fun getBackButton(): View?
    abstract fun getPrimaryButton(): ImageView?
    abstract fun getSecondaryButton(): ImageView?

    override fun setButtonEnabled(enable: Boolean) {
        // Missing buttons are skipped.
        getPrimaryButton()?.isEnabled = enable
        getSecondaryButton()?.isEnabled = enable
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBackButton()?.setOnClickListener {
            navigateBack()
        }
    }

    override fun showTitle(requestCode: Int) {
        val wallet = getWalletPresenter()?.createWalletClient()
        if (wallet != null) {
            val activity = requireActivity()
            // Throws ClassCastException if the client is not a TapAndPayClient.
            val api: WalletApiClient = wallet as TapAndPayClient
            val call = TaskCall.builder()
            call.run = CreateWalletCall(activity, requestCode)
            call.methodKey = 2112
            api.runCall(0, call.build())
        }
    }

    override fun setLoading(isLoading: Boolean) {
        getBackButton()?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun setVisible(isVisible: Boolean) {
        getSecondaryButton()?.let { button ->
            button.visibility = if (isVisible) View.VISIBLE else View.GONE
            // Each call replaces the click listener, even when the button is being hidden.
            button.setOnClickListener {
                getWalletPresenter()?.performGooglePay()
            }
        }
    }

    override fun showDialog(addressInfo: AddressInfo, requestCode: Int) {
        val wallet = getWalletPresenter()?.createWalletClient()
        if (wallet != null) {
            val activity = requireActivity()
            val api: WalletApiClient = wallet as TapAndPayClient
            val call = TaskCall.builder()
            call.run = PushTokenizeCall(addressInfo, activity, requestCode)
            call.methodKey = 2106
            api.runCall(0, call.build())
        }
    }

    /** Opens the given page, such as the wallet app's store page, outside the app. */
    override fun showIntent(intentParams: Intent) {
        // Nothing is caught here, so an intent that no activity handles throws, unlike in
        // openScreen.
        startActivity(intentParams)
    }

    override fun openScreen(intent: Intent) {
        // Exceptions from launch are dropped, and no result is logged for that intent.
        runCatching {
            resultLauncher.launch(intent)
        }
    }

    override fun showResult(isVisible: Boolean, extras: Bundle?, action: String?) {
        getPrimaryButton()?.let { button ->
            button.visibility = if (isVisible) View.VISIBLE else View.GONE
            button.setOnClickListener {
                // A null action is passed on as an empty string.
                getWalletPresenter()?.performSamsungPay(extras, action ?: "")
            }
        }
    }
}
