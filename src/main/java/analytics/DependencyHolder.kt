package analytics

import callbacks2.ClientDetailsCallbacks

/**
 * Holds one ClientDetailsCallbacks reference and adds no behavior.
 */
class DependencyHolder(
    val dependency: ClientDetailsCallbacks
)
