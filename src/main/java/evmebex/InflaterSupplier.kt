/*
 * Gives the title row delegate a LayoutInflater from the parent group's context.
 */
package evmebex

import android.view.LayoutInflater
import android.view.ViewGroup

object InflaterSupplier : (ViewGroup) -> LayoutInflater
{
    override fun invoke(parent: ViewGroup): LayoutInflater
    {
        return LayoutInflater.from(parent.context)
    }
}
