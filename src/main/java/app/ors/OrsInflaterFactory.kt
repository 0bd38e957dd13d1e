/*
 * A reusable function object that returns a LayoutInflater for a parent's context, with one shared
 * instance in the companion.
 */
package app.ors

import android.view.LayoutInflater
import android.view.ViewGroup

class OrsInflaterFactory : (ViewGroup) -> LayoutInflater{
    override fun invoke(parent: ViewGroup) :LayoutInflater{
        return LayoutInflater.from(parent.context)
    }

    companion object {
        val instance = OrsInflaterFactory()
    }
}
