/*
 * Supplies row inflaters built from the parent's context, so rows take on its theme.
 */
package app.payment.validation

import android.view.LayoutInflater
import android.view.ViewGroup

object ValidationInflaterFactory : (ViewGroup) -> LayoutInflater {

    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
