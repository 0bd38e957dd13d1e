/*
 * Function object that returns a LayoutInflater built from the given parent view's context.
 */
package app.click

import android.view.LayoutInflater
import android.view.ViewGroup

object ParentInflater: (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }

}
