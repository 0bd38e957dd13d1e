/*
 * Lifecycle owner that also exposes the registry holding its saved state.
 */
package app.savedstate

import androidx.lifecycle.LifecycleOwner

interface SavedStateOwner: LifecycleOwner {
    val savedStateRegistry: SavedStateRegistry
}
