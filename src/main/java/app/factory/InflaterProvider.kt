/*
 * Gives a LayoutInflater taken from the parent ViewGroup's context, so views inflated with it
 * follow that parent's theme.
 */
package app.factory

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.jvm.internal.Lambda

object InflaterProvider : Lambda<LayoutInflater>(1), (ViewGroup) -> LayoutInflater {
    override fun invoke(viewGroup: ViewGroup): LayoutInflater {
        return LayoutInflater.from(viewGroup.context)
    }
}
