/*
 * Function object that returns a LayoutInflater built from the parent view's context.
 */
package app.filelist

import android.view.LayoutInflater
import android.view.ViewGroup

object GroupInflaterFactory : (ViewGroup) -> LayoutInflater {

    override fun invoke(parent: ViewGroup): LayoutInflater =
        LayoutInflater.from(parent.context)
}
