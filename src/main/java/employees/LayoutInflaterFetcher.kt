/*
 * Returns a LayoutInflater taken from the parent ViewGroup's context.
 */
package employees

import android.view.LayoutInflater
import android.view.ViewGroup

private val LayoutInflaterFetcher: (ViewGroup) -> LayoutInflater = { parent ->
    LayoutInflater.from(parent.context)
}
