/*
 * Single-method hook that hands out a MutableStateFlow of any element type.
 */
package app.provider

import kotlinx.coroutines.flow.MutableStateFlow

fun interface Provider {
    operator fun invoke(): MutableStateFlow<*>
}
