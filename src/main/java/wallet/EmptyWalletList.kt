/*
 * Carries the text that the wallet list's empty-state row displays.
 */
package wallet

data class EmptyWalletList(val text: String) {
    override fun toString() = "EmptyWalletList(text=$text)"
}
