/*
 * Supplies a lambda that makes a LayoutInflater from a parent ViewGroup's context.
 */
package app.ui.inflater

import android.view.LayoutInflater
import android.view.ViewGroup

object LayoutInflaterFactory {

  val INFLATER_FACTORY = { parent: ViewGroup -> LayoutInflater.from(parent.context) }
}
