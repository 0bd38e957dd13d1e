/*
 * Behaves the same as InflaterFromGroup: it returns a LayoutInflater built from the passed
 * ViewGroup's context.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

internal object InflaterFromGroupCopy : Function1<ViewGroup, LayoutInflater> {
    override fun invoke(viewGroup: ViewGroup): LayoutInflater {
        return LayoutInflater.from(viewGroup.context)
    }
}
