/*
 * Function object that returns a LayoutInflater built from the given parent view's context.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup

internal object InflaterProvider : (ViewGroup) -> LayoutInflater {

    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
