/*
 * Hosts the web page for the card-to-card confirmation step. The Moxy-injected presenter calls
 * showConfirmationError with a URL, and the fragment loads it into the web view. The page-done
 * callback given to RefillWebViewClient is setConfirmButtonEnabled, which posts the reported
 * boolean as a fragment result and closes the screen. The binding is built by hand in
 * createBinding. The web view is cleared and destroyed in onDestroyView before super.onDestroyView
 * runs.
 */
package com.qualeto.android.ui.fragment.card_account.replenishment.c2c.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import app.refill.web.RefillWebViewClient
import app.refill.web.WebCardToCardArgs
import com.qualeto.android.presentation.presenter.card_account.replenishment.c2c.confirmation.WebCardToCardPresenter
import com.qualeto.android.presentation.view.card_account.replenishment.c2c.confirmation.C2cReplenishmentConfirmationView
import com.qualeto.core.ui.widget.HiceToolbar
import databinding.WebCardToCardBinding
import app.ui.helpers.navigateUp
import app.ui.helpers.setPressLift
import moxy.presenter.InjectPresenter

class WebCardToCardFragment : BaseFragment<ViewBinding>(), C2cReplenishmentConfirmationView {

    @InjectPresenter
    lateinit var presenter: WebCardToCardPresenter

    /**
     * The delegate reads the fragment's arguments on first access, and the presenter binder reads
     * it when it builds the presenter.
     */
    val navArgs: WebCardToCardArgs by navArgs()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Layout, toolbar and web view resource IDs of this screen
        val view = inflater.inflate(2131558753, null, false)
        // id is reassigned before each lookup, so when a lookup returns null the exception below
        // names the view that was missing.
        var id = 2131364081
        val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, id)
        if (toolbar != null) {
            id = 2131364663
            val webView = ViewBindings.findChildViewById<WebView>(view, id)
            if (webView != null) {
                // The root is cast to ConstraintLayout, so a layout with a different root type
                // throws ClassCastException here.
                return WebCardToCardBinding(view as ConstraintLayout, toolbar, webView)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The web view is emptied and destroyed while the binding still exists; with a null binding
     * the nullable casts skip both calls.
     */
    override fun onDestroyView() {
        (binding as WebCardToCardBinding?)?.webView?.removeAllViews()
        (binding as WebCardToCardBinding?)?.webView?.destroy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as WebCardToCardBinding?)?.run {
            toolbar.setPressLift()
            // The back arrow pops the screen without posting a fragment result, unlike the
            // page-done path.
            toolbar.setOnNavClickListener { navigateUp() }
        }
    }

    /**
     * param is loaded as a URL, and the page-done callback is bound to setConfirmButtonEnabled, so
     * the boolean the client reports becomes the fragment result.
     */
    override fun showConfirmationError(param: String) {
        (binding as WebCardToCardBinding?)?.webView?.run {
            val loading: (Boolean) -> Unit = { }
            val pageDone: (Boolean) -> Unit = this@WebCardToCardFragment::setConfirmButtonEnabled
            loading(true)
            loadUrl(param)
            // Wide viewport with overview mode renders the page at its full layout width, zoomed
            // out to fit the screen.
            with(settings) {
                javaScriptEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
            }
            webViewClient = RefillWebViewClient(loading, pageDone)
        }
    }

    override fun setConfirmButtonEnabled(param: Boolean) {
        // The callback can arrive after the fragment is detached, and then parentFragmentManager
        // would throw IllegalStateException, so the result is posted only while the fragment is
        // added.
        if (isAdded) {
            // A listener registered on the parent fragment manager for the key
            // "WebCardToCardFragment" reads the boolean under "c2c_result".
            parentFragmentManager.setFragmentResult("WebCardToCardFragment", bundleOf("c2c_result" to param))
            navigateUp()
        }
    }
}
