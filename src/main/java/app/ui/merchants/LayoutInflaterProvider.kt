/*
 * Function value that returns an inflater bound to the given parent view's context.
 */
package app.ui.merchants

import android.view.LayoutInflater
import android.view.ViewGroup

val LayoutInflaterProvider = { parent: ViewGroup -> LayoutInflater.from(parent.context) }
