/*
 * Gives the bank row delegate a LayoutInflater from the parent group's context.
 */
package evmebex

import android.view.LayoutInflater
import android.view.ViewGroup

object InflaterProvider : (ViewGroup) -> LayoutInflater
{
    override fun invoke(group: ViewGroup): LayoutInflater
    {
        return LayoutInflater.from(group.context)
    }
}
