/*
 * Gives no-op defaults for both focus callbacks, letting subclasses override just one.
 */
package app.activity.callbacks

open class FocusAdapter : FocusListener {
    override fun onFocus(firedOnSubscribe: Boolean) = Unit
    override fun onUnfocused() = Unit
}
