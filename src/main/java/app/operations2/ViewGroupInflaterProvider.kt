/*
 * Gives a LayoutInflater built from the parent view's context.
 */
package app.operations2

import android.view.LayoutInflater
import android.view.ViewGroup

object ViewGroupInflaterProvider : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater =
        LayoutInflater.from(parent.context)
}
