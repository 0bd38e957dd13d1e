package provider

import flow.StateHolder

/**
 * Invoked like a function to obtain a StateHolder.
 */
interface Supplier {
    operator fun invoke(): StateHolder
}
