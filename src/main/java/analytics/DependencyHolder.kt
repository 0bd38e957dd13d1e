/*
 * Wraps a single ClientDetailsCallbacks instance in a holder class.
 */
package analytics

import callbacks.ClientDetailsCallbacks

class DependencyHolder(
    val dependency: ClientDetailsCallbacks
)
