/*
 * Supplies a LayoutInflater bound to the parent view's context for creating item views.
 */
package app.ui.requisites

import android.view.LayoutInflater
import android.view.ViewGroup

object ViewInflaterFactory : (ViewGroup) -> LayoutInflater {

    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
