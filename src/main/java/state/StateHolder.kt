/*
 * Keeps a StateContext exposed as a Java field, and its nested factory builds instances from a
 * context and an ImageResult.
 */
package state

import coil.request.ImageResult

class StateHolder(@JvmField val context: StateContext, stateFactory: ImageResult) {

    class StateHolderFactory : StateFactory {

        override fun create(context: StateContext, stateFactory: ImageResult): StateHolder {
            return StateHolder(context, stateFactory)
        }

        /**
         * Every StateHolderFactory equals every other, and hashCode comes from the class object,
         * so equal factories always share a hash.
         */
        override fun equals(other: Any?): Boolean {
            return other is StateHolderFactory
        }

        override fun hashCode(): Int {
            return StateHolderFactory::class.java.hashCode()
        }
    }
}
