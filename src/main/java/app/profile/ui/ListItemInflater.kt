/*
 * Returns a LayoutInflater built from the given parent ViewGroup's context.
 */
package app.profile.ui

import android.view.LayoutInflater
import android.view.ViewGroup

object ListItemInflater : Function1<ViewGroup, LayoutInflater> {
    override fun invoke(p: ViewGroup): LayoutInflater = LayoutInflater.from(p.context)
}
