/*
 * Maps a parent view group to a LayoutInflater from that parent's context, so inflated views use
 * its theme.
 */
package app.ui.binding2

import android.view.LayoutInflater
import android.view.ViewGroup

object ExchangeRatePageInflater : (ViewGroup) -> LayoutInflater {

    override fun invoke(parent: ViewGroup): LayoutInflater =
        LayoutInflater.from(parent.context)
}
