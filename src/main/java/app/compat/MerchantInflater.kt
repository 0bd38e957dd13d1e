/*
 * Gives the LayoutInflater of the parent view's context, for inflating merchant rows.
 */
package app.compat

import android.view.LayoutInflater
import android.view.ViewGroup

object MerchantInflater : (ViewGroup) -> LayoutInflater {

    override fun invoke(parent: ViewGroup): LayoutInflater =
        LayoutInflater.from(parent.context)
}
