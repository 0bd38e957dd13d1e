/*
 * Holds one shared function that gets a LayoutInflater from a parent view's context.
 */
package recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup

class LayoutInflaterFactory {
    companion object {
        val instance: (ViewGroup) -> LayoutInflater = { it -> LayoutInflater.from(it.context) }
    }
}
