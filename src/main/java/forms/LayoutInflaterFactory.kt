/*
 * Singleton function that returns a LayoutInflater built from the parent view's context.
 */
package forms

import android.view.LayoutInflater
import android.view.ViewGroup

object LayoutInflaterFactory : Function1<ViewGroup, LayoutInflater> {

    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
    }
