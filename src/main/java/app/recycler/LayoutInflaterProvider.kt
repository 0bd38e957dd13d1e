/*
 * Provides a lambda that builds a LayoutInflater from the given parent's context.
 */
package app.recycler

import android.view.LayoutInflater
import android.view.ViewGroup

object LayoutInflaterProvider {
    val inflaterFactory =  { parent: ViewGroup ->
        LayoutInflater.from(parent.context)
    }
}
