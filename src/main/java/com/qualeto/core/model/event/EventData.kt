/*
 * On construction, starts a coroutine in the given scope and dispatcher that hands each item from
 * its unbuffered channel to onEvent until the channel closes.
 */
package com.qualeto.core.model.event

import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.launch

class EventData<T>(
		val scope: CoroutineScope,
		val context: MainCoroutineDispatcher,
		val onEvent: (T) -> Unit
) {
	val channel = Channel<Any>()

	init {
		scope.launch(context) {
			channel.consumeEach { event ->
				@Suppress("UNCHECKED_CAST")
				onEvent(event as T)
			}
		}
	}
}
