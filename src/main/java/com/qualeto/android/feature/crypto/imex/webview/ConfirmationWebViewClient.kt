/*
 * Watches navigation inside a WebView for a success link and a fail link, reporting which one was
 * reached through resultListener and reporting each finished page load through
 * loadingListener(false).
 */
package com.qualeto.android.feature.crypto.imex.webview

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class ConfirmationWebViewClient(
    val loadingListener: (Boolean) -> Unit,
    val successRedirectLink: String,
    val resultListener: (Boolean) -> Unit,
    val failRedirectLink: String
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        loadingListener(false)
    }

    /**
     * Success is checked before failure, so a URL that matches both links counts as success. On
     * either match the callback fires and false is returned; any other URL gets the default
     * WebViewClient decision.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val urlToCheck = request?.url
        if (matchesRedirectLink(urlToCheck, successRedirectLink)) {
            resultListener(true)
            return false
        } else if (matchesRedirectLink(urlToCheck, failRedirectLink)) {
            resultListener(false)
            return false
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

    private fun matchesRedirectLink(url: Uri?, link: String): Boolean {
        if (url == null || link.isEmpty()) return false
        val expected = Uri.parse(link)
        val expectedPath = expected.path
        if (expectedPath.isNullOrEmpty() || url.path != expectedPath) return false
        val expectedScheme = expected.scheme
        if (expectedScheme != null && !expectedScheme.equals(url.scheme, ignoreCase = true)) return false
        val expectedHost = expected.host
        if (expectedHost != null && !expectedHost.equals(url.host, ignoreCase = true)) return false
        return true
    }
}
