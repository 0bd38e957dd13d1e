/*
 * Gets a LayoutInflater from the parent's context for the empty-state row; a parent that is not a
 * ViewGroup throws ClassCastException.
 */
package wallet

import android.view.LayoutInflater
import android.view.ViewGroup

object ViewInflaterSecond : (Any) -> LayoutInflater {
    override fun invoke(parent: Any) =
        LayoutInflater.from((parent as ViewGroup).context)
}
