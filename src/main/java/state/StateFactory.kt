package state

import coil.request.ImageResult

/**
 * Makes the StateHolder for an image request's result shown in a StateContext.
 */
interface StateFactory {
    fun create(context: StateContext, stateFactory: ImageResult): StateHolder
}
