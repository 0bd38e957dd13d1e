/*
 * Returns an inflater bound to the parent's context, so inflated views share its theme.
 */
package app.ui2

import android.view.LayoutInflater
import android.view.ViewGroup

object InflaterFromParent : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
