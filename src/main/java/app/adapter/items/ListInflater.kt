/*
 * Supplies a LayoutInflater built from the given parent view group's context.
 */
package app.adapter.items

import android.view.LayoutInflater
import android.view.ViewGroup

object ListInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
