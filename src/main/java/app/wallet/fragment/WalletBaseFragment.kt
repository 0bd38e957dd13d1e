package app.wallet.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.ui.screen.BaseFragment
import app.ui.view.ScreenView
import com.qualeto.android.presentation.presenter.common.wallet.WalletBaseMvpPresenter
import d5.o_2
import g.i_2

abstract class WalletBaseFragment<T : androidx.viewbinding.ViewBinding> : BaseFragment<T>(), ScreenView {

    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the fragment is created.
     */
    private val resultLauncher =
        registerForActivityResult(i_2()) {
            // The result is only logged; nothing else reads it.
            d { "WalletView ${it.data?.extras?.keySet()?.toList()}" }
        }

    abstract val presenter: WalletBaseMvpPresenter<*>?

    abstract val backButton: View?
    abstract val primaryButton: ImageView?
    abstract val secondaryButton: ImageView?

    override fun setButtonEnabled(enable: Boolean) {
        primaryButton?.isEnabled = enable
        secondaryButton?.isEnabled = enable
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        backButton?.setOnClickListener {
            navigator.pop()
        }
    }

    override fun showTitle(requestCode: Int) {
        // Nothing happens when there is no presenter or it creates no client.
        val wallet = presenter?.createWalletClient()
        if (wallet != null) {
            val activity = requireActivity()
            // Throws ClassCastException if the client is not a w5.c_2.
            val api: com.google.android.gms.common.api.b_2 = wallet as w5.c_2
            val call = o_2.a()
            call.a = Y6.b_2(activity, requestCode)
            call.d = 2112
            api.b(0, call.a())
        }
    }

    override fun setLoading(isLoading: Boolean) {
        backButton?.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    override fun setVisible(isVisible: Boolean) {
        secondaryButton?.let { button ->
            button.visibility = if (isVisible) View.VISIBLE else View.GONE
            // Setting the listener replaces the previous one, so repeated calls don't stack
            // handlers.
            button.setOnClickListener {
                presenter?.onAddToWalletClick()
            }
        }
    }

    override fun showDialog(addressInfo: H5.a_2, requestCode: Int) {
        // Same flow as showTitle, differing only in the request built and the code set.
        val wallet = presenter?.createWalletClient()
        if (wallet != null) {
            val activity = requireActivity()
            val api: com.google.android.gms.common.api.b_2 = wallet as w5.c_2
            val call = o_2.a()
            call.a = w5.y_2(addressInfo, activity, requestCode)
            call.d = 2106
            api.b(0, call.a())
        }
    }

    override fun openScreen(intent: Intent) {
        // Any exception from launching is swallowed, so the call then does nothing.
        runCatching {
            resultLauncher.launch(intent)
        }
    }

    override fun showResult(isVisible: Boolean, extras: Bundle?, action: String?) {
        primaryButton?.let { button ->
            button.visibility = if (isVisible) View.VISIBLE else View.GONE
            // extras and action are captured now; a later call rebinds with new values.
            button.setOnClickListener {
                handleWalletResult(extras, action)
            }
        }
    }
}
