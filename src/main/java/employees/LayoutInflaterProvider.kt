/*
 * Supplies a LayoutInflater built from the parent ViewGroup's context.
 */
package employees

import android.view.LayoutInflater
import android.view.ViewGroup

private val LayoutInflaterProvider: (ViewGroup) -> LayoutInflater = { parent ->
    LayoutInflater.from(parent.context)
}
