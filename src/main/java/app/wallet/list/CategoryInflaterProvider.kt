/*
 * Function object that returns a LayoutInflater built from whatever context the given parent view
 * carries.
 */
package app.wallet.list

import android.view.LayoutInflater
import android.view.ViewGroup

object CategoryInflaterProvider : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }

}
