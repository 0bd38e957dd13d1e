/*
 * Function object that returns a LayoutInflater built from the parent view's context.
 */
package invoice.list

import android.view.LayoutInflater
import android.view.ViewGroup

object LayoutInflaterProvider : (ViewGroup) -> LayoutInflater {
    override fun invoke(
        parent: ViewGroup
    ): LayoutInflater = LayoutInflater.from(parent.context)
}
