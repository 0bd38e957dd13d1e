/*
 * Returns a LayoutInflater from the parent's context; ItemListAdapter supplies it to its delegate.
 */
package app.click

import android.view.LayoutInflater
import android.view.ViewGroup

object ParentViewInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)

}
