package app.ui.helpers

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * Opens url in a custom tab, doing nothing without a context. titleRes names the page for a web
 * view; a custom tab shows the page's own title.
 */
fun Fragment.goSafely(url: String?, @StringRes titleRes: Int = 0) {
    context?.openCustomTab(url)
}

/** Opens url (a chat bot, a help page) in a custom tab. */
fun Fragment.openLink(url: String?) {
    context?.openCustomTab(url)
}
