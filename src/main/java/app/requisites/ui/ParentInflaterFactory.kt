/*
 * Builds a LayoutInflater from the parent view's context, with one shared instance in the
 * companion.
 */
package app.requisites.ui

import android.view.LayoutInflater
import android.view.ViewGroup

class ParentInflaterFactory : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)

    companion object {
        val fromParent = ParentInflaterFactory()
    }
}
