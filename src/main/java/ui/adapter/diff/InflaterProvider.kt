/*
 * Holds one factory that builds a LayoutInflater from a parent view's context.
 */
package ui.adapter.diff

import android.view.LayoutInflater
import android.view.ViewGroup

object InflaterProvider {
    val FACTORY: (ViewGroup) -> LayoutInflater = { parent ->
        LayoutInflater.from(parent.context)
    }
}
