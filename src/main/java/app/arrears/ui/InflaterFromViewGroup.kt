/*
 * Function object that gets a LayoutInflater from the parent view's context.
 */
package app.arrears.ui

import android.view.LayoutInflater
import android.view.ViewGroup

object InflaterFromViewGroup : (ViewGroup)->LayoutInflater {
    override fun invoke(p1: ViewGroup): LayoutInflater {
        return LayoutInflater.from(p1.context)
    }
}
