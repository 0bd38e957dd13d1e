/*
 * Returns a LayoutInflater taken from the given parent view's context, for inflating child views.
 */
package app.ui.requisites

import android.view.LayoutInflater
import android.view.ViewGroup

object ViewInflaterProvider : (ViewGroup) -> LayoutInflater {

    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
