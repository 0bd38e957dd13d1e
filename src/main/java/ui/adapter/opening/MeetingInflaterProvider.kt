/*
 * Holds one factory that builds a LayoutInflater from the given parent's context.
 */
package ui.adapter.opening

import android.view.LayoutInflater
import android.view.ViewGroup

object MeetingInflaterProvider {

    val FACTORY: (ViewGroup) -> LayoutInflater = { parent ->
        LayoutInflater.from(parent.context)
    }
}
