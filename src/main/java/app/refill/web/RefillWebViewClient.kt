/*
 * Reports page loads and card refill results from a WebView to two callbacks supplied by the
 * caller.
 */
package app.refill.web

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

internal class RefillWebViewClient(
    val onPageDone: (finished: Boolean) -> Unit,
    val onRefillResult: (successful: Boolean) -> Unit
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Runs after every finished page, redirects included, and always passes false.
        onPageDone(false)
    }

    /**
     * override for redirect urls: the refill result paths are reported instead of being loaded.
     */
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        // Only the URL path is compared, so a success or failure path on any host counts; a null
        // request or URL falls through to the default handling.
        when (request?.url?.path) {
            "/refill-from-card/success" -> onRefillResult(true)
            "/refill-from-card/failure" -> onRefillResult(false)
            else -> return super.shouldOverrideUrlLoading(view, request)
        }
        // Returning true stops the WebView from loading the result page once it has been reported.
        return true
    }
}
