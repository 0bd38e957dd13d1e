/*
 * Returns a LayoutInflater obtained from the parent ViewGroup's context, for inflating child
 * layouts.
 */
package app.dispatch

import android.view.LayoutInflater
import android.view.ViewGroup

object ParentInflaterProvider : (ViewGroup) -> LayoutInflater {

    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
