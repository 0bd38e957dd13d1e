/*
 * Function object turning a parent view into a LayoutInflater built from its context.
 */
package app.ui.levels

import android.view.LayoutInflater
import android.view.ViewGroup

object ParentInflaterFunction : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
