/*
 * Produces a LayoutInflater from the context of the given parent, so inflation uses the parent's
 * theme.
 */
package app.ui.binding2

import android.view.LayoutInflater
import android.view.ViewGroup

object ExchangeRateInflater : (ViewGroup) -> LayoutInflater {

    override fun invoke(parent: ViewGroup): LayoutInflater =
        LayoutInflater.from(parent.context)
}
