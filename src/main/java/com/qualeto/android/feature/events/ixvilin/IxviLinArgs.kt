/*
 * Carries the one required event id into the screen. It is read from a navigation argument bundle
 * under the "event_id" key.
 */
package com.qualeto.android.feature.events.ixvilin

import android.os.Bundle
import androidx.navigation.NavArgs

data class IxviLinArgs(
    val eventId: String,
) :
    NavArgs {

    override fun toString(): String {
        return "FragmentIxviLinArgs(eventId=$eventId)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IxviLinArgs {
            bundle.setClassLoader(IxviLinArgs::class.java.getClassLoader())
            // A missing key and a key holding null each throw IllegalArgumentException, with
            // separate messages so the caller can tell the cases apart.
            if (!bundle.containsKey("event_id")) {
                throw IllegalArgumentException("Required argument \"event_id\" is missing and does not have an android:defaultValue")
            }
            val eventId: String = bundle.getString("event_id")
                ?: throw IllegalArgumentException("Argument \"event_id\" is marked as non-null but was passed a null value.")

            return IxviLinArgs(eventId)
        }
    }
}
