/*
 * Supplies a LayoutInflater from the passed ViewGroup's context; INFLATER_FACTORY is its only
 * shared instance.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

class InflaterFactory private constructor() : Function1<Any?, LayoutInflater> {

    override fun invoke(value: Any?): LayoutInflater {
        return LayoutInflater.from((value as ViewGroup).context)
    }

    companion object {
        val INFLATER_FACTORY = InflaterFactory()
    }
}
