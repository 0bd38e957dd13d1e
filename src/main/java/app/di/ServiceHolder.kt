/*
 * Keeps one observable slot for any service object, starting empty as null.
 */
package app.di

import kotlinx.coroutines.flow.MutableStateFlow

class ServiceHolder {

    val service = MutableStateFlow<Any?>(null)
}
