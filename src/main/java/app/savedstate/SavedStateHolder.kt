/*
 * Restores and saves a registry's state through its shared controller. restoreState attaches the
 * controller if needed, refuses to run once the owner has reached STARTED or after an earlier
 * restore, and stores the nested bundle. saveState merges that bundle with fresh output from each
 * registered component and nests the result under the same key.
 */
package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.savedstate.bundle.BundleBuilder
import app.savedstate.controller.SavedStateController

class SavedStateHolder(
        val controller: SavedStateController
){
    val registry = SavedStateRegistry(controller)

    fun restoreState(savedState: Bundle?) {
        val owner = controller.owner

        if (!controller.attached) {
            controller.performAttach()
        }

        check(!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${owner.lifecycle.currentState}"
        }
        check(!controller.restored) { "SavedStateRegistry was already restored." }

        var restored: Bundle? = null
        // A null savedState or a missing key leaves the restored state null. A key present without
        // a bundle value goes to keyNotFound.
        if (savedState != null && savedState.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) {
            restored = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key")
                    ?: keyNotFound("androidx.lifecycle.BundlableSavedStateRegistry.key")
        }
        controller.savedState = restored
        controller.restored = true
    }

    fun saveState(outBundle: Bundle) {
        val bundle = BundleBuilder.create(*arrayOf<Pair<String, Any?>>())

        val restoredState = controller.savedState
        // Restored entries are copied first, so data for components not registered again survives
        // another save. A component saving under the same key overwrites its old entry.
        if (restoredState != null) {
            bundle.putAll(restoredState)
        }

        // The lock is held while iterating, so the components map is not read while another path
        // holding the lock changes it.
        synchronized(controller.lock) {
            val iterator = controller.components.entries.iterator()
            while (iterator.hasNext()) {
              val entry = iterator.next()
                bundle.putBundle(entry.key, entry.value.saveState())
            }
        }

        // If nothing was restored and no component is registered, outBundle gets no entry at all.
        if (!bundle.isEmpty) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle)
        }
    }
}
