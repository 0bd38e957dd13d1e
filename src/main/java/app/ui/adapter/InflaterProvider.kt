/*
 * Returns a LayoutInflater for the given ViewGroup's context through the shared INFLATER_PROVIDER
 * instance; a non-ViewGroup argument throws ClassCastException.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

class InflaterProvider private constructor() : Function1<Any?, LayoutInflater> {

    override fun invoke(value: Any?): LayoutInflater {
        val viewGroup = value as ViewGroup
        return LayoutInflater.from(viewGroup.context)
    }

    companion object {
        val INFLATER_PROVIDER = InflaterProvider()
    }
}
