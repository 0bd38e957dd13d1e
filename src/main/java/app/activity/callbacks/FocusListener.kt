/*
 * Declares callbacks for gaining focus, flagged when fired on subscribe, and for losing it.
 */
package app.activity.callbacks

interface FocusListener {
    fun onFocus(firedOnSubscribe: Boolean)
    fun onUnfocused()
}
