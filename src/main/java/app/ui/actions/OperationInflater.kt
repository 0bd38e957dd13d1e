/*
 * Supplies a LayoutInflater built from the parent view's context when called with that parent.
 */
package app.ui.actions

import android.view.LayoutInflater
import android.view.ViewGroup

object OperationInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
