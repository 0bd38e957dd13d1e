/*
 * Supplies a function that returns a LayoutInflater built from the given parent's context.
 */
package app.ui.list2

import android.view.LayoutInflater
import android.view.ViewGroup

object InflaterProvider {
    val instance: (ViewGroup) -> LayoutInflater = { LayoutInflater.from(it.context) }
}
