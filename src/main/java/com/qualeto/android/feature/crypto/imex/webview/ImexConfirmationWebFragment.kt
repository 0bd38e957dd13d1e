/*
 * Shows a remote confirmation page in a WebView and leaves for the result screen once the page
 * reaches the success or fail link. The navigation arguments feed the presenter, which on first
 * attach calls showConfirmationPage. That call configures the WebView and installs a
 * ConfirmationWebViewClient, whose callbacks switch the loading indicator and start navigation.
 * The toolbar's nav button goes back, and the WebView is destroyed along with the view.
 */
package com.qualeto.android.feature.crypto.imex.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui.screen.BaseFragment
import com.qualeto.core.ui.widget.HiceToolbar
import databinding.ImexConfirmationWebBinding
import app.ui.helpers.setPressLift
import moxy.ktx.moxyPresenter

class ImexConfirmationWebFragment :
    BaseFragment<ViewBinding>(),
    ImexConfirmationView {

    val args by navArgs<ImexConfirmationWebFragmentArgs>()
    private val presenter by moxyPresenter { ImexConfirmationWebPresenter(args) }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // The layout is inflated without attaching it. The toolbar is looked up first and then the
        // WebView, and missingId follows whichever lookup is pending, so the exception names the
        // view that was absent.
        val view = inflater.inflate(2131558624, container, false)
        // id of the view reported when the lookup fails
        var missingId = 2131364081
        val toolbar = ViewBindings.findChildViewById<HiceToolbar>(view, 2131364081)
        if (toolbar != null) {
            missingId = 2131364663
            val webView = ViewBindings.findChildViewById<WebView>(view, 2131364663)
            if (webView != null) {
                // The cast requires the inflated root to be a ConstraintLayout; any other root
                // throws ClassCastException here.
                return ImexConfirmationWebBinding(view as ConstraintLayout, toolbar, webView)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun showConfirmationPage(url: String, successRedirectLink: String, failRedirectLink: String) {
        (binding as ImexConfirmationWebBinding?)?.run {
            val loadingListener: (Boolean) -> Unit = { isLoading -> showLoadingIndicator(isLoading) }
            // Either redirect leaves this screen; the boolean becomes the success argument of the
            // result screen.
            val resultListener: (Boolean) -> Unit = { success ->
                findNavController().navigate(ToImexResultDirection(success))
            }
            webView.apply {
                // The indicator is turned on here and is turned off only by the client's
                // onPageFinished.
                loadingListener(true)
                loadUrl(url)
                settings.javaScriptEnabled = true
                settings.useWideViewPort = true
                settings.loadWithOverviewMode = true
                webViewClient = ConfirmationWebViewClient(
                    loadingListener = loadingListener,
                    successRedirectLink = successRedirectLink,
                    resultListener = resultListener,
                    failRedirectLink = failRedirectLink
                )
            }
        }
    }

    override fun onDestroyView() {
        (binding as ImexConfirmationWebBinding?)?.webView?.removeAllViews()
        (binding as ImexConfirmationWebBinding?)?.webView?.destroy()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding as ImexConfirmationWebBinding?)?.run {
            toolbar.apply {
                setPressLift()
                setOnNavClickListener { navigateUp() }
            }
        }
    }
}
