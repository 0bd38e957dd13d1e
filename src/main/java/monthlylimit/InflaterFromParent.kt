/*
 * A function object returning the LayoutInflater for a parent view's context.
 */
package monthlylimit

import android.view.LayoutInflater
import android.view.ViewGroup

object InflaterFromParent : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
