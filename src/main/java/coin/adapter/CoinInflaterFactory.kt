/*
 * Returns a LayoutInflater built from the given parent view's context, as a reusable function
 * object.
 */
package coin.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

internal object CoinInflaterFactory : (ViewGroup) -> LayoutInflater {

    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
