/*
 * Supplies the LayoutInflater for a parent view, built from the parent's context.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup

internal object LayoutInflaterFunction : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup) = LayoutInflater.from(parent.context)
}
